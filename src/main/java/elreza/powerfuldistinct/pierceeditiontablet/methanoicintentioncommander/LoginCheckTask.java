/*
 * Runs the SDK login check. It joins the caller's parameters and device details into one URL,
 * fetches it with up to three attempts, stores the raw reply on the owning SdkFactory and then
 * acts on it. A non-zero code shows the server's message. A reply that fails to parse, or no reply
 * at all, shows the network-check alert. A zero code schedules MainActivityTimerTask when the
 * current Activity is a MainActivity. The owner supplies the device data and also holds the
 * response.
 */
package elreza.powerfuldistinct.pierceeditiontablet.methanoicintentioncommander;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.opstarkewelt.chestnut.ltd.R;
import com.qualevel.game.MainActivity;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import org.json.JSONObject;

import elreza.powerfuldistinct.pierceeditiontablet.siamesesruin.ReadUtilKt;

//登录校验
public final class LoginCheckTask implements Runnable {
    /**
     * Login parameters; keys and values go into the query exactly as given, in the HashMap's
     * unspecified order.
     */
    public final HashMap<String, String> dict;
    public final SdkFactory owner;

    public LoginCheckTask(HashMap<String, String> dict, SdkFactory owner) {
        this.dict = dict;
        this.owner = owner;
    }

    @Override
    public final void run() {
        //使用StringBuilder拼接参数
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : dict.entrySet()) {
            String k = entry.getKey();
            String v = entry.getValue();
            builder.append(k + "=" + v + "&");
        }
        // 获取应用的信息
        HashMap<String, String> sysInfo = getSysInfo();
        for (Map.Entry<String, String> entry : sysInfo.entrySet()) {
            String k = entry.getKey();
            String v = entry.getValue();
            builder.append(k + "=" + v + "&");
        }
        // Every pair ends with "&", so the fixed os and sdk parameters follow on directly. For
        // example, a dict holding only uid=7 plus an empty sysInfo gives
        // <server>/loginchecknative?uid=7&os=Android&sdk=<type>.
        String format = "%s/loginchecknative?%sos=Android&sdk=%s";
        Object[] args = new Object[]{LauncherConfig.getInstance().serverUrl(), builder.toString(), SdkFactory.Companion.getGameType()};
        String urlString = String.format(format, args);

        Log.v(owner.getTAG(), "sdk登录验证url:" + urlString);

        // 最多请求3次，超时依次为5秒、10秒、30秒；返回为空时重试
        String response = null;
        int timeoutFactor = 5;
        for (int attempt = 1; attempt <= 3; attempt++) {
            // The factor compounds: 5*1=5, 5*2=10, then 10*3=30, and each is multiplied by 1000
            // for the fetch. An empty body goes round again, while a non-empty body or any
            // exception reaches the break. An exception is therefore not retried and leaves
            // response null.
            timeoutFactor *= attempt;
            try {
                String result = ReadUtilKt.fetchText(urlString, timeoutFactor * 1000);
                if (result.length() == 0) {
                    continue;
                }
                response = result;
            } catch (Exception e) {
                elreza.lothobgoblins.pierceeditiontablet.pierceeditiontablet.StringUtils.logException(e,
                        new StringBuilder().append(urlString).append(':'), "ReadUtil", "TAG", "msg", "ReadUtil");
            }
            break;
        }
        // Stored before parsing, so the owner holds the raw reply even when it is an error or
        // null; the checks below read it back through the getter.
        owner.setLoginCheckResponse(response);

        Log.v(owner.getTAG(), "sdk登录验证返回：" + owner.getLoginCheckResponse());
        if (owner.getLoginCheckResponse() != null && owner.getLoginCheckResponse().length() > 0) {
            try {
                JSONObject jsonObject = new JSONObject(owner.getLoginCheckResponse());
                // A non-zero code stops here and no timer is scheduled. msg is preferred over
                // message, and the alert is skipped for game type BJL. A non-zero code with
                // neither key returns without any alert.
                if (jsonObject.getInt("code") != 0) {
                    if (jsonObject.has("msg")) {
                        if (!"BJL".equals(SdkFactory.Companion.getGameType())) {
                            owner.postToUiThread(jsonObject.getString("msg"));
                        }
                        return;
                    } else if (jsonObject.has("message")) {
                        if (!"BJL".equals(SdkFactory.Companion.getGameType())) {
                            owner.postToUiThread(jsonObject.getString("message"));
                        }
                        return;
                    }
                    return;
                }

            } catch (Exception e) {
                // A parse failure or missing code is logged and, like no answer, shows the network
                // alert without scheduling the follow-up.
                String message = e.getMessage() == null ? "" : e.getMessage();
                elreza.lothobgoblins.pierceeditiontablet.pierceeditiontablet.StringUtils.logV("SdkFactory",
                        "TAG", message, "msg", "SdkFactory", message);
                owner.postToUiThread(owner.getActivity().getString(R.string.check_network));
                return;
            }

            // Reached only with code 0; the follow-up task runs once, 100 ms later, on a Timer
            // thread, and only when the Activity is a MainActivity.
            Activity activity = owner.getActivity();
            if (activity instanceof MainActivity) {
                new Timer().schedule(new MainActivityTimerTask(owner), 100L);
            }

            return;
        }
        // Null or empty reply, including the case where all three attempts returned empty.
        owner.postToUiThread(owner.getActivity().getString(R.string.check_network));

    }

    /**
     * Collects the OS level, package name, versionCode, the owner's SDK version, and URL-encoded
     * brand and model. The puts start only after the first four values are read. A failure while
     * reading them returns an empty map, while a failure while encoding leaves the first four
     * entries in place.
     */
    private HashMap<String, String> getSysInfo() {
        HashMap<String, String> data = new HashMap<>();
        try {
            //获取操作系统的版本
            String osVersion = String.valueOf(Build.VERSION.SDK_INT);
            //获取应用程序包名
            String packageName = owner.getActivity().getApplication().getPackageName();
            //获取我们应用程序版本
            Context applicationContext = owner.getActivity().getApplicationContext();
            String appVersion = String.valueOf(applicationContext.getPackageManager()
                    .getPackageInfo(applicationContext.getPackageName(), 0).versionCode);
            //获取SDK源码版本
            String sourceVersion = owner.getSdkVersion();
            String brand = Build.BRAND;
            String model = Build.MODEL;

            data.put("osVersion", osVersion);
            data.put("packageName", packageName);
            data.put("appVersion", appVersion);
            data.put("sourceVersion", sourceVersion);

            data.put("brand", URLEncoder.encode(brand, "UTF-8"));
            data.put("model", URLEncoder.encode(model, "UTF-8"));


        } catch (Exception e) {
            elreza.lothobgoblins.pierceeditiontablet.pierceeditiontablet.StringUtils.logException(e,
                    elreza.lothobgoblins.pierceeditiontablet.pierceeditiontablet.StringUtils.builder("getSysInfo "),
                    "SdkFactory", "TAG", "msg", "SdkFactory");
        }

        return data;
    }

}
