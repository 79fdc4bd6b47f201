/*
 * Toggles a dropdown of saved email addresses under the login email field, with all shared state
 * kept on the LoginFormBinder: its popupWindow, activityRef, emailEdit, emailContainer and
 * matchedEmails. A click while the popup is showing only dismisses it. Otherwise the keyboard is
 * hidden and one row is inflated per matched email, each row wired to a pick listener and a delete
 * listener. The rows are stacked in a scrolling column and shown as a new PopupWindow anchored
 * below the email field.
 */
package ixvadex

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ScrollView
import android.widget.TextView
import com.torrora.android.sdk.R
import kotlin.math.min

class DropdownClickListener internal constructor(val dropdown: LoginFormBinder) : View.OnClickListener {

    override fun onClick(v: View?) {
        // A null popupWindow compares as not showing, so the first click builds the popup.
        if (dropdown.popupWindow?.isShowing == true) {
            dropdown.popupWindow?.dismiss()
        } else {
                // Nothing is built if the activity has been collected or there is no email field.
                val activity = dropdown.activityRef?.get() ?: return
                val emailEdit = dropdown.emailEdit ?: return
                val imm =
                    activity.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
                // This same list is handed to every delete listener and read again for the popup
                // height.
                val items = dropdown.matchedEmails
                val rowsLayout = LinearLayout(activity)
                rowsLayout.setBackgroundColor(Color.TRANSPARENT)
                val container = dropdown.emailContainer
                // Rows take the container's width, or the field's width when there is no
                // container, and the field's height, so each row matches the input's size.
                val parentWidth: Int = container?.width ?: emailEdit.width
                val parentHeight = emailEdit.height
                // All rows share this one LayoutParams object.
                val rowParams = LinearLayout.LayoutParams(parentWidth, parentHeight)
                for (email in items) {
                    val row =
                        activity.layoutInflater.inflate(R.layout.qg_view_login_item, null)
                    val emailView =
                        row.findViewById<TextView>(R.id.qg_txt_login_item)
                    emailView.text = email
                    emailView.setOnClickListener(
                        EmailHintResetListener(
                            dropdown,
                            activity,
                            emailEdit,
                            emailView
                        )
                    )
                    val img_delete =
                        row.findViewById<ImageView>(R.id.qg_img_login_info_delete)
                    // The delete listener gets the row, the column and the list, so it can act on
                    // all three.
                    img_delete.setOnClickListener(
                        RemoveSavedEmailListener(
                            emailView,
                            emailEdit,
                            row,
                            rowsLayout,
                            items,
                            dropdown
                        )
                    )
                    rowsLayout.addView(row, rowParams)
                }
                val wrapParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                rowsLayout.orientation = LinearLayout.VERTICAL
                rowsLayout.layoutParams = wrapParams
                rowsLayout.setPadding(1, 1, 1, 1)
                rowsLayout.setBackgroundResource(R.drawable.qg_account_pop_bg)
                // Dividers are drawn only between rows, never above the first or below the last.
                rowsLayout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                rowsLayout.dividerDrawable = activity.resources.getDrawable(R.drawable.qg_input_divider_s)
                rowsLayout.invalidate()
                // Popup height example: a field 120 px tall with 8 matches gives 120 × 5 = 600,
                // and the extra three rows scroll; 2 matches give 240; an empty list gives height
                // 0.
                val scrollView = ScrollView(activity)
                scrollView.addView(rowsLayout)
                // the popup shows at most five rows, the rest scrolls
                dropdown.popupWindow = PopupWindow(
                    scrollView, dropdown.emailContainer?.width ?: emailEdit.width,
                    emailEdit.height * min(5,dropdown.matchedEmails.size)
                )
                // The popup does not ask for the soft keyboard, which was hidden above.
                dropdown.popupWindow?.inputMethodMode =
                    PopupWindow.INPUT_METHOD_NOT_NEEDED
                // The new popup is stored on the binder, so the next click dismisses it.
                dropdown.popupWindow?.showAsDropDown(emailEdit)
        }
    }
}
