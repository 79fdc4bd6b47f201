package usercenter;

import android.view.View;

/** Hears a tap on one of the user-center menu items, numbered 1 to 4. */
public interface BottomItemClickListener {
    void onItemClick(View view, short id);
}
