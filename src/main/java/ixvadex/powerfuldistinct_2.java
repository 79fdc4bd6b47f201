package ixvadex;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * Removes one saved-account row from the dropdown popup, from the stored accounts and from the
 * list.
 */
public final class powerfuldistinct_2 implements View.OnClickListener {

    public final TextView lothobgoblins;
    public final EditText beastclerkloose;
    public final View spermarydock;
    public final LinearLayout pronouncekutissteapsins;
    public final List adaptmeanscircular;
    public final reservoirsheunhappy_2 elevenpropersouthwest;

    public powerfuldistinct_2(TextView textView, EditText editText, View view, LinearLayout linearLayout, List list, reservoirsheunhappy_2 popup) {
        this.lothobgoblins = textView;
        this.beastclerkloose = editText;
        this.spermarydock = view;
        this.pronouncekutissteapsins = linearLayout;
        this.adaptmeanscircular = list;
        this.elevenpropersouthwest = popup;
    }

    public final void onClick(View view) {
        TextView textView = this.lothobgoblins;
        EditText editText = this.beastclerkloose;
        View view2 = this.spermarydock;
        LinearLayout linearLayout = this.pronouncekutissteapsins;
        List list = this.adaptmeanscircular;
        reservoirsheunhappy_2 popup = this.elevenpropersouthwest;
        capturepainfulprominent.stearinstram.beastclerkloose.powerfuldistinct_2.pronouncekutissteapsins(editText, "$editText");
        capturepainfulprominent.stearinstram.beastclerkloose.powerfuldistinct_2.pronouncekutissteapsins(view2, "$view");
        capturepainfulprominent.stearinstram.beastclerkloose.powerfuldistinct_2.pronouncekutissteapsins(linearLayout, "$layout");
        capturepainfulprominent.stearinstram.beastclerkloose.powerfuldistinct_2.pronouncekutissteapsins(list, "$accounts");
        capturepainfulprominent.stearinstram.beastclerkloose.powerfuldistinct_2.pronouncekutissteapsins(popup, "this$0");
        editorappearance.lothobgoblins_2 manager = editorappearance.lothobgoblins_2.pierceeditiontablet.pierceeditiontablet;
        String account = textView.getText().toString();
        // The edit field is cleared only if it holds the account being removed.
        if (capturepainfulprominent.stearinstram.beastclerkloose.powerfuldistinct_2.pierceeditiontablet(editText.getText().toString(), account)) {
            editText.setText("");
        }
        view2.setVisibility(View.GONE);
        linearLayout.removeView(view2);
        editorappearance.pierceeditiontablet store = manager.pierceeditiontablet_3;
        if (store != null) {
            // If the removed account is the store's current one, the store's current entry is
            // reset to null/0 before the account is dropped.
            if (account.equals(store.lothobgoblins())) {
                editorappearance.pierceeditiontablet store2 = manager.pierceeditiontablet_3;
                store2.lothobgoblins = null;
                store2.pierceeditiontablet = 0;
            }
            // The store is changed only when it exists. The row and the list entry are removed
            // either way.
            manager.pierceeditiontablet_3.beastclerkloose.remove(account);
            manager.pierceeditiontablet();
        }
        list.remove(account);
        // With no rows left, the arrow icon is hidden, the popup closed and the list emptied.
        if (linearLayout.getChildCount() == 0) {
            ImageView imageView2 = popup.grandsondemains;
            if (imageView2 != null) {
                imageView2.setVisibility(View.GONE);
            }
            PopupWindow obnorix = popup.obnorix;
            if (obnorix != null) {
                obnorix.dismiss();
            }
            list.clear();
            return;
        }
        linearLayout.invalidate();
        PopupWindow popupWindow2 = popup.obnorix;
        if (popupWindow2 != null) {
            // The popup takes its width from beastclerkloose when set, otherwise from the edit
            // field.
            int width = (popup.beastclerkloose == null) ? editText.getWidth() : popup.beastclerkloose.getWidth();
            int height = editText.getHeight();
            int size = list.size();
            // The popup grows to at most 5 rows. Example: rows 120px high with 7 accounts give
            // 600px, with 3 give 360px.
            if (5 <= size) {
                size = 5;
            }
            popupWindow2.update(width, height * size);
        }
    }
}
