package jalsatro.chinahxmedia.com.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.data.entity.NewsEntity;

/**
 * Binds the expand arrow and detail text for the item at count, so a recycled row shows that
 * item's state and clicks on either view toggle it.
 */
public class ExpandableTextViewUtil {
    public static void toggle(View view, View view1, ImageView imageview, TextView textView, int count, boolean boo, NewsEntity file_ids) {
        Hybridity file_id = (Hybridity) file_ids.getList().get(count);
        ToggleOnclicListener tolis = new ToggleOnclicListener(imageview, textView, count, file_id);
        imageview.setImageResource(R.drawable.arrow_down);
        // boo is the saved state: true shows the text with the up arrow, false hides it; isDown is
        // set opposite so the first click flips it.
        if (boo) {//展开
            textView.setVisibility(View.VISIBLE);
            tolis.isDown = false;
            imageview.setImageResource(R.drawable.arrow_up);

        } else {//不展开
            textView.setVisibility(View.GONE);
            tolis.isDown = true;
            imageview.setImageResource(R.drawable.arrow_down);

        }
        view1.setOnClickListener(tolis);
        view.setOnClickListener(tolis);

    }
}
