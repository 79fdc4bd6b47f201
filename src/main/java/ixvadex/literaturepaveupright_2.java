package ixvadex;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.torrora.android.sdk.R;

/**
 * Shows the clear icon and turns the submit button on or off as the text changes.
 */
public class literaturepaveupright_2 implements TextWatcher {

    public final capturepainfulprominent_2 lothobgoblins;

    public literaturepaveupright_2(capturepainfulprominent_2 fragment) {
        this.lothobgoblins = fragment;
    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    public void afterTextChanged(Editable editable) {
        // The clear icon is shown only while the field has text.
        if (!"".equals(this.lothobgoblins.pronouncekutissteapsins.getText().toString())) {
            this.lothobgoblins.adaptmeanscircular.setVisibility(View.VISIBLE);
        } else {
            this.lothobgoblins.adaptmeanscircular.setVisibility(View.GONE);
        }
        if (this.lothobgoblins.suspendreliablededuce != null) {
            // The button is enabled only with 4+ chars here and in powerfuldistinct, plus 6+ in
            // analysisuniversityfold when that field exists.
            if (this.lothobgoblins.powerfuldistinct.getText().length() >= 4 && editable.length() >= 4) {
                if (this.lothobgoblins.analysisuniversityfold == null || this.lothobgoblins.analysisuniversityfold.getText().length() >= 6) {
                    this.lothobgoblins.suspendreliablededuce.setBackgroundResource(R.drawable.hw_button_coloured_bg_selector);
                    this.lothobgoblins.suspendreliablededuce.setClickable(true);
                    // Returning here skips the disable step below.
                    return;
                }
            }
            this.lothobgoblins.suspendreliablededuce.setBackgroundResource(R.drawable.hw_button_coloured_bg_unable);
            this.lothobgoblins.suspendreliablededuce.setClickable(false);
        }
    }
}
