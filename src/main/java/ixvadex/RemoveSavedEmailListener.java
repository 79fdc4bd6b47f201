/*
 * Removes one saved email when its row is clicked. It empties the edit field if it shows that
 * email, drops the row from the layout, erases the email from the stored last-login record, and
 * removes it from the shared list. Then it closes the popup if no rows remain, or resizes the
 * popup to fit the rows that are left. The list and layout passed in are changed in place.
 */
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

public final class RemoveSavedEmailListener implements View.OnClickListener {

    public final TextView emailView;
    public final EditText emailEdit;
    public final View rowView;
    public final LinearLayout rowsLayout;
    public final List emails;
    public final LoginFormBinder form;

    public RemoveSavedEmailListener(TextView textView, EditText editText, View view, LinearLayout linearLayout, List list, LoginFormBinder popup) {
        this.emailView = textView;
        this.emailEdit = editText;
        this.rowView = view;
        this.rowsLayout = linearLayout;
        this.emails = list;
        this.form = popup;
    }

    public final void onClick(View view) {
        TextView emailView = this.emailView;
        EditText emailEdit = this.emailEdit;
        View rowView = this.rowView;
        LinearLayout rowsLayout = this.rowsLayout;
        List list = this.emails;
        LoginFormBinder popup = this.form;
        Intrinsics.checkNotNullParameter(emailEdit, "$editText");
        Intrinsics.checkNotNullParameter(rowView, "$view");
        Intrinsics.checkNotNullParameter(rowsLayout, "$layout");
        Intrinsics.checkNotNullParameter(list, "$accounts");
        Intrinsics.checkNotNullParameter(popup, "this$0");
        LoginRecordStore manager = LoginRecordStore.Holder.INSTANCE;
        String account = emailView.getText().toString();
        // The field is cleared only when its text exactly equals the removed email.
        if (Intrinsics.areEqual(emailEdit.getText().toString(), account)) {
            emailEdit.setText("");
        }
        rowView.setVisibility(View.GONE);
        rowsLayout.removeView(rowView);
        LoginRecord store = manager.getLastLogin();
        if (store != null) {
            // If the removed email is the record's current account, its account and token are set
            // to null as well. The record is written back whether or not this happens.
            if (account.equals(store.account)) {
                store.account = null;
                store.token = null;
            }
            store.emails.remove(account);
            manager.write(store);
        }
        list.remove(account);
        // With no rows left, the more icon is hidden, the popup is dismissed and the list is
        // cleared, returning before any resize.
        if (rowsLayout.getChildCount() == 0) {
            ImageView imageView2 = popup.emailMore;
            if (imageView2 != null) {
                imageView2.setVisibility(View.GONE);
            }
            PopupWindow popupWindow = popup.popupWindow;
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            list.clear();
            return;
        }
        rowsLayout.invalidate();
        PopupWindow popupWindow2 = popup.popupWindow;
        if (popupWindow2 != null) {
            // The popup takes its width from emailContainer when set, otherwise from the edit
            // field.
            int width = (popup.emailContainer == null) ? emailEdit.getWidth() : popup.emailContainer.getWidth();
            int height = emailEdit.getHeight();
            // The height is one edit-field height per remaining email, capped at five rows. For
            // example, 7 emails with a 48px field give 48 × 5 = 240.
            int size = list.size();
            if (5 <= size) {
                size = 5;
            }
            popupWindow2.update(width, height * size);
        }
    }
}
