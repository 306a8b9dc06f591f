package jalsatro.chinahxmedia.com.college;

import android.content.Intent;

import com.google.gson.Gson;
import com.cynovia.utils.MD5Utils;
import com.tencent.TIMManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import jalsatro.chinahxmedia.com.TestServer;
import jalsatro.chinahxmedia.com.App;
import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.data.entity.Currency;
import jalsatro.chinahxmedia.com.ui.view.activity.ChatRoomActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.KLineActivity1;

import static jalsatro.chinahxmedia.com.college.CollegeSteps.open;
import static jalsatro.chinahxmedia.com.college.CollegeSteps.started;
import static org.junit.Assert.assertFalse;

/** V2: the currency chat room from the K-line screen's chat button. */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomTest {

    @After
    public void signOut() {
        CollegeSteps.logout();
    }

    @Test
    public void currencyChatRoomChatsAsTheUser() {
        TestServer.login("13800002222");
        CollegeSteps.await(() -> MD5Utils.encrypt16("13800002222").equals(TIMManager.getInstance().getLoginUser()));
        Currency btc = new Gson().fromJson("{\"id\":75,\"name\":\"比特币\",\"chatid\":\"coin_btc\"}", Currency.class);
        KLineActivity1 kline = open(KLineActivity1.class,
                new Intent(App.getAppContext(), KLineActivity1.class).putExtra("currency", btc));
        kline.findViewById(R.id.kline_chat).performClick();
        ActivityController<ChatRoomActivity> controller =
                Robolectric.buildActivity(ChatRoomActivity.class, started(kline, ChatRoomActivity.class)).setup();
        CollegeSteps.await(() -> LiveRoomTest.members("coin_btc").stream().anyMatch(m -> m.getUser().equals(TIMManager.getInstance().getLoginUser())));
        LiveRoomTest.chats(controller.get().getWindow().getDecorView(), "coin_btc");

        String me = TIMManager.getInstance().getLoginUser();
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        LiveRoomTest.members("coin_btc").forEach(m -> assertFalse(me.equals(m.getUser())));
    }
}
