/*
 * Contract for a helper that shows a given view or layout resource in place of a view, reports the
 * current one, and restores the original.
 */
package com.cynovia.view.helper;

import android.content.Context;
import android.view.View;

public interface IVaryViewHelper
{
	public abstract View getView();

	public abstract void showLayout(View view);

	public abstract View inflate(int layoutResId);

	public abstract Context getContext();

	public abstract void restoreView();

	View getCurrentLayout();

	void showLayout(int layoutResId);
}
