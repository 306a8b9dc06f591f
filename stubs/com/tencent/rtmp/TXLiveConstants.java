/* Stand-in for the Tencent live player SDK (not served by any registry): player event and render constants. */
package com.tencent.rtmp;

public class TXLiveConstants {
    public static final int PLAY_EVT_PLAY_BEGIN = 1;
    public static final int PLAY_EVT_PLAY_END = 2;
    public static final int PLAY_EVT_PLAY_LOADING = 3;
    public static final int PLAY_ERR_NET_DISCONNECT = -1;

    public static final int RENDER_MODE_FULL_FILL_SCREEN = 0;
    public static final int RENDER_ROTATION_PORTRAIT = 0;
}
