/* Stand-in for the Tencent live player SDK (not served by any registry): the (black) surface a player draws into; log text is only kept. */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    private boolean mLogDisabled;
    private Bundle mLastStatus;

    public TXCloudVideoView(Context context) {
        this(context, null);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void disableLog(boolean disable) {
        mLogDisabled = disable;
    }

    public void clearLog() {
        mLastStatus = null;
    }

    public void setLogText(Bundle status, Bundle event, int eventId) {
        if (!mLogDisabled && status != null) mLastStatus = status;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        clearLog();
    }
}
