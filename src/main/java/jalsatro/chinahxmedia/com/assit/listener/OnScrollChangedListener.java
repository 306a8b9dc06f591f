/*
 * Single-method callback that passes the two int values l and t to the implementer.
 */
package jalsatro.chinahxmedia.com.assit.listener;

public interface OnScrollChangedListener {

	/**
	 * 滚动距离改变时执行此方法
	 */
	public void onScrollChanged(int l, int t);

}
