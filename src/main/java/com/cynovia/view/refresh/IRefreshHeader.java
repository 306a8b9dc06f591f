/*
 * Contract for a pull-down header: five state codes, setters that switch between them, and state
 * queries.
 */
package com.cynovia.view.refresh;

public interface IRefreshHeader {

    int STATE_REFRESHING = 0;
    int STATE_NORMAL = 1;
    int STATE_REFRESH_PREPARED = 2;
    int STATE_COMPLETED = 3;
    int STATE_FAILED = 4;

    void setRefreshPrepared();
    void setRefreshing();
    void setRefreshCompleted();
    void setRefreshFailed();
    void refreshReset();

    boolean isRefreshing();
    boolean isCurrentState(int state);
}
