package bindemail;

import android.view.View;

import java.util.Objects;

public class NextClickListener implements View.OnClickListener {
    public final HostFragment fragment;

    public NextClickListener(HostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        HostFragment hostFragment = this.fragment;
        int i = HostFragment.mode;
        // Throws NullPointerException before any callback runs if the fragment is null.
        Objects.requireNonNull(hostFragment);
        this.fragment.callback.onNext();
    }
}
