/* Stand-in for the Tencent IM SDK (not served by any registry): a message: its elements, and once sent its sender, conversation and time. */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private final List<TIMElem> elems = new ArrayList<>();
    private String sender;
    private TIMUserProfile senderProfile;
    private TIMConversation conversation;
    private long timestamp;

    public int addElement(TIMElem elem) {
        if (elem == null) return 1;
        elems.add(elem);
        return 0;
    }

    public int getElementCount() {
        return elems.size();
    }

    public TIMElem getElement(int i) {
        return elems.get(i);
    }

    public String getSender() {
        return sender;
    }

    /** Test hook: sends the message as another user (as if from another device). */
    public void setSender(String sender) {
        this.sender = sender;
    }

    public TIMUserProfile getSenderProfile() {
        return senderProfile;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    /** Seconds since the epoch at which it was sent. */
    public long timestamp() {
        return timestamp;
    }

    public boolean isSelf() {
        return sender != null && sender.equals(TIMManager.getInstance().getLoginUser());
    }

    void sent(TIMConversation conversation, String sender, TIMUserProfile profile) {
        this.conversation = conversation;
        this.sender = sender;
        this.senderProfile = profile;
        // Taken from the device clock when sent; the Tencent SDK gives the server's time.
        this.timestamp = System.currentTimeMillis() / 1000;
    }
}
