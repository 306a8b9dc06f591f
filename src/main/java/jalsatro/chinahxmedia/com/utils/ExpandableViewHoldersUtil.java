/*
 * Offers a static helper that takes a row's view holder, a view to expand and a first-open flag,
 * and leaves all three unchanged.
 */
package jalsatro.chinahxmedia.com.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ExpandableViewHoldersUtil {

    public static void openH(RecyclerView.ViewHolder holder, View expandView, boolean mOpenFirst) {

    }
}
