/* Stand-in for the Tencent IM SDK (not served by any registry): receives the messages delivered in this process. */
package com.tencent;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
