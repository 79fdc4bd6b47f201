package com.torrora.android.sdk;

import static com.torrora.android.sdk.SdkTestSupport.loginGuest;
import static com.torrora.android.sdk.SdkTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.torrora.android.sdk.activity.DMAOptionUserCenterActivity;
import com.torrora.android.sdk.activity.HWWebViewActivity;
import com.torrora.android.sdk.http.bean.InitData;
import com.torrora.android.sdk.model.QGUserHolder;
import com.torrora.android.sdk.user.activity.LorbeDorActivity;
import com.torrora.android.sdk.user.activity.UserCenterActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import enums.ShowPattern;
import floatwindow.FloatBuilder;
import fragment.InfoDialogFragment;
import fragment.ShareGiftFragment;
import login.ToastDialog;
import lorbedor.LorbeDorConfirmFragment;
import manager.FloatManager;
import manager.FloatWindowHelper;
import network.HttpClient;
import network.RequestCallback;
import network.RequestError;
import renlaro.UserDataManager;
import stubs.server.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {
    private SdkServer server;
    private Activity game;
    /**
     * Filled by the recording callback (keys such as init, logout and guest) and by lambdas a test
     * installs, such as the customer-service one. Tests mostly check whether a key is present.
     */
    private final Map<String, Object> answer = new HashMap<>();

    private final QuickGameManager.SDKCallback gameCallback = SdkTestSupport.recordingGame(answer);

    @Before
    public void setUp() throws Exception {
        // A fresh server per test on the fixed default port, stopped again in tearDown, so the
        // next test can bind the same port.
        server = SdkServer.start(SdkServer.DEFAULT_PORT);
        game = Robolectric.buildActivity(Activity.class).setup().get();
        QuickGameManager.getInstance().onCreate(game);
        // Assigned directly rather than through init, so tests that never call init still record
        // logout and other answers.
        SdkContextHolder.getInstance().sdkCallback = gameCallback;
        // UserDataManager.initData is static, so it is reset here; otherwise a flag set by one
        // test, such as showShare further down, would carry into the next.
        UserDataManager.initData = new InitData();
    }

    @After
    public void tearDown() {
        // Logging out empties FloatManager.windowMap and the user data, as the first two tests
        // check, so no float or login leaks into the next test.
        SdkContextHolder.getInstance().logout(game);
        server.stop();
    }


    /** Shows the float as the game does after login; it appears once the game's window has laid out. */
    private void showFloat() {
        QuickGameManager.getInstance().showFloatView(game);
        // The float is added through posted work, so the looper must run before shownFloat can
        // find it attached.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null both when no helper is registered under the tag and when its frame is
     * registered but not attached. In these tests tag 1 is the whole ball with its menu and tag 2
     * is the half ball it tucks into.
     */
    private static FloatWindowHelper shownFloat(String tag) {
        FloatWindowHelper helper = FloatManager.windowMap.get(tag);
        return helper != null && helper.frameLayout.isAttachedToWindow() ? helper : null;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A single-pointer event stamped with the current uptime and no meta state. It is recycled
        // after dispatch because obtain takes it from a shared pool.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void tapMenuItem(int itemId) {
        // Idles first so a float re-added by the previous step is attached. It then opens the menu
        // on the ball and clicks the item. This throws if float 1 is not shown.
        shadowOf(Looper.getMainLooper()).idle();
        View whole = shownFloat("1").frameLayout;
        whole.findViewById(R.id.qg_float_ball).performClick();
        whole.findViewById(itemId).performClick();
    }

    private Intent nextStarted() {
        // Each call takes the next intent off the shadow's queue, so consecutive calls see the
        // activities in the order they were started, and null once none are left.
        return shadowOf(game).getNextStartedActivity();
    }

    @Test
    public void floatButtonShowsAfterLoginDragsTucksAwayOpensItsMenuAndGoesOnLogout() throws Exception {
        loginGuest();
        showFloat();
        FloatWindowHelper whole = shownFloat("1");
        assertNotNull(whole);
        // Right after login the ball sits at the left edge (x 0), somewhat below the top.
        assertEquals(0, whole.params.x);
        assertTrue(whole.params.y > 0);

        // A drag from (10, 400) to (300, 600), released in the right half. The ball then snaps to
        // the right edge, so with screen width W and frame width w, params.x ends at W − w.
        touch(whole.frameLayout, MotionEvent.ACTION_DOWN, 10, 400);
        touch(whole.frameLayout, MotionEvent.ACTION_MOVE, 300, 600);
        touch(whole.frameLayout, MotionEvent.ACTION_UP, 300, 600);
        int screenWidth = game.getResources().getDisplayMetrics().widthPixels;
        assertEquals(screenWidth - whole.frameLayout.getWidth(), whole.params.x); // settled at the right side
        assertEquals(whole, shownFloat("1"));
        // After three idle seconds the whole ball is removed and the half ball under tag 2 takes
        // its place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shownFloat("1"));
        FloatWindowHelper half = shownFloat("2");
        assertNotNull(half);

        // Touching the half ball swaps it back for the whole ball. Clicking the ball then shows
        // the menu.
        touch(half.frameLayout, MotionEvent.ACTION_DOWN, 5, 5);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shownFloat("2"));
        View ball = shownFloat("1").frameLayout;
        ball.findViewById(R.id.qg_float_ball).performClick();
        assertEquals(View.VISIBLE, ball.findViewById(R.id.qg_float_menu).getVisibility());

        SdkContextHolder.getInstance().logout(game);
        assertTrue(FloatManager.windowMap.isEmpty());
    }

    @Test
    public void menuItemsOpenTheUserCenterTheWebPageCustomerServiceAndLogOut() throws Exception {
        loginGuest();
        // webUrl is static. The web menu item passes it to HWWebViewActivity as the url extra.
        SdkContextHolder.webUrl = "http://127.0.0.1:18480/agreement.html";
        SdkContextHolder.getInstance().customerServiceCallback = () -> answer.put("service", true);
        showFloat();

        tapMenuItem(R.id.qg_float_item_user);
        assertEquals(UserCenterActivity.class.getName(), nextStarted().getComponent().getClassName());
        tapMenuItem(R.id.qg_float_item_web);
        Intent web = nextStarted();
        assertEquals(HWWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(SdkContextHolder.webUrl, web.getStringExtra("url"));
        tapMenuItem(R.id.qg_float_item_service);
        assertEquals(true, answer.get("service"));
        tapMenuItem(R.id.qg_float_item_logout);
        assertEquals(true, answer.get("logout"));
        // The logout item clears the user data as well as calling the game back.
        assertNull(UserDataManager.userData);
        assertTrue(FloatManager.windowMap.isEmpty());
    }

    @Test
    public void guestWithGuestShowBindIsAskedToBindBeforeLoggingOut() throws Exception {
        // Unlike the other tests, this one runs init against the server and waits for its answer,
        // so the init data comes from the server rather than the empty InitData of setUp. The bind
        // prompt before logout depends on that data.
        QuickGameManager.getInstance().init(game, gameCallback);
        await(() -> answer.containsKey("init"));
        loginGuest();
        showFloat();

        tapMenuItem(R.id.qg_float_item_logout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The right button sends the guest to the user center with EXTRA_BIND_EMAIL set, and does
        // not log out.
        dialog.findViewById(R.id.dialog_right_btn).performClick();
        Intent bind = nextStarted();
        assertEquals(UserCenterActivity.class.getName(), bind.getComponent().getClassName());
        assertTrue(bind.getBooleanExtra(UserCenterActivity.EXTRA_BIND_EMAIL, false));
        assertFalse(answer.containsKey("logout"));

        tapMenuItem(R.id.qg_float_item_logout);
        // On the second attempt the left button of the same prompt goes ahead with the logout.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_left_btn).performClick();
        assertEquals(true, answer.get("logout"));
    }

    @Test
    public void userCenterShowsTheServersAccountDataAndOffersItsActions() throws Exception {
        loginGuest();
        FragmentActivity page = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        TextView name = page.findViewById(R.id.tv_uc_name);
        // The user center fetches its data from the server asynchronously, so the texts are
        // checked only after UserDataManager.userCenterData arrives.
        await(() -> UserDataManager.userCenterData != null);

        String uid = UserDataManager.userData.getUid();
        // A guest's display name is the word guest followed by the uid.
        assertEquals("guest" + uid, name.getText().toString());
        assertEquals(page.getString(R.string.qg_uc_uid, uid), ((TextView) page.findViewById(R.id.tv_uc_uid)).getText());
        assertEquals(page.getString(R.string.qg_uc_state_guest), ((TextView) page.findViewById(R.id.tv_uc_state)).getText());
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_uc_bind_email).getVisibility());

        page.findViewById(R.id.btn_uc_switch).performClick();
        // Compared by class name string, so this test needs no reference to the switch-account
        // class.
        assertEquals("com.torrora.android.sdk.switchaccount.SwitchAccountActivity",
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        page.findViewById(R.id.btn_uc_dma).performClick();
        // The started intent is built into a real activity so its buttons can be pressed.
        Activity dma = Robolectric.buildActivity(DMAOptionUserCenterActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        dma.findViewById(R.id.cb_option_ad).performClick();
        dma.findViewById(R.id.btn_continue).performClick();
        assertTrue(dma.isFinishing());
        // Reading with a default of true means the false proves that unticking the ad option and
        // continuing wrote ad_personalization to the SDK_DMA_OPTION preferences.
        assertFalse(dma.getSharedPreferences("SDK_DMA_OPTION", Context.MODE_PRIVATE).getBoolean("ad_personalization", true));
        page.findViewById(R.id.btn_uc_delete).performClick();
        Intent delete = shadowOf(page).getNextStartedActivity();
        assertEquals(LorbeDorActivity.class.getName(), delete.getComponent().getClassName());
        // The type extra is read with a default of true, so false shows the delete button asks for
        // deletion rather than cancellation (see openDeletion).
        assertFalse(delete.getBooleanExtra("type", true));
    }

    @Test
    public void userCenterShowsInfoPopupUidToastDialogAndShareGiftPage() throws Exception {
        loginGuest();
        // showShare set to 1 so the user center's share button opens the share-gift page.
        UserDataManager.initData = new Gson().fromJson("{\"showShare\":1}", InitData.class);
        FragmentActivity page = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        await(() -> UserDataManager.userCenterData != null);

        page.findViewById(R.id.btn_uc_delete_info).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        InfoDialogFragment info = (InfoDialogFragment) page.getSupportFragmentManager().findFragmentByTag("info");
        assertEquals(page.getString(R.string.qg_uc_delete_info),
                ((TextView) info.rootView.findViewById(R.id.hw_dialog_fragment_content)).getText().toString());
        // A touch on the popup's root dismisses it. After idling, the info fragment is gone.
        touch(info.rootView, MotionEvent.ACTION_DOWN, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(page.getSupportFragmentManager().findFragmentByTag("info"));

        page.findViewById(R.id.tv_uc_uid).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(UserDataManager.userData.getUid(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        String copied = page.getString(R.string.qg_uc_uid_copied);
        // The copied notice is a ToastDialog fragment tagged with its own message. The await waits
        // until it removes itself.
        assertTrue(page.getSupportFragmentManager().findFragmentByTag(copied) instanceof ToastDialog);
        await(() -> page.getSupportFragmentManager().findFragmentByTag(copied) == null);

        page.findViewById(R.id.btn_uc_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = page.getSupportFragmentManager().findFragmentById(R.id.qg_main_content);
        assertTrue(shown instanceof ShareGiftFragment);
        assertEquals(View.VISIBLE, ((ShareGiftFragment) shown).webView.getVisibility());
    }

    private Activity openDeletion(boolean cancel) {
        // The type extra is the cancel flag. Pressing the notice screen's yes and idling adds the
        // confirm screen on top.
        Intent intent = new Intent(game, LorbeDorActivity.class).putExtra("type", cancel);
        Activity deletion = Robolectric.buildActivity(LorbeDorActivity.class, intent).setup().get();
        deletion.findViewById(R.id.hw_btn_destroy_account_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return deletion;
    }

    /** The confirm screen's delete button (the notice screen, hidden behind it, has one under the same id). */
    private static View deleteButton(Activity deletion) {
        for (Fragment screen : ((FragmentActivity) deletion).getSupportFragmentManager().getFragments()) {
            if (screen instanceof LorbeDorConfirmFragment) {
                return screen.getView().findViewById(R.id.hw_btn_destroy_account_yes);
            }
        }
        // Reached when the notice's yes did not bring up the confirm fragment.
        throw new AssertionError("no confirm screen");
    }

    @Test
    public void accountDeletionRemovesTheAccountOnTheServerThenLogsOut() throws Exception {
        loginGuest();
        Activity deletion = openDeletion(false);
        EditText input = deletion.findViewById(R.id.et_input);
        // Typing the confirmation text exactly enables the confirm screen's delete button.
        input.setText(deletion.getString(R.string.hw_account_trash_content_confirm_input));
        View yes = deleteButton(deletion);
        assertTrue(yes.isEnabled());
        yes.performClick();
        // The deletion makes a server round trip, so the test waits for the logout it ends with.
        await(() -> answer.containsKey("logout"));

        assertTrue(deletion.isFinishing());
        // The toast's message view is read, since the toast carries a custom view here.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(deletion.getString(R.string.hw_account_trash_success_content_1), toast.getText().toString());
        // The first login's guest entry is dropped before logging in again, so the map does not
        // still hold it.
        answer.remove("guest");
        loginGuest();
        // The server keeps the account and flags it as trash, so logging back in as the same guest
        // sees isTrash.
        assertTrue(UserDataManager.userData.isTrash());
    }

    @Test
    public void aWrongDeletionConfirmationKeepsTheDeleteButtonOff() throws Exception {
        loginGuest();
        Activity deletion = openDeletion(false);
        EditText input = deletion.findViewById(R.id.et_input);
        String confirmation = deletion.getString(R.string.hw_account_trash_content_confirm_input);
        // The match is exact: a lowercased copy and a copy with a trailing space both leave the
        // button disabled.
        input.setText(confirmation.toLowerCase());
        assertFalse(deleteButton(deletion).isEnabled());
        input.setText(confirmation + " ");
        assertFalse(deleteButton(deletion).isEnabled());
        // Passes whether logout is absent or false, so it only rules out a logout having happened.
        assertNotEquals(Boolean.TRUE, answer.get("logout"));
    }

    @Test
    public void aFloatThatNeedsTheOverlayPermissionIsCreatedOnceItIsGranted() throws Exception {
        // Without the overlay permission, showing an ALL_TIME float creates nothing yet. Instead
        // it starts an activity for result to request the permission.
        ShadowSettings.setCanDrawOverlays(false);
        FloatBuilder builder = new FloatBuilder(game).setLayout(R.layout.qg_layout_hide_float, null).setTag("overlay");
        builder.config.showPattern = ShowPattern.ALL_TIME;
        builder.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shownFloat("overlay"));

        ShadowSettings.setCanDrawOverlays(true);
        Intent request = shadowOf(game).getNextStartedActivityForResult().intent;
        // The permission is granted first and then the request's OK result is fed back to the game
        // activity. That result is what creates the float.
        shadowOf(game).receiveResult(request, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shownFloat("overlay"));
        FloatManager.INSTANCE.dismiss("overlay", true);
    }
}
