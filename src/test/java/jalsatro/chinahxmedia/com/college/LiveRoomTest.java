/*
 * Drives the video tab to its third sub-tab, opens the first item there, and checks the
 * LiveRoomActivity that the click starts. The player drops its thumbnail and plays. The online
 * count matches the group's member list and moves with custom elements sent by another member. The
 * chat view takes in and sends text and emotions, and back presses close the panel and then the
 * room. fromOther fakes another device by sending into the group conversation with a set sender,
 * and members blocks on a TIM callback through await. Logging out before and after means each run
 * enters as a guest, and the last check is that leaving the room removes that guest from the
 * group.
 */
package jalsatro.chinahxmedia.com.college;

import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.data.entity.OrdinaryArray;
import jalsatro.chinahxmedia.com.ui.view.activity.LiveRoomActivity;
import jalsatro.chinahxmedia.com.ui.view.fragment.VideoAndLiveFragment;
import jalsatro.chinahxmedia.com.view.media.MediaPlayerView;

import static jalsatro.chinahxmedia.com.college.CollegeSteps.await;
import static jalsatro.chinahxmedia.com.college.CollegeSteps.awaitText;
import static jalsatro.chinahxmedia.com.college.CollegeSteps.main;
import static jalsatro.chinahxmedia.com.college.CollegeSteps.row;
import static jalsatro.chinahxmedia.com.college.CollegeSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A live room from the video tab plays its stream and chats with the room's members. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {

    /** A message from another member of the group, as if from another device. */
    static void fromOther(String group, String sender, TIMElem elem) {
        // The message is sent with a null callback, so whether it arrived shows only in what the
        // room displays, which is why callers wait on a view rather than on the send.
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        msg.setSender(sender);
        TIMManager.getInstance().getConversation(TIMConversationType.Group, group).sendMessage(msg, null);
    }

    static TIMTextElem text(String text) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        return elem;
    }

    /** Checks the chat view of a room: its members talk, an empty message stays, an emotion goes out. */
    static void chats(View room, String group) {
        RecyclerView chat = (RecyclerView) room.findViewById(R.id.live_room_chat_list);
        // The first incoming message must land in row 0, shown as sender, full-width colon, then
        // text.
        fromOther(group, "viewer_2", text("大家好"));
        awaitText(row(chat, 0).findViewById(R.id.simple_item_chart_text), "viewer_2：大家好");

        // Sending with an empty edit box must add nothing, so the list still holds only the one
        // received row.
        room.findViewById(R.id.live_room_chat_send).performClick();
        assertEquals(1, chat.getAdapter().getItemCount());
        room.findViewById(R.id.live_room_chat_emoji).performClick();
        await(() -> room.findViewById(R.id.rl_chat_emotion_layout).isShown());
        // Picking the first emotion writes its code into the edit box rather than sending it.
        row((RecyclerView) room.findViewById(R.id.chat_emotion_list), 0).performClick();
        EditText edit = (EditText) room.findViewById(R.id.live_room_chat_edit);
        assertEquals("[微笑]", edit.getText().toString());
        room.findViewById(R.id.live_room_chat_send).performClick();
        TextView mine = (TextView) row(chat, 1).findViewById(R.id.simple_item_chart_text);
        awaitText(mine, "我：[微笑]");
        // The code must be drawn as exactly one ImageSpan over the row text, so the emotion
        // appears as an image even though the text still reads "[微笑]".
        assertEquals(1, ((Spanned) mine.getText()).getSpans(0, mine.length(), ImageSpan.class).length);
        // Sending clears the edit box and hides the emotion panel.
        assertEquals("", edit.getText().toString());
        assertFalse(room.findViewById(R.id.rl_chat_emotion_layout).isShown());
    }

    static List<TIMGroupMemberInfo> members(String group) {
        List<TIMGroupMemberInfo> out = new ArrayList<>();
        // A one-element array lets the anonymous callback set the flag; onError leaves it false,
        // so a failed query never satisfies the wait.
        boolean[] done = {false};
        TIMGroupManager.getInstance().getGroupMembers(group, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMGroupMemberInfo> list) {
                out.addAll(list);
                done[0] = true;
            }
        });
        // Blocks until onSuccess has filled the list, so callers get the full membership, not an
        // empty list.
        await(() -> done[0]);
        return out;
    }

    @After
    public void signOut() {
        CollegeSteps.logout();
    }

    @Test
    public void liveRoomPlaysTheStreamAndChats() {
        // Logs out first so the room is entered as a guest, which the startsWith("guest_") check
        // later depends on.
        CollegeSteps.logout();
        VideoAndLiveFragment video = CollegeSteps.tab(CollegeSteps.TAB_VIDEO);
        ((RadioGroup) video.getView().findViewById(R.id.video_tab_group)).getChildAt(2).performClick();
        // Clicking the first row of page 2 only starts an intent; the room itself is built from
        // that intent below, so its extras reach the activity.
        CollegeSteps.item(CollegeSteps.page(video, 2).findViewById(R.id.simple_recycler_view_ripe), 0).performClick();
        ActivityController<LiveRoomActivity> controller =
                Robolectric.buildActivity(LiveRoomActivity.class, started(main, LiveRoomActivity.class)).setup();
        LiveRoomActivity room = controller.get();
        OrdinaryArray.Ordinary info = (OrdinaryArray.Ordinary) room.getIntentParcelable();
        // The parcelable read back from the intent is the item clicked, and the fixture's first
        // live item has room id "live_room_1".
        assertEquals("live_room_1", info.getRoomId());

        MediaPlayerView player = (MediaPlayerView) room.findViewById(R.id.video_view);
        // Playback counts as started once the thumbnail is gone.
        await(() -> player.findViewById(R.id.player_thumbnail).getVisibility() == View.GONE);
        assertTrue(player.isPlaying());
        TextView people = (TextView) room.findViewById(R.id.live_room_total_people);
        // Waiting until the count text differs from the zero form means the room has loaded its
        // membership, so it can be compared with n from the group.
        await(() -> !people.getText().toString().equals(room.getString(R.string.live_room_online, 0)));
        int n = members("live_room_1").size();
        assertEquals(room.getString(R.string.live_room_online, n), people.getText().toString());
        TIMCustomElem enter = new TIMCustomElem();
        // A custom element with data "2" from viewer_2 must raise the count to n + 1, and the one
        // with "3" further down must bring it back to n.
        enter.setData("2".getBytes());
        fromOther("live_room_1", "viewer_2", enter);
        awaitText(people, room.getString(R.string.live_room_online, n + 1));
        assertTrue(TIMManager.getInstance().getLoginUser().startsWith("guest_"));
        chats(room.getWindow().getDecorView(), "live_room_1");
        TIMCustomElem exit = new TIMCustomElem();
        exit.setData("3".getBytes());
        fromOther("live_room_1", "viewer_2", exit);
        awaitText(people, room.getString(R.string.live_room_online, n));

        // The first back press must only close the open emotion panel, and the second must finish
        // the room.
        room.findViewById(R.id.live_room_chat_emoji).performClick();
        await(() -> room.findViewById(R.id.rl_chat_emotion_layout).isShown());
        room.onBackPressed();
        assertFalse(room.findViewById(R.id.rl_chat_emotion_layout).isShown() || room.isFinishing());
        // The user name is read before the room is torn down, so the final loop has a name to look
        // for.
        String me = TIMManager.getInstance().getLoginUser();
        room.onBackPressed();
        assertTrue(room.isFinishing());
        // Destroying the activity must take the guest out of "live_room_1"; the loop then asserts
        // the name is absent from a fresh member query.
        controller.pause().stop().destroy();
        for (TIMGroupMemberInfo m : members("live_room_1"))
            assertFalse(me.equals(m.getUser()));
    }
}
