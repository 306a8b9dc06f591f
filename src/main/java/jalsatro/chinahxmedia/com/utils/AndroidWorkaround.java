/*
 * Two static helpers. One guesses whether the device shows a software navigation bar. The other
 * makes a screen's first child exactly as tall as the visible window below its top edge, rechecked
 * on every layout pass.
 */
package jalsatro.chinahxmedia.com.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Keeps a screen's content above a soft navigation bar that can be shown and hidden.
 */
public class AndroidWorkaround {

    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources res = context.getResources();
        // The platform's own config flag is looked up by name; an id of 0 means the system does
        // not expose it.
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            return res.getBoolean(id);
        }
        // Fallback when that flag is absent: a device with neither a hardware menu key nor a
        // hardware back key is taken to have on-screen keys.
        return !ViewConfiguration.get(context).hasPermanentMenuKey()
                && !KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
    }

    /** Resizes the first child of content to the visible height whenever the bar comes or goes. */
    public static void assistActivity(View content) {
        // Nothing to resize when content is not a group or has no children.
        if (!(content instanceof ViewGroup) || ((ViewGroup) content).getChildCount() == 0) {
            return;
        }
        final View child = ((ViewGroup) content).getChildAt(0);
        child.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int mLastHeight;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                child.getWindowVisibleDisplayFrame(r);
                int[] location = new int[2];
                child.getLocationOnScreen(location);
                // The height runs from the child's top on screen down to the visible bottom, e.g.
                // a frame bottom of 1800 and a top of 75 give 1725.
                int usable = r.bottom - location[1];
                // Only a positive height that differs from the last one is applied. The
                // requestLayout it triggers fires this listener again, which then finds the same
                // height and stops instead of looping.
                if (usable > 0 && usable != mLastHeight) {
                    ViewGroup.LayoutParams lp = child.getLayoutParams();
                    lp.height = usable;
                    child.requestLayout();
                    mLastHeight = usable;
                }
            }
        });
    }
}
