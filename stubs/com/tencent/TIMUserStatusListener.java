/* Stand-in for the Tencent IM SDK (not served by any registry): told when the logged-in account is taken offline. */
package com.tencent;

public interface TIMUserStatusListener {
    void onForceOffline();
}
