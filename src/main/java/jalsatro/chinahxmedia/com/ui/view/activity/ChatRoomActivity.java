/*
 * Runs a chat room screen: it reads a room id and a title from the launching intent, joins that
 * room through the shared chat-room manager, and lists the messages sent and received there. If
 * the login manager reports that a login is needed, a guest login runs first, and the room is
 * joined only from the login success path after a guest nickname is set. Typed text and emoji
 * picked from a seven-column grid share one edit box. Sending hands the text to the manager and
 * shows it in the list at once. The activity registers itself as listener on both singleton
 * managers and detaches on destroy.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.AppUtils;
import jalsatro.chinahxmedia.com.assit.SpanStringUtils;
import jalsatro.chinahxmedia.com.assit.Toastor;
import jalsatro.chinahxmedia.com.assit.tclogic.ITCUserInfoMgrListener;
import jalsatro.chinahxmedia.com.assit.tclogic.TCChatRoomMgr;
import jalsatro.chinahxmedia.com.assit.tclogic.TCLoginMgr;
import jalsatro.chinahxmedia.com.assit.tclogic.TCUserInfoMgr;
import jalsatro.chinahxmedia.com.base.BaseActivity;
import jalsatro.chinahxmedia.com.data.entity.ChatEntity;
import jalsatro.chinahxmedia.com.data.entity.TCSimpleUserInfo;
import jalsatro.chinahxmedia.com.ui.view.adapter.ChatListAdapter;
import jalsatro.chinahxmedia.com.ui.view.adapter.EmotionAdapter;
import jalsatro.chinahxmedia.com.view.ThumbnailView;

import butterknife.BindView;

import com.app.aop.utils.Logger;
import com.cynovia.view.recyclerview.FinalRecyclerView;
import com.tencent.TIMGroupMemberInfo;

import java.util.List;

public class ChatRoomActivity extends BaseActivity implements TCChatRoomMgr.TCChatRoomListener, TCLoginMgr.TCLoginCallback {
    private String mRoomId;
    @BindView(R.id.live_room_chat_list)
    FinalRecyclerView chat_list;
    @BindView(R.id.live_room_chat_edit)
    EditText chat_edit;
    @BindView(R.id.live_room_chat_send)
    Button chat_send;
    @BindView(R.id.live_room_chat_emoji)
    ThumbnailView emotion_button;
    @BindView(R.id.chat_emotion_list)
    FinalRecyclerView emotion_list;
    @BindView(R.id.rl_chat_emotion_layout)
    View emotion_layout;
    @BindView(R.id.bottom_bar)
    View bottom_bar;
    @BindView(R.id.chat_room_root_view)
    View root_view;

    private TCChatRoomMgr mTCChatRoomMgr;
    private TCLoginMgr mTCLoginMgr;
    private ChatListAdapter mAdapter;

    /**
     * Scratch buffer for building the edit box text with an inserted emoji; it is cleared before
     * each use and again after an own message is added.
     */
    private final StringBuilder mMsg = new StringBuilder();


    @Override
    protected void onMaskNavigateUp() {
        onBackPressed();
    }

    @Override
    public int layoutResID() {
        return R.layout.activity_chat_room;
    }

    @Override
    public void onBind(Bundle savedInstanceState) {
        mRoomId = getIntent().getStringExtra("room_id");
        setTitle(getIntent().getStringExtra("title"));
        mTCChatRoomMgr = TCChatRoomMgr.getInstance();
        mTCChatRoomMgr.setMessageListener(this);

        mTCLoginMgr = TCLoginMgr.getInstance();
        mTCLoginMgr.setTCLoginCallback(this);

        // In the guest path the room is not joined here; joinRoom runs later from onSuccess
        // through the nickname callback, so joining waits for the login to finish.
        if (mTCLoginMgr.needLogin()) {
            mTCLoginMgr.guestLogin();
        } else {
            mTCChatRoomMgr.joinGroup(mRoomId);
        }


        // The emoji picker shows seven items per row.
        emotion_list.setGridManager(7);
        EmotionAdapter adapter = new EmotionAdapter(this);
        emotion_list.setAdapter(adapter);

        // Tapping or long-pressing the edit box closes the emoji panel and raises the keyboard;
        // the long-press handler returns true so the event is consumed.
        chat_edit.setOnClickListener(v -> showSoftInput());
        chat_edit.setOnLongClickListener(v -> {
            showSoftInput();
            return true;
        });

        emotion_button.setOnClickListener(v -> {
            // Acts as a toggle: a hidden panel opens, and an open panel is hidden together with
            // the keyboard.
            if (!emotion_layout.isShown()) {
                showEmotionLayout();
            } else {
                hideEmotionLayout();
                hideSoftInput();
            }
        });

        // Inserts the picked emoji at the cursor. For example, with text "ab", the cursor at 1 and
        // an item of length 3, the buffer becomes "a" + item + "b". The cursor then moves to 1 + 3
        // = 4, just after the inserted item.
        adapter.setOnItemClickListener((holder, item, position) -> {
            mMsg.delete(0, mMsg.length());
            mMsg.append(chat_edit.getText());
            int index = chat_edit.getSelectionStart();//获取光标所在位置
            mMsg.insert(index, item);
            SpanStringUtils.transEmotionContent(chat_edit, mMsg.toString());
            chat_edit.setSelection(item.length() + index);
        });

        // Empty text is ignored. Otherwise the text goes to the manager and is added to the list
        // under a fixed sender label, which also clears the edit box.
        chat_send.setOnClickListener(v -> {
            String text = chat_edit.getText().toString();
            if (!TextUtils.isEmpty(text)) {
                mTCChatRoomMgr.sendTextMessage(text);
                addMessage(new ChatEntity("我", text), true);
            }
        });

        mAdapter = new ChatListAdapter(this);
        chat_list.setAdapter(mAdapter);

    }


    private void showSoftInput() {
        hideEmotionLayout();
        chat_edit.requestFocus();
        // Showing the keyboard is posted to the view's queue, so it runs after the focus request
        // rather than in the same pass.
        chat_edit.post(() -> AppUtils.showInput(chat_edit));
    }

    private void hideSoftInput() {
        AppUtils.hideInput(chat_edit);
    }


    private void showEmotionLayout() {
        hideSoftInput();
        // The panel takes the keyboard's height so it fills the same space. It becomes visible
        // only after 200 ms, once the keyboard hide request has had time to act.
        int softInputHeight = AppUtils.getSupportSoftInputHeight(this);
        emotion_layout.getLayoutParams().height = softInputHeight;
        emotion_layout.postDelayed(() -> {
            emotion_layout.setVisibility(View.VISIBLE);
        }, 200);
    }

    private void hideEmotionLayout() {
        emotion_layout.setVisibility(View.GONE);
    }

    private void addMessage(ChatEntity item, boolean isMine) {
        mAdapter.addItem(item);
        // Scrolls toward the end of the list so the newest message is in view.
        chat_list.smoothScrollToPosition(mAdapter.getItemCount());
        // Only own messages clear the draft, the buffer, the panel and the keyboard; received
        // messages leave what the user is typing untouched.
        if (isMine) {
            mMsg.delete(0, mMsg.length());
            chat_edit.setText("");
            hideEmotionLayout();
            hideSoftInput();
        }
    }


    /**
     * Null-checked because onDestroy calls this even if onBind never assigned the manager.
     */
    void quitRoom() {
        if (mTCChatRoomMgr != null) {
            mTCChatRoomMgr.quitGroup(mRoomId);
            mTCChatRoomMgr.removeMsgListener();
        }
    }

    /**
     * Fetches the singleton again and registers this activity as listener before joining; it is
     * reached from the guest-login callbacks.
     */
    void joinRoom() {
        mTCChatRoomMgr = TCChatRoomMgr.getInstance();
        mTCChatRoomMgr.setMessageListener(this);
        mTCChatRoomMgr.joinGroup(mRoomId);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open emoji panel. Only when the panel is hidden does the activity
        // send an exit message and go on with the normal back handling.
        if (emotion_layout.isShown()) {
            emotion_layout.setVisibility(View.GONE);
        } else {
            if (mTCChatRoomMgr != null) {
                mTCChatRoomMgr.sendExitMessage();
            }
            super.onBackPressed();
        }
    }


    @Override
    public void onJoinGroupCallback(int code, String msg) {

    }

    @Override
    public void onMemberJoinGroupCallback(List<String> users) {

    }

    @Override
    public void onGroupDelete() {

    }

    @Override
    public void onGetGroupMembersList(int code, List<TIMGroupMemberInfo> result) {

    }

    @Override
    public void onSendMsgCallback(int code, String msg) {
        // Code -1 shows a failure toast, codes 2 and 3 add msg to the list as an own message, and
        // any other code is only logged.
        if (code == -1) {
            Toastor.show("发送失败");
        } else if (code == 2 || code == 3) {
            addMessage(new ChatEntity("我", msg), true);
        } else {
            Logger.e("消息发送成功 ： " + msg);
        }
    }

    @Override
    public void onReceiveMsg(int type, TCSimpleUserInfo userInfo, String content) {
        // Incoming messages are shown under the sender's nickname and do not clear the input.
        addMessage(new ChatEntity(userInfo.nickname, content), false);
    }

    @Override
    public void onMemberKickGroupCallback(List<String> users) {

    }

    @Override
    public void onMemberQuitGroupCallback(String identifier) {

    }

    @Override
    public void onQuitGroupCallback(int code, String roomId) {

    }

    /**
     * After the base handling for an abnormal login, the screen closes.
     */
    @Override
    protected void unnormalLogin() {
        super.unnormalLogin();
        finish();
    }

    @Override
    public void onSuccess() {
        // The guest nickname is a fixed prefix followed by the current millisecond clock value, so
        // two guests differ unless they log in within the same millisecond.
        final String username = "游客" + System.currentTimeMillis();
        // The user id comes from the last login info. Whichever nickname callback fires, query or
        // set, joins the room whatever the error code, so the room is joined even if naming fails.
        TCUserInfoMgr.getInstance()
                .setUserId(mTCLoginMgr.getLastUserInfo().identifier, null);
        TCUserInfoMgr.getInstance().setUserNickName(username, new ITCUserInfoMgrListener() {

            @Override
            public void OnQueryUserInfo(int error, String errorMsg) {
                Logger.e("query user info : " + errorMsg);
                joinRoom();
            }

            @Override
            public void OnSetUserInfo(int error, String errorMsg) {
                Logger.e("set user name : " + errorMsg);
                joinRoom();
            }
        });
        Logger.e("login success");
    }

    @Override
    public void onFailure(int code, String msg) {
        // A failed login is only logged, so the room is not joined in that case.
        Logger.e("login fail : " + msg);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The login callback is detached while paused and attached again in onResume, so this
        // activity is registered only while it is in the foreground.
        if (mTCLoginMgr != null) {
            mTCLoginMgr.setTCLoginCallback(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mTCLoginMgr != null) {
            mTCLoginMgr.setTCLoginCallback(this);
        }
    }

    @Override
    protected void onDestroy() {
        // The room is quit and the message listener removed before the login callback is dropped
        // and super runs.
        quitRoom();
        if (mTCLoginMgr != null) {
            mTCLoginMgr.removeTCLoginCallback();
        }
        super.onDestroy();
    }
}
