/*
 * Holds the init response parsed by Gson, and checkLoginTypes turns its server-sent loginTypes
 * codes into the show flags in the companion object. A code is kept only when the channel config
 * enables it, Google Play services report SUCCESS, or a class from the matching login SDK loads,
 * depending on the type; otherwise it is removed, so loginTypes is pruned in place. The flags are
 * static and shared by every instance, and a call sets only the flags for the codes it examines.
 * The Google and Play Games checks read the context from SdkContextHolder.
 */
package com.torrora.android.sdk.http.bean

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.torrora.android.sdk.SdkContextHolder

import channelconfig.ChannelConfig

data class InitData(
    @SerializedName("version")
    val version: Version?,
    @SerializedName("productConfig")
    val productConfig: ProductConfig,
    @SerializedName("isNotGift")
    val isNotGift: Int?,
    @SerializedName("showShare")
    @JsonAdapter(BooleanTypeAdapter::class)
    val showShare: Boolean,
    @SerializedName("requestIp")
    val requestIp: String?,
    @SerializedName("showDiscount")
    @JsonAdapter(BooleanTypeAdapter::class)
    val showDiscount: Boolean,
    @SerializedName("nodes")
    val nodes: Nodes?,
    @SerializedName("loginTypes")
    val loginTypes: MutableList<String>,
    @SerializedName("countryCode")
    val countryCode: String
) {

    /**
     * Fills every field with a non-null default: empty strings, zero, false, an empty Version,
     * ProductConfig and Nodes, and an empty mutable list. Gson can build through this constructor,
     * so fields absent from the JSON keep these values instead of null.
     */
    constructor(): this(Version(), ProductConfig(), 0, false, "", false, Nodes(), arrayListOf(), "")

    companion object {
        private const val TAG = "QGInitData"

        // Creating a new instance does not reset these flags, so each keeps its last value until a
        // later checkLoginTypes call writes it.
        var showEmailLogin = false
        var showGuestLogin = false

        var showFBLogin = false
        var showGoogleLogin = false
        var showAppleLogin = false
        var showPlayGameLogin = false
        var showNaverLogin = false
        var showTwitterLogin = false
        var showLineLogin = false
        var showQooLogin = false
        var showTapTapLogin = false
        var showTiktok = false
        var showVKLogin = false
        var showCDKeyLogin = false
    }

    /**
     * Drops login types whose SDK or channel support is missing and updates the show flags accordingly.
     */
    fun checkLoginTypes() {

        // Its googleEnabled and facebookEnabled switches gate Google, Play Games and Facebook
        // below.
        val channelConfig = ChannelConfig.Holder.INSTANCE

        // An empty list turns on email login and skips every other check, so the remaining flags
        // keep whatever an earlier call left.
        if (loginTypes.isEmpty()) {
            showEmailLogin = true
        } else {
            // Email stays shown unless nodes.removeEmail is exactly true; a null nodes or a null
            // removeEmail leaves it shown.
            showEmailLogin = !(nodes?.removeEmail == true)
            //Google
            val getTypeGoogle = "8"
            if (loginTypes.contains(getTypeGoogle)) {
                // Google login needs both the channel switch and a SUCCESS result from Play
                // services; failing either hides it and strips code 8 from the list.
                if (channelConfig.googleEnabled &&
                    GoogleApiAvailability.getInstance()
                        .isGooglePlayServicesAvailable(SdkContextHolder.getInstance().getContext()) == ConnectionResult.SUCCESS) {
                    showGoogleLogin = true
                } else {
                    showGoogleLogin = false
                    loginTypes.remove(getTypeGoogle)
                }
            }
            //FB
            val getTypeFacebook = "6"
            // Unlike the other types, this else branch also runs when code 6 is absent, so
            // showFBLogin is reset to false and the remove does nothing. Example: loginTypes [1,
            // 6, 9] with Facebook disabled and no Naver SDK ends as [1], both flags false.
            if (loginTypes.contains(getTypeFacebook) &&
                channelConfig.facebookEnabled) {
                showFBLogin = true
            } else {
                showFBLogin = false
                loginTypes.remove(getTypeFacebook)
            }
            //cd_key
            val getTypeCDKey = "12"
            // CD key login needs no SDK or switch: its code is never removed and the flag just
            // mirrors whether the code is present.
            if (loginTypes.contains(getTypeCDKey)) {
                showCDKeyLogin = true
            } else {
                showCDKeyLogin = false
            }
            //Naver
            val getTypeNaver = "9"
            if (loginTypes.contains(getTypeNaver)) {
                try {
                    // Class.forName probes whether the Naver SDK is on the classpath; a
                    // ClassNotFoundException hides Naver and drops code 9. Apple, TapTap, Qoo,
                    // TikTok, Twitter, Line and VK use the same probe.
                    Class.forName("com.nhn.android.naverlogin.OAuthLogin")
                    showNaverLogin = true
                } catch (e : ClassNotFoundException) {
                    showNaverLogin = false
                    loginTypes.remove(getTypeNaver)
                }
            }
            //Apple
            val getTypeApple = "16"
            if (loginTypes.contains(getTypeApple)) {
                try {
                    // Apple login is gated on the Firebase Auth class being present, not on an
                    // Apple-specific class.
                    Class.forName("com.google.firebase.auth.FirebaseAuth")
                    showAppleLogin = true
                } catch (e : ClassNotFoundException) {
                    showAppleLogin = false
                    loginTypes.remove(getTypeApple)
                }
            }
            //TapTap
            val getTypeTapTap = "21"
            if (loginTypes.contains(getTypeTapTap)) {
                try {
                    Class.forName("com.taptap.sdk.TapLoginHelper")
                    showTapTapLogin = true
                } catch (e : ClassNotFoundException) {
                    showTapTapLogin = false
                    loginTypes.remove(getTypeTapTap)
                }
            }
            //Qoo
            val getTypeQooApp = "24"
            if (loginTypes.contains(getTypeQooApp)) {
                try {
                    Class.forName("com.qooapp.opensdk.QooAppOpenSDK")
                    showQooLogin = true
                } catch (e : ClassNotFoundException) {
                    showQooLogin = false
                    loginTypes.remove(getTypeQooApp)
                }
            }
            //Tiktok
            val getTypeTikTok = "27"
            if (loginTypes.contains(getTypeTikTok)) {
                try {
                    Class.forName("com.tiktok.open.sdk.auth.AuthApi")
                    showTiktok = true
                } catch (e : ClassNotFoundException) {
                    showTiktok = false
                    loginTypes.remove(getTypeTikTok)
                }
            }
            //Play
            val getTypePlayGame = "17"
            // Play Games needs code 17, the Google switch and a Play services SUCCESS before its
            // class probe runs; if either gate fails, the else branch hides it and drops the code.
            if (loginTypes.contains(getTypePlayGame) &&
                channelConfig.googleEnabled &&
                GoogleApiAvailability.getInstance()
                    .isGooglePlayServicesAvailable(SdkContextHolder.getInstance().getContext()) == ConnectionResult.SUCCESS) {
                try {
                    Class.forName("com.google.android.gms.games.Games")
                    showPlayGameLogin = true
                } catch (e : ClassNotFoundException) {
                    showPlayGameLogin = false
                    loginTypes.remove(getTypePlayGame)
                }
            } else if (loginTypes.contains(getTypePlayGame)) {
                // Without Google or Play services, Play Games login is dropped as Google login is.
                showPlayGameLogin = false
                loginTypes.remove(getTypePlayGame)
            }
            //Twitter
            val getTypeTwitter = "10"
            if (loginTypes.contains(getTypeTwitter)) {
                try {
                    Class.forName("com.twitter.sdk.android.core.Twitter")
                    showTwitterLogin = true
                } catch (e : ClassNotFoundException) {
                    // When the probe fails, Twitter, and likewise Line and VK, are removed from
                    // the list, but their show flags are not set to false, so they keep their
                    // previous value.
                    loginTypes.remove(getTypeTwitter)
                }
            }
            //Line
            val getTypeLine = "11"
            if (loginTypes.contains(getTypeLine)) {
                try {
                    Class.forName("com.linecorp.linesdk.auth.LineLoginApi")
                    showLineLogin = true
                } catch (e : ClassNotFoundException) {
                    loginTypes.remove(getTypeLine)
                }
            }
            //VK
            val getTypeVK = "14"
            if (loginTypes.contains(getTypeVK)) {
                try {
                    Class.forName("com.vk.id.VKID")
                    showVKLogin = true
                } catch (e : ClassNotFoundException) {
                    loginTypes.remove(getTypeVK)
                }
            }
            //Guest
            showGuestLogin = loginTypes.contains("1")

            val params = hashMapOf<String, Any>(
                "loginTypesList" to loginTypes
            )
        }

    }

}
