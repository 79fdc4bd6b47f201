/*
 * Holds mutable SDK configuration, reached through a lazily created shared instance or built
 * directly. The name and title helpers pick between two field sets by mode. Mode 2 uses titleName,
 * cnVersion, cnLevel, localizedName and the titleChinese fields. Any other mode uses chineseName,
 * enVersion, enLevel, englishName and the plain title fields. isSdkSupported then chooses between
 * the local and default titles.
 */
package elreza.powerfuldistinct.pierceeditiontablet.methanoicintentioncommander

import android.os.Build
import java.util.Locale
import com.alibaba.fastjson.JSONObject

class SdkParams {
    var appId: String? = null
    var gameId: String? = null
    var analysisKey: String? = null
    var platform: String? = null
    var channel: String? = null
    var serverUrl: String? = null
    var isTestMode = false
    var isLogEnabled = false
    var gameName: String? = null
    var bundle: JSONObject? = null
    var langConfig: JSONObject? = null
    var language: String? = null
    var minSdk = -1
    var sdkLevel = -1
    var chineseName: String? = null
    var englishName: String? = null
    var localizedName: String? = null
    var titleName: String? = null
    var titleDefault = ""
    var titleLocal = ""
    var titleChineseDefault = ""
    var titleChineseLocal = ""
    var packageName: String? = null
    var orientation: String? = null
    var sdkVersion: String? = null
    var debug = false
    var cnVersion = -1
    var cnLevel = -1
    var enVersion = -1
    var enLevel = -1
    var targetSdk = -1

    // mode 2 selects the title/localized set of values
    var mode = 0

    var extras: JSONObject? = null
    val isSdkSupported: Boolean
        get() {
            val sdk = Build.VERSION.SDK_INT
            // True only when minSdk is set positive and is at least the device API level. For
            // example, minSdk 30 gives true on API 29 and false on API 31. The default of -1
            // always gives false.
            return minSdk > 0 && minSdk >= sdk
        }

    /**
     * Appends ":version" only when it is positive. For example, titleName "Foo" with cnVersion 3
     * gives "Foo:3". A zero or -1 version returns the bare name, which may be null.
     */
    fun nameWithVersion(): String? {
        var nameWithVerion: String?
        if (mode == 2) {
            nameWithVerion = titleName
            if (cnVersion > 0) {
                nameWithVerion = String.format(Locale.ENGLISH, "%s:%d", titleName, cnVersion)
            }
        } else {
            nameWithVerion = chineseName
            if (enVersion > 0) {
                nameWithVerion = String.format(Locale.ENGLISH, "%s:%d", chineseName, enVersion)
            }
        }
        return nameWithVerion
    }

    /**
     * Works like nameWithVersion but uses cnLevel or enLevel. For example, chineseName "Bar" with
     * enLevel 5 gives "Bar:5".
     */
    fun nameWithLevel(): String? {
        var nameWithLevel: String?
        if (mode == 2) {
            nameWithLevel = titleName
            if (cnLevel > 0) {
                nameWithLevel = String.format(Locale.ENGLISH, "%s:%d", titleName, cnLevel)
            }
        } else {
            nameWithLevel = chineseName
            if (enLevel > 0) {
                nameWithLevel = String.format(Locale.ENGLISH, "%s:%d", chineseName, enLevel)
            }
        }
        return nameWithLevel
    }

    fun localName(): String? {
        return if (mode == 2) localizedName else englishName
    }

    /**
     * Mode picks the Chinese or plain title pair, and isSdkSupported picks the local or default
     * member of that pair.
     */
    fun defaultTitleName(): String {
        var defaultTitleName: String
        defaultTitleName = if (mode == 2) {
            if (isSdkSupported) titleChineseLocal else titleChineseDefault
        } else {
            if (isSdkSupported) titleLocal else titleDefault
        }
        return defaultTitleName
    }

    companion object {
        private var sharedInstance: SdkParams? = null

        @JvmStatic
        fun instance(): SdkParams? {
            // The instance is created on the first call, with a second check inside the class
            // lock. Later calls return the same stored object.
            if (sharedInstance == null) {
                synchronized(SdkParams::class) {
                    if (sharedInstance == null) {
                        sharedInstance = SdkParams()
                    }
                }
            }
            return sharedInstance
        }
    }
}
