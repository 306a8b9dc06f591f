/*
 * Click listener that flips one list row between expanded and collapsed. Each click toggles its
 * own isDown flag, writes the new state to the bound Hybridity item so a rebound row can restore
 * it, swaps the arrow image, and shows or hides the detail text.
 */
package jalsatro.chinahxmedia.com.utils;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;

public class ToggleOnclicListener implements View.OnClickListener {

    /**
     * True means the next click expands; whoever binds the row sets it to the opposite of the
     * saved state.
     */
    public boolean isDown = true;
    int position;
    Hybridity hybridity;
    TextView lines;
    private ImageView arrow;


    public ToggleOnclicListener(ImageView arrow, TextView lines, int position, Hybridity hybridity) {
        this.arrow = arrow;
        this.lines = lines;
        this.position = position;
        this.hybridity = hybridity;
    }

    @Override
    public void onClick(View v) {
        if (isDown) {//false 向上展开
            isDown = false;
            // The item stores true when expanded, which is the inverse of isDown after this click.
            hybridity.setIsdown(true);
            arrow.setImageResource(R.drawable.arrow_up);
            lines.setVisibility(View.VISIBLE);
        } else {//true 向下收起
            isDown = true;
            hybridity.setIsdown(false);
            lines.setVisibility(View.GONE);
            int now = lines.getHeight();
            Log.i("+++++>", now + "");
            arrow.setImageResource(R.drawable.arrow_down);

        }
    }
}
