/*
 * Builds an SDK context around one activity, its bundle and an SdkParams. The init block stores
 * these, then creates an SdkReportHandler filled with the params' extras, language and bundle, and
 * a ReturnToMainTask. getLanguage picks a language code: first a saved preference, otherwise the
 * device locale matched against the params' supportLang list. postToUiThread shows a result
 * through ShowAlertRunnable on the UI thread while the activity is alive. report parses a JSON
 * message only when a handler is set. gameType is shared by all instances through the companion
 * object.
 */
package elreza.powerfuldistinct.pierceeditiontablet.methanoicintentioncommander

import android.app.Activity
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import com.google.gson.Gson
import java.util.Objects
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import elreza.powerfuldistinct.pierceeditiontablet.methanoicintentioncommander.powerfuldistinct.ReturnToMainTask
import elreza.powerfuldistinct.pierceeditiontablet.methanoicintentioncommander.powerfuldistinct.PlaceholderHolder
import elreza.powerfuldistinct.pierceeditiontablet.methanoicintentioncommander.powerfuldistinct.SdkReportHandler
import elreza.powerfuldistinct.pierceeditiontablet.siamesesruin.PreferenceHolder

class SdkFactory(activity: Activity, bundle: Bundle?, sdkParams: SdkParams) {
    val TAG = "SdkFactory"
    /**
     * The key is "defaultLanguage" with an empty String default, so readSavedValue takes its
     * String branch, and an empty result means no language has been saved.
     */
    private val preference = PreferenceHolder(activity, "defaultLanguage", "")
    var languageName: String? = null
        private set
    var languageCode: String? = null
    val sdkVersion: String = "20200418"
    var activity: Activity? = null
    var bundle: Bundle? = null
    var sdkParams: SdkParams? = null
    var reportHandler: ReportHandler? = null
    var activityHelper: ReturnToMainTask
    /** The game server's last loginchecknative reply (LoginCheckTask); its data is the game's login data. */
    var loginCheckResponse: String? = null
    /**
     * Returns true only when the manifest meta-data "project_name" is exactly "DragonBall".
     * Missing meta-data or a missing key throws and is caught, giving false.
     */
    fun isProjectNameValid(activity: Activity): Boolean {
        var valid: Boolean
        try {
            val info = activity.packageManager.getApplicationInfo(activity.packageName, PackageManager.GET_META_DATA)
            val projectName = info.metaData.getString("project_name")!!
            valid = projectName == "DragonBall"
        } catch (e: Exception) {
            Log.e(TAG, "project name is not valid")
            valid = false
        }
        return valid
    }

    fun getLanguage(): String? {
        var language: String? = null
        // A non-empty saved value wins over any locale detection.
        if (readSavedValue().length > 0) {
            language = readSavedValue()
        } else {
            try {
                val supportLang = sdkParams!!.langConfig
                if (supportLang != null && supportLang.containsKey("supportLang")) {
                    val local = activity!!.resources.configuration.locale
                    val localLanguage = local.language
                    val msg = "本地手机系统设置语言：$localLanguage"
                    Log.v(TAG, msg)
                    // Only for gameType "BJL", languageCode is set as a fallback: "cn" for a
                    // locale starting with "zh", otherwise "en". It is returned only if no
                    // supportLang entry matches below.
                    if ("BJL" == gameType) {
                        val chinese = localLanguage.startsWith("zh")
                        languageCode = if (chinese) {
                            "cn"
                        } else {
                            "en"
                        }
                    }
                    // the entry may hold an array, a plain list or a JSON string
                    val lang = when (val value = supportLang.innerMap["supportLang"]) {
                        is JSONArray -> value
                        is List<*> -> JSONArray(value)
                        is String -> JSON.parse(value) as JSONArray
                        else -> JSON.toJSON(value) as JSONArray
                    }
                    if (lang.size > 0) {
                        for (j in 0 until lang.size) {
                            val code: String = when (val item = lang[j]) {
                                is JSONObject -> item
                                is Map<*, *> -> JSONObject(item as Map<String, Any?>)
                                else -> JSON.toJSON(item) as JSONObject
                            }.getString("lang")
                            // Entries are tried in list order and the first match returns. The
                            // test is a substring test on the device language. Example: for device
                            // language "zh" with [{"lang":"en"},{"lang":"tw"}], "en" fails, then
                            // "tw" is not contained but the language starts with "zh", so "tw" is
                            // returned.
                            if (localLanguage.contains(code)) {
                                return code
                            } else if (localLanguage.startsWith("zh")
                                    && code == "tw") {
                                return "tw"
                            }
                        }
                    }
                }
            } catch (ex: Exception) {
                // A parse or cast failure, or a null sdkParams or activity, ends up here and falls
                // through to languageCode.
                Log.e(TAG, "getLanguage $ex")
            }
            // Reached when nothing matched. The result may be null if languageCode was never set.
            language = languageCode
        }
        return language
    }

    fun readSavedValue(): String {
        val `object`: Any?
        val key = preference.name
        val prefs = preference.prefs

        // The branch follows the runtime type of the default value. With the String default from
        // the preference field, getString is used.
        `object` = when (val default = preference.value) {
            is Long -> {
                prefs.getLong(key, default as Long)
            }
            is String -> {
                prefs.getString(key, default as String)
            }
            is Int -> {
                prefs.getInt(key, default as Int)
            }
            is Boolean -> {
                prefs.getBoolean(key, default as Boolean)
            }
            is Float -> {
                prefs.getFloat(key, default as Float)
            }
            else -> throw IllegalArgumentException("This type of data cannot be saved!")
        }
        // The read value must be a String for this cast to succeed.
        return `object` as String
    }

    fun postToUiThread(result: String) {
        // Does nothing when the activity is null or destroyed, so no alert is posted to a dead
        // activity.
        if (activity != null && !activity!!.isDestroyed) {
            activity!!.runOnUiThread(ShowAlertRunnable(activity!!, result, this))
        }
    }

    fun report(message: String) {
        if (reportHandler != null) {
            Log.d("SdkRuiXing", "report2Sdk: $message")
            // Nothing is forwarded; the message is only parsed into PlaceholderHolder. Malformed
            // JSON makes Gson throw, and an empty message yields null, which requireNonNull
            // rejects.
            Objects.requireNonNull(Gson().fromJson(message, PlaceholderHolder::class.java))
        }
    }

    companion object {
        /**
         * Shared by every SdkFactory instance; getLanguage compares it with "BJL".
         */
        var gameType = ""
    }

    /**
     * Runs after the property initializers, so preference already exists. activityHelper has no
     * initializer and must be assigned here.
     */
    init {
        this.activity = activity
        this.sdkParams = sdkParams
        this.bundle = bundle
        val handler = SdkReportHandler(this, activity)
        reportHandler = handler
        activityHelper = ReturnToMainTask(activity)
        val language = this.sdkParams!!.language
        // The handler takes extras, language and bundle straight from sdkParams at construction.
        // Later changes to sdkParams are not copied.
        handler.extras = this.sdkParams!!.extras
        handler.language = language
        (reportHandler!! as SdkReportHandler).bundle = this.sdkParams!!.bundle
    }
}
