package ixvadex;

import android.view.View;

/**
 * 点击时执行宿主操作并关闭宿主弹出层的监听器
 */
public class ClearAndDismissClickListener implements View.OnClickListener {
    public final sialsamuse_2 host;

    public ClearAndDismissClickListener(sialsamuse_2 host) {
        this.host = host;
    }

    /**
     * Runs the host action, then dismiss(); host and both fields must be non-null.
     */
    @Override
    public void onClick(View view) {
        host.elevenpropersouthwest.〇O8oO88o〇();
        host.pierceeditiontablet.dismiss();
    }
}
