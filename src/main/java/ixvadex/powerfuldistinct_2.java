package ixvadex;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import account.LoginRecord;
import account.LoginRecordStore;

import kotlin.jvm.internal.Intrinsics;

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
    public final LoginFormBinder elevenpropersouthwest;

    public powerfuldistinct_2(TextView textView, EditText editText, View view, LinearLayout linearLayout, List list, LoginFormBinder popup) {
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
        LoginFormBinder popup = this.elevenpropersouthwest;
        Intrinsics.checkNotNullParameter(editText, "$editText");
        Intrinsics.checkNotNullParameter(view2, "$view");
        Intrinsics.checkNotNullParameter(linearLayout, "$layout");
        Intrinsics.checkNotNullParameter(list, "$accounts");
        Intrinsics.checkNotNullParameter(popup, "this$0");
        LoginRecordStore manager = LoginRecordStore.Holder.INSTANCE;
        String account = textView.getText().toString();
        // The edit field is cleared only if it holds the account being removed.
        if (Intrinsics.areEqual(editText.getText().toString(), account)) {
            editText.setText("");
        }
        view2.setVisibility(View.GONE);
        linearLayout.removeView(view2);
        LoginRecord store = manager.getLastLogin();
        if (store != null) {
            // If the removed account is the store's current one, the store's current entry is
            // reset to null/0 before the account is dropped.
            if (account.equals(store.account)) {
                LoginRecord store2 = store;
                store2.account = null;
                store2.token = null;
            }
            // The store is changed only when it exists. The row and the list entry are removed
            // either way.
            store.emails.remove(account);
            manager.write(store);
        }
        list.remove(account);
        // With no rows left, the arrow icon is hidden, the popup closed and the list emptied.
        if (linearLayout.getChildCount() == 0) {
            ImageView imageView2 = popup.emailMore;
            if (imageView2 != null) {
                imageView2.setVisibility(View.GONE);
            }
            PopupWindow obnorix = popup.popupWindow;
            if (obnorix != null) {
                obnorix.dismiss();
            }
            list.clear();
            return;
        }
        linearLayout.invalidate();
        PopupWindow popupWindow2 = popup.popupWindow;
        if (popupWindow2 != null) {
            // The popup takes its width from beastclerkloose when set, otherwise from the edit
            // field.
            int width = (popup.emailContainer == null) ? editText.getWidth() : popup.emailContainer.getWidth();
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
