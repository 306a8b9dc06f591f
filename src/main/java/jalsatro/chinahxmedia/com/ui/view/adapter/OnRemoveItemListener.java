/*
 * Callback through which a row hands back the item to be removed.
 */
package jalsatro.chinahxmedia.com.ui.view.adapter;

public interface OnRemoveItemListener<T> {
    void onRemove(T item);
}
