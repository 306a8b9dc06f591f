/*
 * Keeps a reference to an original view and to whichever view now occupies its slot in the parent.
 * showLayout removes the current view and inserts the new one at the same child index, so siblings
 * keep their order. Calls before the view is attached are silently ignored.
 */
package com.cynovia.view.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Swaps the given view in its parent for another view, at the same index and with the same layout
 * params, and puts it back on restoreView. The parent is looked up on the first swap.
 */
public class VaryViewHelper implements IVaryViewHelper {
    private final View mView;
    /**
     * Starts as mView, so the first swap finds the parent through the original view.
     */
    private View mCurrentView;

    public VaryViewHelper(View view) {
        mView = view;
        mCurrentView = view;
    }

    @Override
    public View getView() {
        return mView;
    }

    @Override
    public void showLayout(View view) {
        if (view == mCurrentView) {
            return;
        }
        ViewGroup parent = (ViewGroup) mCurrentView.getParent();
        // Not attached: the swap is dropped and mCurrentView stays the same.
        if (parent == null) {
            return;
        }
        int index = parent.indexOfChild(mCurrentView);
        parent.removeViewAt(index);
        // A view can have only one parent; addView would throw if it were still attached
        // elsewhere.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // mView's params every time, so each replacement takes the original's size.
        parent.addView(view, index, mView.getLayoutParams());
        mCurrentView = view;
    }

    @Override
    public void showLayout(int layoutResId) {
        showLayout(inflate(layoutResId));
    }

    @Override
    public View inflate(int layoutResId) {
        // With a null root, the layout's own root params are not applied; showLayout assigns
        // mView's instead.
        return LayoutInflater.from(getContext()).inflate(layoutResId, null, false);
    }

    @Override
    public Context getContext() {
        return mView.getContext();
    }

    @Override
    public void restoreView() {
        // Does nothing when mView is already shown.
        showLayout(mView);
    }

    @Override
    public View getCurrentLayout() {
        return mCurrentView;
    }
}
