/*
 * Swaps a wrapped view for a loading, error or empty layout through an IVaryViewHelper, and
 * restore() asks the helper to put the wrapped view back. Each show call inflates a fresh layout
 * and applies the padding and background color stored at that moment. Call setPadding and
 * setBackgroundColor before a show call for them to take effect.
 */
package jalsatro.chinahxmedia.com.assit;

import android.support.annotation.ColorInt;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;

import com.cynovia.view.helper.IVaryViewHelper;
import com.cynovia.view.helper.VaryViewHelper;

public class LoadViewHelper {

    private IVaryViewHelper helper;
    /**
     * May be null; when set, it goes on the retry button of the error layout and on the whole
     * empty layout.
     */
    private View.OnClickListener retryListener;
    /**
     * 0 means keep the layout's own background, so fully transparent black cannot be applied.
     */
    private int backgroundColor;

    private int left;
    private int top;
    private int right;
    private int bottom;

    public LoadViewHelper(View view, View.OnClickListener retryListener) {
        this(new VaryViewHelper(view), retryListener);
    }

    public LoadViewHelper(IVaryViewHelper helper, View.OnClickListener retryListener) {
        this.helper = helper;
        this.retryListener = retryListener;
    }

    /**
     * A null text leaves the layout's default message, because TextUtils.isEmpty(null) is true.
     */
    public void showError() {
        showError(null);
    }

    /**
     * Resolves the resource through the helper's context before delegating to the String overload.
     */
    public void showError(@StringRes int errorText) {
        showError(helper.getContext().getString(errorText));
    }

    public void showError(String errorText) {
        View layout = helper.inflate(R.layout.layout_load_error);
        layout.setPadding(left, top, right, bottom);
        if (backgroundColor != 0) {
            layout.setBackgroundColor(backgroundColor);
        }
        TextView textView = (TextView) layout.findViewById(R.id.tv_load_error);
        if (!TextUtils.isEmpty(errorText)) {
            textView.setText(errorText);
        }
        Button button = (Button) layout.findViewById(R.id.btn_load_failed_retry);
        if (retryListener != null) {
            button.setOnClickListener(retryListener);
        }
        helper.showLayout(layout);
    }

    public void showLoading() {
        View layout = helper.inflate(R.layout.layout_loading);
        if (backgroundColor != 0) {
            layout.setBackgroundColor(backgroundColor);
        }
        layout.setPadding(left, top, right, bottom);
        helper.showLayout(layout);
    }

    public void showEmpty() {
        View layout = helper.inflate(R.layout.layout_empty);
        if (backgroundColor != 0) {
            layout.setBackgroundColor(backgroundColor);
        }
        layout.setPadding(left, top, right, bottom);
        if (retryListener != null) {
            layout.setOnClickListener(retryListener);
        }
        helper.showLayout(layout);
    }

    /**
     * Unlike showError, the message is always set, so null or "" replaces the default text with
     * nothing.
     */
    public void showEmpty(String message){
        View layout = helper.inflate(R.layout.layout_empty);
        if (backgroundColor != 0) {
            layout.setBackgroundColor(backgroundColor);
        }
        layout.setPadding(left, top, right, bottom);
        TextView tv_empty=(TextView)layout.findViewById(R.id.tv_load_empty);
        tv_empty.setText(message);
        if (retryListener != null) {
            layout.setOnClickListener(retryListener);
        }
        helper.showLayout(layout);
    }

    /**
     * Only stores the values; a layout already on screen keeps its old padding until the next show
     * call.
     */
    public void setPadding(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public void setBackgroundColor(@ColorInt int color) {
        backgroundColor = color;
    }

    public void restore() {
        helper.restoreView();
    }

}
