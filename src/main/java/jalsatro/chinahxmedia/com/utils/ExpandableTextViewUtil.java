package jalsatro.chinahxmedia.com.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.data.entity.NewsEntity;

/**
 * Binds the expand arrow and detail text for the item at position, so a recycled row shows that
 * item's state and clicks on either view toggle it.
 */
public class ExpandableTextViewUtil {
    public static void toggle(View titleView, View spreadView, ImageView arrow, TextView detailView, int position, boolean expanded, NewsEntity news) {
        Hybridity item = news.getList().get(position);
        ToggleOnclicListener listener = new ToggleOnclicListener(arrow, detailView, position, item);
        arrow.setImageResource(R.drawable.arrow_down);
        // expanded is the saved state: true shows the text with the up arrow, false hides it;
        // isDown is set opposite so the first click flips it.
        if (expanded) {//展开
            detailView.setVisibility(View.VISIBLE);
            listener.isDown = false;
            arrow.setImageResource(R.drawable.arrow_up);

        } else {//不展开
            detailView.setVisibility(View.GONE);
            listener.isDown = true;
            arrow.setImageResource(R.drawable.arrow_down);

        }
        spreadView.setOnClickListener(listener);
        titleView.setOnClickListener(listener);

    }
}
