package jalsatro.chinahxmedia.com.assit.listener;

/**
 * 空事件响应接口
 * 
 */
public interface OnEmptyListener {

	/**
	 * 数据空时的操作
	 */
	public void onEmpty();
}
