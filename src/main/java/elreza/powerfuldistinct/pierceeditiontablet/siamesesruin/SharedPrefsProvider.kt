package elreza.powerfuldistinct.pierceeditiontablet.siamesesruin

import android.content.Context
import android.content.SharedPreferences

import kotlin.jvm.internal.Lambda

class SharedPrefsProvider(val owner: PreferenceHolder) : Lambda<SharedPreferences>(0), () -> SharedPreferences {

    /**
     * Each call looks up the preferences named by owner.pref; private mode limits them to
     * this app.
     */
    override fun invoke(): SharedPreferences {
        val context = owner.context
        return context.getSharedPreferences(owner.pref, Context.MODE_PRIVATE)
    }
}
