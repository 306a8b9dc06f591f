/* Stand-in for the Tencent live player SDK (not served by any registry): reports a version. */
package com.tencent.rtmp;

public class TXRtmpApi {
    public static int[] getSDKVersion() {
        return new int[]{1, 0, 0};
    }
}
