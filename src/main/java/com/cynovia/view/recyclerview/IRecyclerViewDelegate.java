/*
 * Header, footer and layout-manager operations that a RecyclerView hands to a helper.
 * RecyclerViewDelegate implements them over a HeaderAndFooterWrapper, and its shorter overloads
 * supply vertical, non-reversed defaults.
 */
package com.cynovia.view.recyclerview;

import android.view.View;

public interface IRecyclerViewDelegate {

	void addHeaderView(View view);

	void addFooterView(View view);

	void removeHeaderView(View view);

	void removeHeaderView(int position);

	void removeFooterView(View view);

	void removeFooterView(int position);

	boolean isHeaderViewAdded(View view);

	boolean isFooterViewAdded(View view);

	int getFootersViewCount();

	int getHeadersViewCount();

	void setLinearManager();

	void setLinearManager(int orientation, boolean reverseLayout);

	void setGridManager(int spanCount);

	void setGridManager(int spanCount, int orientation, boolean reverseLayout);

	void setStaggeredManager(int spanCount);

	void setStaggeredManager(int spanCount, int orientation);
}
