/*
 * Builds a modal progress dialog in code: a rounded translucent box holding a spinner and a text
 * line. The content is built once in the constructor, and setMessage only changes the text.
 */
package jalsatro.chinahxmedia.com.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small dark box with a spinner and a message, shown while a request runs; it is not cancelled
 * by touches outside it.
 */
public class WaitingDialog extends Dialog {
    private final TextView mMessage;

    public WaitingDialog(Context context) {
        super(context);
        // requestWindowFeature has to come before setContentView, or the window rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the rounded box visible, not the dialog's
        // default frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touches outside do not close the dialog; the back key is not blocked by this call.
        setCanceledOnTouchOutside(false);

        int pad = dp(16);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.HORIZONTAL);
        box.setGravity(Gravity.CENTER_VERTICAL);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(dp(8));
        box.setBackgroundDrawable(bg);

        // The spinner gets a fixed 32 dp square, so the box height does not depend on the default
        // ProgressBar size.
        box.addView(new ProgressBar(context), new LinearLayout.LayoutParams(dp(32), dp(32)));
        mMessage = new TextView(context);
        mMessage.setTextColor(Color.WHITE);
        mMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Left padding only, giving a 16 dp gap between the spinner and the text.
        mMessage.setPadding(pad, 0, 0, 0);
        box.addView(mMessage);
        setContentView(box);
    }

    private int dp(int value) {
        // Converts dp to pixels for this screen and truncates. For example, 8 dp at a density of
        // 2.75 gives 22.0, which becomes 22 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    public void setMessage(String message) {
        mMessage.setText(message);
    }
}
