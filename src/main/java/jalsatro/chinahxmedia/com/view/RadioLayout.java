/*
 * Keeps a checked flag on a frame layout and flips it on every click. performClick calls toggle,
 * toggle calls setChecked, and setChecked stores the flag, copies it into the selected state and
 * rebuilds the drawable state before it notifies the listener. Children can therefore react
 * through either state_checked or selected.
 */
package jalsatro.chinahxmedia.com.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * A layout that is checked or not, flipping on each tap. The checked state shows to the children
 * as state_checked (for those that duplicate the parent state) and as selected.
 */
public class RadioLayout extends FrameLayout implements Checkable {
    /**
     * One-entry state list that onCreateDrawableState merges in only while the layout is checked.
     */
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private boolean mChecked;
    private OnCheckedChangeListener mListener;

    public RadioLayout(Context context) {
        this(context, null);
    }

    public RadioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Being clickable makes the view take the touch and call performClick, so a tap toggles
        // the state even when no OnClickListener is set.
        setClickable(true);
    }

    /** The listener hears only real changes: setting the state it already has is silent. */
    @Override
    public void setChecked(boolean checked) {
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        // ViewGroup passes setSelected on to every child, so children see the state as selected
        // without duplicateParentState.
        setSelected(checked);
        // Forces onCreateDrawableState to run again; without it the background would keep the old
        // checked look until some other state changed.
        refreshDrawableState();
        if (mListener != null) {
            mListener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    public boolean performClick() {
        // The toggle runs before super.performClick, so an OnClickListener reading isChecked
        // already sees the new value.
        toggle();
        return super.performClick();
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Asks for one spare slot beyond the caller's, which is the room mergeDrawableStates needs
        // for state_checked.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (mChecked) {
            mergeDrawableStates(state, CHECKED_STATE_SET);
        }
        return state;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(RadioLayout view, boolean isChecked);
    }
}
