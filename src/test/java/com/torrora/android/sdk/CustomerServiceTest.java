/*
 * Robolectric tests for the two in-game customer service helpers, Helpshift and AIHelp. Each
 * helper starts from its own configuration: Helpshift from manifest meta-data, AIHelp from the
 * tool keys in the server's init answer. The tests check the helper's initialized flag and then
 * read the fields the support library records for opened screens, unread counts, push tokens and
 * the current user. Login and logout are followed through to that user. Other tests give a missing
 * or wrong setting and check that the helper stays off and that calls made anyway open nothing.
 */
package com.torrora.android.sdk;

import static com.torrora.android.sdk.SdkTestSupport.loginGuest;
import static com.torrora.android.sdk.SdkTestSupport.meta;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.helpshift.Helpshift;

import net.aihelp.init.AIHelpSupport;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;

import obnorix.AiHelpHelper;
import obnorix.HelpshiftHelper;

@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest extends ThirdPartyTestBase {

    @Test
    public void helpshiftStartsFromItsMetaDataAndServesTheLoggedInUser() throws Exception {
        // Helpshift needs both the app id and the domain name here; the next test leaves out the
        // domain and gets no start.
        meta("HS_App_Id", "game_platform_20240101");
        meta("HS_Domain_Name", "game.helpshift.com");
        initSdk();
        assertTrue(HelpshiftHelper.initialized);
        assertEquals("game.helpshift.com", Helpshift.installConfig.get("domain"));

        String uid = loginGuest();
        // Logging in after start-up passes the guest uid to Helpshift as its userId.
        assertEquals(uid, Helpshift.user.get("userId"));
        HelpshiftHelper.showConversation(activity, new HashMap<>());
        HelpshiftHelper.showFaqSection(activity, "billing", new HashMap<>());
        // The unread count is set before it is requested, so the listener receives 2 under the
        // library's unread-count event name.
        Helpshift.unreadCount = 2;
        // The listener stores each event's count in answer under the event name.
        HelpshiftHelper.setEventsListener((name, data) -> answer.put(name, data.get("count")));
        HelpshiftHelper.requestUnreadMessageCount(true);
        HelpshiftHelper.registerPushToken("fcm-token");
        HelpshiftHelper.handlePush(java.util.Map.of("origin", "helpshift"));

        // Opened screens are recorded in call order, and a FAQ section shows up as "section:"
        // followed by its id.
        assertEquals(List.of("conversation", "section:billing"), Helpshift.opened);
        assertEquals(2, answer.get(Helpshift.RECEIVED_UNREAD_MESSAGE_COUNT));
        assertEquals("fcm-token", Helpshift.pushToken);
        assertEquals("helpshift", Helpshift.pushes.get(0).get("origin"));
        // Logging out through SdkContextHolder sets the Helpshift user back to null.
        SdkContextHolder.getInstance().logout(activity);
        assertNull(Helpshift.user);
    }

    @Test
    public void helpshiftWithoutItsDomainStaysOff() {
        meta("HS_App_Id", "game_platform_20240101");
        // init is called directly with the application and skips initSdk, so only the meta-data
        // decides whether Helpshift starts.
        HelpshiftHelper.init((Application) RuntimeEnvironment.getApplication());
        HelpshiftHelper.showConversation(activity, new HashMap<>());

        assertFalse(HelpshiftHelper.initialized);
        assertTrue(Helpshift.opened.isEmpty());
    }

    @Test
    public void aiHelpStartsFromTheInitDataAndOpensItsEntrances() throws Exception {
        // The last three tool keys are given in the same order as the app key, domain and app id
        // arguments of AiHelpHelper.init used in the next test.
        server.setTools("", "", "app-key", "game.aihelp.net", "game_platform_1a2b");
        initSdk();
        // Idling the main looper runs the work that start-up queued there before the initialized
        // flag is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AiHelpHelper.initialized);

        String uid = loginGuest();
        assertEquals(uid, AIHelpSupport.user.userId);
        // Only the entrance id "E001" is recorded in opened; the "Hello" text does not appear
        // there.
        AiHelpHelper.show("E001", "Hello");
        assertTrue(AiHelpHelper.isShowing());
        AIHelpSupport.unreadCount = 4;
        // The callback receives the count of 4 set just before it.
        AiHelpHelper.fetchUnreadMessageCount(count -> answer.put("unread", count));
        AiHelpHelper.close();

        assertEquals(List.of("E001"), AIHelpSupport.opened);
        assertEquals(4, answer.get("unread"));
        assertFalse(AiHelpHelper.isShowing());
    }

    @Test
    public void aiHelpWithAWrongDomainStaysOff() {
        // The keys match the first AIHelp test except for the domain, and with that domain init
        // leaves the helper off.
        AiHelpHelper.init(activity, "app-key", "example.com", "game_platform_1a2b");
        shadowOf(Looper.getMainLooper()).idle();
        // Calls made after a failed init must do nothing: no entrance is opened and getSdkVersion
        // returns an empty string.
        AiHelpHelper.updateUserInfo("1", "name", "", "", new JSONObject());
        AiHelpHelper.showEntrance("E001");

        assertFalse(AiHelpHelper.initialized);
        assertTrue(AIHelpSupport.opened.isEmpty());
        assertEquals("", AiHelpHelper.getSdkVersion());
    }
}
