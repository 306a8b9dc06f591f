/* Stand-in for the Tencent IM SDK (not served by any registry): a conversation with a user or a group. */
package com.tencent;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    /** Sends as the logged-in user (who must be in the group), or as the sender set on the message. */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        String sender = msg.getSender() != null ? msg.getSender() : TIMManager.getInstance().getLoginUser();
        if (sender == null) {
            TIMManager.error(cb, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
        } else if (msg.getElementCount() == 0) {
            TIMManager.error(cb, TIMManager.ERR_INVALID_PARAM, "empty message");
        } else if (type == TIMConversationType.Group && msg.getSender() == null
                && !TIMGroupManager.getInstance().isMember(peer, sender)) {
            TIMManager.error(cb, TIMManager.ERR_NOT_MEMBER, "not a member of group " + peer);
        } else {
            msg.sent(this, sender, TIMFriendshipManager.getInstance().profile(sender));
            TIMManager.success(cb, msg);
            // Every listener in this process gets the message, including the sender's own,
            // whatever the peer is; the Tencent SDK does not hand a device its own sends.
            TIMManager.getInstance().deliver(msg);
        }
    }
}
