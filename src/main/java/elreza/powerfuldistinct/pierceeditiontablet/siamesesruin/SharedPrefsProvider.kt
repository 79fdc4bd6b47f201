package elreza.powerfuldistinct.pierceeditiontablet.siamesesruin

import android.content.Context
import android.content.SharedPreferences

import capturepainfulprominent.stearinstram.beastclerkloose.renlaro_2
import capturepainfulprominent.stearinstram.lothobgoblins.pierceeditiontablet

class SharedPrefsProvider(val owner: stearinstram_2) : renlaro_2(0), pierceeditiontablet<SharedPreferences> {

    /**
     * Each call looks up the preferences named by owner.spermarydock; private mode limits them to
     * this app.
     */
    override fun invoke(): SharedPreferences {
        val context = owner.pierceeditiontablet_3
        return context.getSharedPreferences(owner.spermarydock, Context.MODE_PRIVATE)
    }
}
