/*
 * Signs a user in against TestServer and waits until the chat service reports that user. It then
 * walks from the market tab through the K-line screen to the currency chat room, and checks that
 * the user joins, chats in and leaves the coin_btc room. Last, it opens the K-line screen by id
 * alone, where the chat button only shows a toast. LiveRoomTest's members and chats helpers read
 * and drive the room.
 */
package jalsatro.chinahxmedia.com.college;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cynovia.utils.MD5Utils;
import com.tencent.TIMManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import jalsatro.chinahxmedia.com.TestServer;
import jalsatro.chinahxmedia.com.App;
import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.ui.view.activity.ChatRoomActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.KLineActivity;

import static jalsatro.chinahxmedia.com.college.CollegeSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The currency chat room from the K-line screen's chat button. */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomTest {

    @After
    public void signOut() {
        // The timers end before logout because CollegeSteps.logout idles the clock, which would
        // otherwise let the market refreshes run signed out.
        TestServer.endTimers(CollegeSteps.main); // the market tab's refreshes
        CollegeSteps.logout();
    }

    @Test
    public void currencyChatRoomChatsAsTheUser() {
        TestServer.login("13800002222");
        // The chat login is complete when the service's login user equals the 16 character
        // MD5Utils hash of the phone number.
        CollegeSteps.await(() -> MD5Utils.encrypt16("13800002222").equals(TIMManager.getInstance().getLoginUser()));
        View market = CollegeSteps.<Fragment>tab(2).getView(); // the market tab's currency, on its K-line screen
        // The pager's adapter is set once the market data has loaded; the jump button is clicked
        // only after that.
        CollegeSteps.await(() -> ((ViewPager) market.findViewById(R.id.market_pager)).getAdapter() != null);
        market.findViewById(R.id.btn_jump_inner_page).performClick();
        ActivityController<KLineActivity> kline =
                Robolectric.buildActivity(KLineActivity.class, started(CollegeSteps.main, KLineActivity.class)).setup();
        kline.get().findViewById(R.id.kline_chat).performClick();
        ActivityController<ChatRoomActivity> controller =
                Robolectric.buildActivity(ChatRoomActivity.class, started(kline.get(), ChatRoomActivity.class)).setup();
        // Joining is confirmed when the room's member list contains the current login user.
        CollegeSteps.await(() -> LiveRoomTest.members("coin_btc").stream().anyMatch(m -> m.getUser().equals(TIMManager.getInstance().getLoginUser())));
        LiveRoomTest.chats(controller.get().getWindow().getDecorView(), "coin_btc");

        // The user is read before leaving so the check below still has it after the screen is
        // destroyed.
        String me = TIMManager.getInstance().getLoginUser();
        controller.get().onBackPressed();
        // The back press and the full teardown together must take the user out of the room's
        // members, as the next line checks.
        controller.pause().stop().destroy();
        LiveRoomTest.members("coin_btc").forEach(m -> assertFalse(me.equals(m.getUser())));

        // opened with "id" alone (the home chart) the screen has no currency whose room it could open
        ActivityController<KLineActivity> byId = Robolectric.buildActivity(KLineActivity.class,
                new Intent(App.getAppContext(), KLineActivity.class).putExtra("id", "75")).setup();
        byId.get().findViewById(R.id.kline_chat).performClick();
        assertEquals("尚未开通此币种聊天室，敬请期待", ShadowToast.getTextOfLatestToast());
        // Both K-line screens have their timers ended before their teardown, so no refresh runs on
        // a destroyed screen.
        for (ActivityController<KLineActivity> k : Arrays.asList(kline, byId)) {
            TestServer.endTimers(k.get());
            k.pause().stop().destroy();
        }
    }
}
