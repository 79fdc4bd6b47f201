/*
 * Holds only the Activity passed to its constructor and defines no methods.
 */
package elreza.powerfuldistinct.pierceeditiontablet.methanoicintentioncommander.powerfuldistinct;

import android.app.Activity;

public class ReturnToMainTask {
	public final Activity activity;
	
	public ReturnToMainTask(Activity activity) {
		this.activity = activity;
	}
}
