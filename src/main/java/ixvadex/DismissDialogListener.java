package ixvadex;

import android.view.View;

/**
 * 一旦点击按钮,就删除该对话框
 */
public class DismissDialogListener implements View.OnClickListener {
    public final sialsamuse_2 outer;

    public DismissDialogListener(sialsamuse_2 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        // The call on elevenpropersouthwest runs before the dismiss, and both fields must be set
        // by then.
        outer.elevenpropersouthwest.iy();
        outer.pierceeditiontablet.dismiss();
    }
}
