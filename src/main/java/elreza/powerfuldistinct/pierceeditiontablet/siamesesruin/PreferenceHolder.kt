/*
 * Bundles a name and a value with a preference file, sp_game by default, which is opened in
 * private mode on first access to prefs.
 */
package elreza.powerfuldistinct.pierceeditiontablet.siamesesruin

import android.content.Context
import android.content.SharedPreferences

class PreferenceHolder(
    val context: Context,
    val name: String,
    val value: Any?,
    val pref: String = "sp_game"
) {

    val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(pref, Context.MODE_PRIVATE)
    }

}
