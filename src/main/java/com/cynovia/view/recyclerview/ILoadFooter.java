/*
 * Contract for a footer that shows one of four load states; the constants are the values
 * isCurrentState compares against.
 */
package com.cynovia.view.recyclerview;

import android.view.View;

public interface ILoadFooter {
    int STATE_NORMAL = 1;
    int STATE_LOADING = 2;
    int STATE_FAILED = 3;
    int STATE_COMPLETED = 4;

    /**
     * 当前状态是否为正在加载状态
     *
     * @return true为正在加载，反之false
     */
    boolean isLoading();

    /**
     * 设置出错时点击重试的监听器，点击后会立即将状态更改为 {@link ILoadFooter#STATE_LOADING}
     *
     * @param listener 点击监听器
     */
    void setOnRetryListener(View.OnClickListener listener);

    /**
     * 设置为正在加载的状态，此时会显示正在加载视图
     */
    void setLoading();

    /**
     * 设置为加载失败状态,此时会显示出错提示视图
     */
    void setLoadFailed();

    /**
     * 设置为加载完毕状态，此时会显示加载完毕提示
     */
    void setLoadCompleted();

    /**
     * LoadFooterView returns to STATE_NORMAL here, hiding both the loading view and the message.
     */
    void loadReset();

    boolean isCurrentState(int state);
}
