package renlaro;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.torrora.android.sdk.R;

import callbacks.ViewInitializer;

import ui.HomeBottomClickHandler;

/**
 * Binds the whole float: a tap on the ball opens its menu, a second tap closes it; the menu's
 * items pass their number (1 user center, 2 web page, 3 customer service, 4 logout) to the menu
 * handler after the float has closed its menu.
 */
public final class WholeFloatView implements ViewInitializer {
    public final Activity activity;

    public WholeFloatView(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void invoke(View view) {
        final View menu = view.findViewById(R.id.qg_float_menu);
        final CloseMenuClickListener closeMenu = new CloseMenuClickListener(activity);
        view.findViewById(R.id.qg_float_ball).setOnClickListener(ball -> {
            if (menu.getVisibility() == View.VISIBLE) {
                closeMenu.onClick(ball);
            } else {
                // An open menu stays until it is used: no tuck-away while it shows.
                FloatManager.handler.removeMessages(1);
                menu.setVisibility(View.VISIBLE);
            }
        });
        bindItem(view.findViewById(R.id.qg_float_item_user), (short) 1);
        bindItem(view.findViewById(R.id.qg_float_item_web), (short) 2);
        view.findViewById(R.id.qg_float_item_service).setOnClickListener(
                new ThreeOptionClickListener(activity, view.findViewById(R.id.qg_float_item_service)));
        view.findViewById(R.id.qg_float_item_logout).setOnClickListener(
                new FourOptionClickListener(activity, view.findViewById(R.id.qg_float_item_logout)));
    }

    /** Items 1 and 2 go the same way as ThreeOptionClickListener's item 3. */
    private void bindItem(final LinearLayout item, final short id) {
        item.setOnClickListener(v -> {
            FloatManager.INSTANCE.onHide(activity, "3");
            if (FloatManager.menuCallback != null) {
                ((HomeBottomClickHandler) FloatManager.menuCallback).onItemClick(item, id);
            }
        });
    }
}
