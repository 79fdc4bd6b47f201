/*
 * Static helpers for an Android SDK: reading an asset's first line with its charset guessed from
 * the first two bytes, storing and reading typed values in SharedPreferences, unit and orientation
 * checks, building the clickable agreement text, and a trust manager that defers to the platform.
 * The agreement and pre-registration flags are each written through putParam and read through
 * getBooleanParam with the same preferences name and key, so any change to those strings must be
 * made in both the setter and the getter. The only shared state is the public appContext field,
 * which no method here reads or writes.
 */
package zendania;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torrora.android.sdk.R;

import agreement.AgreementSpan;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class QgUtils {
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    /**
     * Opens the asset twice: first to sniff the charset from two bytes, then again to read the
     * first line in that charset. It returns "" if opening or reading fails, and null if the asset
     * has no line at all.
     */
    public static String readFirstLine(Context context, String fileName) {
        String result = "";
        AssetManager assetManager = context.getAssets();//获得assets资源管理器
        try {
            InputStream inputStream = assetManager.open(fileName);   //打开assets目录下的文件
            String code = "";
            try {
                BufferedInputStream bin = new BufferedInputStream(inputStream);
                // 根据文件开头的两个字节判断编码
                int p = (bin.read() << 8) + bin.read();
                switch (p) {
                    case 0xefbb:
                        code = "UTF-8";
                        break;
                    case 0xfffe:
                        code = "Unicode";
                        break;
                    case 0xfeff:
                        code = "UTF-16BE";
                        break;
                    default:
                        code = "GBK";
                }
                inputStream.close();
            } catch (IOException e) {
                Log.e("QGAssetsUtil", e.getMessage());
                // With an empty charset name, the InputStreamReader constructor below throws, so a
                // failed sniff ends in the outer catch and returns "".
                code = "";
            }
            // The sniffing stream has consumed two bytes and is closed, so a fresh stream is
            // needed to read from the start.
            inputStream = assetManager.open(fileName);
            BufferedReader br = new BufferedReader(new InputStreamReader(inputStream, code));
            result = br.readLine();
            // The reopened stream starts at the byte-order mark again, which is no part of the line
            if (result != null && result.startsWith("\uFEFF")) {
                result = result.substring(1);
            }
            inputStream.close();
        } catch (IOException e) {
            Log.d("QGAssetsUtil", "io ex "+e.getMessage());
        }
        return result;
    }

    /**
     * Read back by isAgreementChecked from the same "qg_agreement" table and "isChecked" key.
     */
    public static void setAgreementChecked(Context context, boolean value) {
        putParam(context, "qg_agreement", "isChecked", Boolean.valueOf(value));
    }


    public static boolean isAgreementChecked(Context context) {
        // A null context reads as unchecked instead of throwing.
        if (null == context) {
            return false;
        }
        return getBooleanParam(context, "qg_agreement", "isChecked", false);
    }

    public static String getStringParam(Context context,String table, String name, String defaultValue) {
        String value = "";
        try {
            // Any exception, such as the key holding another type, returns
            // defaultValue.
            value = context.getSharedPreferences(table, Context.MODE_PRIVATE).getString(name, defaultValue);
        } catch (Exception e) {
            Log.w("QGSPUtils", "get string param ex " + e.getMessage());
            value = defaultValue;
        }
        return value;
    }

    public static boolean isPreRegistered(Context context) {
        if (null == context) {
            return false;
        }
        // Same table and key that setPreRegistered writes.
        return getBooleanParam(context,"preRegistration", "preRegistration" , false);
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static int dpToPx(Context context,float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 =
        // 28.
        return (int) (dp * scale + 0.5f);
    }

    public static boolean getBooleanParam(Context context, String table, String name, boolean defaultValue) {
        boolean result = false;
        try {
            // getBoolean throws ClassCastException if the key holds another type; that case and
            // any other exception return defaultValue.
            result = context.getSharedPreferences(table, Context.MODE_PRIVATE).getBoolean(name, defaultValue);
        } catch (Exception e) {
            Log.w("QGSPUtils", "get boolean param ex " + e.getMessage());
            result = defaultValue;
        }
        return result;
    }

    /**
     * Picks the typed setter from the value's runtime class. A null value throws at getClass and
     * is only logged; apply writes asynchronously, so a read right after may come from the
     * in-memory copy rather than disk.
     */
    public static void putParam(Context context, String table, String name, Object value) {
        try {
            String simpleName = value.getClass().getSimpleName();
            // 65535 marks "no supported type"; for any other class no branch matches, nothing is
            // put, and apply commits an empty edit.
            char c = 65535;
            switch (simpleName) {
                case "String":
                    c = 0;
                    break;
                case "Integer":
                    c = 1;
                    break;
                case "Boolean":
                    c = 2;
                    break;
                case "Float":
                    c = 3;
                    break;
                case "Long":
                    c = 4;
                    break;
            }
            SharedPreferences.Editor editor = context.getSharedPreferences(table, Context.MODE_PRIVATE).edit();
            if (c == 0) {
                editor.putString(name, (String) value);
            } else if (c == 1) {
                editor.putInt(name, ((Integer) value).intValue());
            } else if (c == 2) {
                editor.putBoolean(name, ((Boolean) value).booleanValue());
            } else if (c == 3) {
                editor.putFloat(name, ((Float) value).floatValue());
            } else if (c == 4) {
                editor.putLong(name, ((Long) value).longValue());
            }
            editor.apply();
        } catch (Exception e) {
            Log.w("QGSPUtils", "set param ex " + e.getMessage());
        }
    }

    /**
     * Makes two AgreementSpans, ids 1 and 2, from sdk_agreement_content2: around the first two 《…》
     * pairs with the marks kept, or, when no 《 appears, around text delimited by four @ signs,
     * which are then removed.
     */
    public static void setAgreementText(Activity activity, TextView agreementView) {
        String content = activity.getString(R.string.sdk_agreement_content2);
        String quoteMarks = "《";
        boolean isContain = content.contains(quoteMarks);
        SpannableStringBuilder stylish = new SpannableStringBuilder(content);

        if(isContain){
            int frontIndex = content.indexOf(quoteMarks);
            int backIndex = content.indexOf("》");
            int frontIndex2 = content.indexOf(quoteMarks , frontIndex+1);
            int backIndex2 = content.indexOf("》", backIndex + 1);

            if (frontIndex != -1){
                ClickableSpan clickHotWord1 = new AgreementSpan(activity, 1, R.color.qg_agreement_service_and_policy_color_login);
                // End is exclusive, so backIndex + 1 takes the closing 》 into the span.
                stylish.setSpan(clickHotWord1, frontIndex, backIndex + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ClickableSpan clickHotWord2 = new AgreementSpan(activity, 2, R.color.qg_agreement_service_and_policy_color_login);
                stylish.setSpan(clickHotWord2, frontIndex2, backIndex2 + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }else{
            String quoteMarks2 = "@";
            int frontIndex = content.indexOf(quoteMarks2);
            int frontIndex2 = content.indexOf(quoteMarks2, frontIndex + 1);
            int backIndex = content.indexOf(quoteMarks2, frontIndex2 + 1);
            int backIndex2 = content.indexOf(quoteMarks2, backIndex + 1);
            // The @ positions were found in the original string, so the spans are shifted left
            // after removal. Example: "x@AB@y@CD@" gives indexes 1, 4, 6, 9 and thisContent
            // "xAByCD"; span 1 is 1 to 3 ("AB") and span 2 is 4 to min(6, 6) ("CD").
            String thisContent = content.replace(quoteMarks2, "");
            stylish = new SpannableStringBuilder(thisContent);
            if (frontIndex != -1){
                ClickableSpan clickHotWord1 = new AgreementSpan(activity, 1, R.color.qg_agreement_service_and_policy_color_login);
                stylish.setSpan(clickHotWord1, frontIndex , frontIndex2-1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ClickableSpan clickHotWord2 = new AgreementSpan(activity, 2, R.color.qg_agreement_service_and_policy_color_login);
                stylish.setSpan(clickHotWord2,  backIndex-2, Math.min(backIndex2 - 3, thisContent.length()), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }


        agreementView.setMovementMethod(LinkMovementMethod.getInstance());             //必须要让链接可被点击
        // A transparent highlight keeps a tapped span from getting a coloured press background.
        agreementView.setHighlightColor(ContextCompat.getColor(activity, android.R.color.transparent));
        agreementView.setText(stylish);
    }
    public static void setPreRegistered(Context context,boolean value) {
        if (null == context) {
            return;
        }
        putParam(context,"preRegistration", "preRegistration" , value);
    }

    // 委托给系统默认的证书校验
    public static class SystemTrustManager implements TrustManager, X509TrustManager {
        /**
         * Looks up the default trust manager on every call, and init(null) makes it use the system
         * key store. A security exception and the absence of any X509 manager both come out as
         * CertificateException.
         */
        private static X509TrustManager platformManager() throws CertificateException {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        return (X509TrustManager) manager;
                    }
                }
            } catch (GeneralSecurityException e) {
                throw new CertificateException(e);
            }
            throw new CertificateException("No X509TrustManager available");
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            platformManager().checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // Server chains are accepted or rejected exactly as the platform default manager
            // decides.
            platformManager().checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // This method cannot throw CertificateException, so a lookup failure yields an empty
            // issuer array.
            try {
                return platformManager().getAcceptedIssuers();
            } catch (CertificateException e) {
                return new X509Certificate[0];
            }
        }
    }
}
