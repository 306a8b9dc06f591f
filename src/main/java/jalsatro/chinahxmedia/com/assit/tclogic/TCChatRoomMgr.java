/*
 * Keeps the current group id and one listener, and registers once with TIMManager as a message
 * listener when the singleton is first made. joinGroup sets the group id only on success, then
 * announces entry and fetches the member list. send refuses while no group is set. Incoming
 * messages pass only when they come from others in the current group, and each element becomes its
 * own listener call.
 */
package jalsatro.chinahxmedia.com.assit.tclogic;

import android.text.TextUtils;

import com.app.aop.utils.Logger;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMTextElem;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import jalsatro.chinahxmedia.com.data.entity.TCSimpleUserInfo;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.List;

/**
 * The chat room of one IM group at a time, for one listener. Text goes as a text element; entering
 * and leaving go as a custom element holding MSG_ENTER or MSG_EXIT, which the others see as a
 * member joining or quitting. The user's own messages are not handed back.
 */
public class TCChatRoomMgr implements TIMMessageListener {

    public interface TCChatRoomListener {
        void onJoinGroupCallback(int code, String msg);

        void onMemberJoinGroupCallback(List<String> users);

        void onGetGroupMembersList(int code, List<TIMGroupMemberInfo> result);

        void onSendMsgCallback(int code, String msg);

        void onReceiveMsg(int type, TCSimpleUserInfo userInfo, String content);

        void onGroupDelete();

        void onMemberKickGroupCallback(List<String> users);

        void onMemberQuitGroupCallback(String identifier);

        void onQuitGroupCallback(int code, String roomId);
    }

    /**
     * These codes double as the custom payload, e.g. MSG_ENTER travels as the UTF-8 text "2".
     */
    public static final int MSG_TEXT = 1;
    public static final int MSG_ENTER = 2;
    public static final int MSG_EXIT = 3;

    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Made lazily under the class lock, and the SDK listener is added in the same step, so it is
     * registered exactly once.
     */
    private static TCChatRoomMgr sInstance;

    private TCChatRoomListener mListener;
    private String mGroupId;

    public static synchronized TCChatRoomMgr getInstance() {
        if (sInstance == null) {
            sInstance = new TCChatRoomMgr();
            TIMManager.getInstance().addMessageListener(sInstance);
        }
        return sInstance;
    }

    /**
     * There is only one listener: setting a new one replaces the old.
     */
    public void setMessageListener(TCChatRoomListener listener) {
        mListener = listener;
    }

    public void removeMsgListener() {
        mListener = null;
    }

    public void joinGroup(final String groupId) {
        TIMGroupManager.getInstance().applyJoinGroup(groupId, "", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Logger.e("join group " + groupId + " fail: " + desc);
                if (mListener != null) mListener.onJoinGroupCallback(code, desc);
            }

            @Override
            public void onSuccess() {
                // The id must be set before send, which refuses while it is null; otherwise the
                // enter message would be dropped.
                mGroupId = groupId;
                if (mListener != null) mListener.onJoinGroupCallback(0, groupId);
                // Entry is announced with no callback, so a failed send goes unreported.
                send(custom(MSG_ENTER), null);
                TIMGroupManager.getInstance().getGroupMembers(groupId, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
                    @Override
                    public void onError(int code, String desc) {
                        // A failed member query reports its code with a null list.
                        if (mListener != null) mListener.onGetGroupMembersList(code, null);
                    }

                    @Override
                    public void onSuccess(List<TIMGroupMemberInfo> members) {
                        if (mListener != null) mListener.onGetGroupMembersList(0, members);
                    }
                });
            }
        });
    }

    public void quitGroup(final String groupId) {
        // The group is forgotten at once, before the SDK answers, so sendExitMessage must come
        // before quitGroup to reach the room. A failed quit still leaves no current group.
        if (TextUtils.equals(groupId, mGroupId)) mGroupId = null;
        TIMGroupManager.getInstance().quitGroup(groupId, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                if (mListener != null) mListener.onQuitGroupCallback(code, groupId);
            }

            @Override
            public void onSuccess() {
                if (mListener != null) mListener.onQuitGroupCallback(0, groupId);
            }
        });
    }

    /** The answer is onSendMsgCallback: 0 with the text when sent, -1 with the reason when not. */
    public void sendTextMessage(final String text) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        // With no current group the send fails at once with -1 and "not in a group", so
        // onSendMsgCallback may run before this method returns.
        send(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                Logger.e("send fail: " + desc);
                if (mListener != null) mListener.onSendMsgCallback(-1, desc);
            }

            @Override
            public void onSuccess(TIMMessage sent) {
                if (mListener != null) mListener.onSendMsgCallback(0, text);
            }
        });
    }

    public void sendExitMessage() {
        // There is no callback, so an exit sent outside a group is dropped without notice.
        send(custom(MSG_EXIT), null);
    }

    private void send(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        if (mGroupId == null) {
            if (cb != null) cb.onError(-1, "not in a group");
            return;
        }
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, mGroupId);
        conversation.sendMessage(msg, cb);
    }

    private static TIMMessage custom(int cmd) {
        TIMCustomElem elem = new TIMCustomElem();
        // The command is written as its decimal digits, e.g. MSG_EXIT as "3", which onNewMessages
        // compares as text.
        elem.setData(String.valueOf(cmd).getBytes(UTF8));
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        return msg;
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        for (TIMMessage msg : msgs) {
            TIMConversation conversation = msg.getConversation();
            // Skips everything while no listener or group is set, and skips the user's own
            // messages, one-to-one chats and other groups.
            if (mListener == null || mGroupId == null || msg.isSelf()
                    || conversation.getType() != TIMConversationType.Group
                    || !mGroupId.equals(conversation.getPeer())) continue;
            String sender = msg.getSender();
            TIMUserProfile profile = msg.getSenderProfile();
            // The nickname falls back to the sender id when the profile or its nickname is
            // missing.
            String nick = profile != null && !TextUtils.isEmpty(profile.getNickName()) ? profile.getNickName() : sender;
            TCSimpleUserInfo user = new TCSimpleUserInfo(sender, nick, null);
            for (int i = 0; i < msg.getElementCount(); i++) {
                TIMElem elem = msg.getElement(i);
                if (elem instanceof TIMTextElem) {
                    mListener.onReceiveMsg(MSG_TEXT, user, ((TIMTextElem) elem).getText());
                } else if (elem instanceof TIMCustomElem && ((TIMCustomElem) elem).getData() != null) {
                    String cmd = new String(((TIMCustomElem) elem).getData(), UTF8);
                    if (String.valueOf(MSG_ENTER).equals(cmd)) {
                        mListener.onMemberJoinGroupCallback(Collections.singletonList(sender));
                    } else if (String.valueOf(MSG_EXIT).equals(cmd)) {
                        mListener.onMemberQuitGroupCallback(sender);
                    }
                }
            }
        }
        return false;
    }
}
