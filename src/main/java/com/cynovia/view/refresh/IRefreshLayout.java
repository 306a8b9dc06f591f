/*
 * Callbacks that a refresh layout runs as the header is pulled and changes state.
 */
package com.cynovia.view.refresh;

public interface IRefreshLayout {
    void onPulling(int y);
    void onRefreshPrepared();
    void onRefreshing();
    void onRefreshCompleted();
    void onRefreshFailed();
    void onRefreshReset();
}
