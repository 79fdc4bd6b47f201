package ixvadex;

import android.view.View;

public class mesmerizationsrole_2 implements View.OnClickListener {

    public final sialsamuse_2 lothobgoblins;

    public mesmerizationsrole_2(sialsamuse_2 container) {
        this.lothobgoblins = container;
    }

    public void onClick(View view) {
        // pierceeditiontablet is dismissed only after ja returns. If ja throws, it stays open.
        this.lothobgoblins.elevenpropersouthwest.ja();
        this.lothobgoblins.pierceeditiontablet.dismiss();
    }
}
