package elreza.powerfuldistinct.pierceeditiontablet.siamesesruin

import android.content.Context
import android.content.SharedPreferences

import capturepainfulprominent.stearinstram.beastclerkloose.renlaro_2
import capturepainfulprominent.stearinstram.lothobgoblins.pierceeditiontablet

class SharedPrefsProvider(val owner: PreferenceHolder) : renlaro_2(0), pierceeditiontablet<SharedPreferences> {

    /**
     * Each call looks up the preferences named by owner.pref; private mode limits them to
     * this app.
     */
    override fun invoke(): SharedPreferences {
        val context = owner.context
        return context.getSharedPreferences(owner.pref, Context.MODE_PRIVATE)
    }
}
