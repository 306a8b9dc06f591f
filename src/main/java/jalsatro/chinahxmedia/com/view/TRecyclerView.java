/*
 * A RelativeLayout that inflates a swipe-refresh recycler, registers itself as that recycler's
 * refresh and load-more listener, and pages data from a Repository into a multi-type adapter.
 * Callers configure it with the chained setters (repository, item views, layout manager, params)
 * and then call fetch, reFetch or reFetchWithLoading. Each fetch waits 200 ms, hands mParams to
 * the repository and requests page begin. Page 1 replaces the adapter's items and later pages are
 * appended. While isFirst is true, LoadViewHelper's full loading, empty and error views are used
 * instead of the swipe and load-more indicators.
 */
package jalsatro.chinahxmedia.com.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.InstanceUtils;
import jalsatro.chinahxmedia.com.assit.LoadViewHelper;
import jalsatro.chinahxmedia.com.assit.rx.RxSubscriber;
import jalsatro.chinahxmedia.com.base.RxManager;
import jalsatro.chinahxmedia.com.data.Repository;
import jalsatro.chinahxmedia.com.data.RespArray;

import com.app.aop.utils.Logger;
import com.cynovia.view.recyclerview.LoadMoreRecyclerView;
import com.cynovia.view.recyclerview.SwipeRefreshRecyclerView;
import com.cynovia.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.cynovia.view.recyclerview.adapter.ItemViewDelegate;
import com.cynovia.view.recyclerview.adapter.MultiRecyclerAdapter;
import com.cynovia.view.recyclerview.decoration.FlexibleDividerDecoration;
import com.cynovia.view.recyclerview.decoration.HorizontalDividerItemDecoration;
import com.cynovia.view.recyclerview.decoration.VerticalDividerItemDecoration;
import com.cynovia.view.refresh.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TRecyclerView<T> extends RelativeLayout implements SwipeRefreshLayout.OnRefreshListener,
        LoadMoreRecyclerView.OnLoadMoreListener {

    private SwipeRefreshLayout.OnRefreshListener mRefreshListener;
    private CoreAdapter mCommAdapter;
    private SwipeRefreshRecyclerView recycler_view;

    /**
     * Number of the next page to request. It starts at 1, refresh, reFetch and the retry click set
     * it back to 1, and it grows only after a successful non-empty page.
     */
    private int begin = 1;
    /**
     * True until a page loads or a refresh or load-more runs. While it is true, fetch shows the
     * loading view, and empty or failed results go to showEmpty or showError instead of the swipe
     * indicators.
     */
    private boolean isFirst = true;
    private LoadViewHelper mHelper;
    private Repository<T> mRepository;
    private RxManager mRxManager = new RxManager();
    private String emptyMessage;
    /**
     * Default divider added by setLinearManager; addItemDecoration removes it so that a custom
     * decoration replaces it rather than stacking on it.
     */
    private FlexibleDividerDecoration divider;
    /**
     * Parameters passed to the repository before every page request; entries stay until
     * overwritten.
     */
    private Map<String, String> mParams = new HashMap<>();

    public TRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public TRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases what mRxManager holds: the two event handlers registered in initView and every
        // page request added in fetchFromNet.
        mRxManager.clear();
    }

    private void init(Context context) {
        // The adapter exists from construction but is attached to the recycler only by the first
        // fetch.
        mCommAdapter = new CoreAdapter(context);
        LayoutInflater.from(context)
                .inflate(R.layout.simple_recyclerview_2, this, true);
        initView(context);
    }

    private void initView(Context context) {

        recycler_view = (SwipeRefreshRecyclerView) findViewById(R.id.simple_recycler_view_2);
        recycler_view.setColorSchemeColors(ContextCompat.getColor(context, R.color.colorAccent));
        recycler_view.setHasFixedSize(true);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        recycler_view.setOnRefreshListener(this);
        recycler_view.setOnLoadMoreListener(this);

        // Removes from the adapter whatever object the "delete_item" event carries.
        mRxManager.on("delete_item", o -> mCommAdapter.removeItem(o));
        mRxManager.on("update_item", o -> {
            UpDateData upDateData = (UpDateData) o;
            // The update applies only when the repository's simple class name equals the item's
            // simple class name; otherwise this list ignores the event.
            if (mRepository.getClass().getSimpleName()
                    .equals(upDateData.item.getClass().getSimpleName())) {
                // With notify set, updateItem receives the position; without it, only the element
                // in the list from getItems is swapped, and no adapter method is called.
                if (upDateData.notify) {
                    mCommAdapter.updateItem(upDateData.item, upDateData.position);
                } else {
                    mCommAdapter.getItems()
                            .set(upDateData.position, upDateData.item);
                }
            }
        });
        // mFailure is a field initializer, so it is already assigned when the constructors reach
        // init and this line.
        mHelper = new LoadViewHelper(recycler_view, mFailure);
    }

    @Override
    public void onRefresh() {
        // The external listener is told first; the page reset and fetch below run whether or not
        // one is set.
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh();
        }
        // Clearing isFirst makes an empty or failed refresh only stop the swipe spinner and keep
        // the current items.
        isFirst = false;
        recycler_view.loadMoreReset();
        begin = 1;
        fetch();
    }

    @Override
    public void onLoadMore() {
        // begin already points past the last loaded page, so this requests the next page without
        // any reset.
        isFirst = false;
        fetch();
    }

    public void refreshStart() {
        recycler_view.refreshStart();
    }

    public SwipeRefreshRecyclerView getSwipeRecyclerView() {
        return recycler_view;
    }

    public CoreAdapter getAdapter() {
        return mCommAdapter;
    }

    public static class CoreAdapter<Data> extends MultiRecyclerAdapter<Data> {
        public CoreAdapter(Context context) {
            super(context);
        }
    }

    public TRecyclerView<T> addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        // Drops the default divider so that the given decoration is the only one added through
        // this view.
        if (divider != null) {
            recycler_view.removeItemDecoration(divider);
            divider = null;
        }
        recycler_view.addItemDecoration(itemDecoration);
        return this;
    }

    public TRecyclerView<T> setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recycler_view.setLayoutManager(layoutManager);
        return this;
    }

    public TRecyclerView<T> setGridManager(int spanCount) {
        recycler_view.setGridManager(spanCount);
        return this;
    }

    public TRecyclerView<T> setLinearManager() {
        return setLinearManager(LinearLayoutManager.VERTICAL, false);
    }

    public TRecyclerView<T> setLinearManager(int orientation,
                                             boolean reverseLayout) {
        // The divider is built once. If the view is set vertical and then horizontal, the
        // horizontal-line divider from the first call stays.
        if (divider == null) {
            if (orientation == LinearLayoutManager.VERTICAL) {
                divider = new HorizontalDividerItemDecoration.Builder(getContext()).drawable(R.drawable.common_list_divider)
                        .build();
            } else {
                divider = new VerticalDividerItemDecoration.Builder(getContext()).drawable(R.drawable.common_list_divider)
                        .build();
            }
            recycler_view.addItemDecoration(divider);
        }
        recycler_view.setLinearManager(orientation, reverseLayout);

        return this;
    }

    public TRecyclerView<T> setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public TRecyclerView<T> setLoadingViewPadding(int left, int top, int right, int bottom) {
        mHelper.setPadding(left, top, right, bottom);
        return this;
    }

    public TRecyclerView<T> setLoadingViewBackground(int color) {
        mHelper.setBackgroundColor(color);
        return this;
    }

    public TRecyclerView<T> emptyMessage(String message) {
        emptyMessage = message;
        return this;
    }

    public TRecyclerView<T> setRefreshEnabled(boolean enabled) {
        recycler_view.setEnabled(enabled);
        return this;
    }

    public TRecyclerView<T> setLoadMoreEnabled(boolean enabled) {
        recycler_view.setLoadMoreEnabled(enabled);
        return this;
    }

    public TRecyclerView<T> setRepository(Class<? extends Repository> repository) {
        // Creates the repository from its class through InstanceUtils.
        mRepository = InstanceUtils.getInstance(repository);
        return this;
    }

    public TRecyclerView<T> setRepository(Repository repository) {
        mRepository = repository;
        return this;
    }

    public TRecyclerView<T> addItemView(Class<? extends ItemViewDelegate> itemView) {
        mCommAdapter.addItemViewDelegate(InstanceUtils.getInstance(itemView));
        return this;
    }

    public TRecyclerView<T> addItemView(ItemViewDelegate itemView) {
        mCommAdapter.addItemViewDelegate(itemView);
        return this;
    }

    public TRecyclerView<T> addItemView(int viewType, Class<? extends ItemViewDelegate> itemView) {
        mCommAdapter.addItemViewDelegate(viewType, InstanceUtils.getInstance(itemView));
        return this;
    }

    public TRecyclerView<T> addItemView(int viewType, ItemViewDelegate itemView) {
        mCommAdapter.addItemViewDelegate(viewType, itemView);
        return this;
    }

    public TRecyclerView<T> addHeadView(View headerView) {
        recycler_view.addHeaderView(headerView);
        return this;
    }

    public TRecyclerView<T> addFooterView(View footerView) {
        recycler_view.addFooterView(footerView);
        return this;
    }

    public TRecyclerView<T> setOnItemClickListener(
            BaseRecyclerAdapter.OnItemClickListener onItemClickListener) {
        mCommAdapter.setOnItemClickListener(onItemClickListener);
        return this;
    }

    public TRecyclerView<T> registerItemViewTypeObserver(BaseRecyclerAdapter.ItemViewTypeObserver observer) {
        mCommAdapter.registerItemViewTypeObserver(observer);
        return this;
    }

    public TRecyclerView<T> addOnScrollListener(RecyclerView.OnScrollListener listener) {
        recycler_view.getInnerRecyclerView().addOnScrollListener(listener);
        return this;
    }

    public TRecyclerView<T> removeOnScrollListener(RecyclerView.OnScrollListener listener) {
        recycler_view.getInnerRecyclerView().removeOnScrollListener(listener);
        return this;
    }

    public boolean isEmpty() {
        // Also true when there is no adapter at all.
        return mCommAdapter == null || mCommAdapter.isEmpty();
    }

    public void showEmpty() {
        // Uses the custom message set through emptyMessage when it is non-empty, otherwise the
        // helper's default empty view.
        if (!TextUtils.isEmpty(emptyMessage)) {
            mHelper.showEmpty(emptyMessage);
        } else {
            mHelper.showEmpty();
        }
    }

    public void showLoading() {
        mHelper.showLoading();
    }

    public void restoreView() {
        mHelper.restore();
    }

    public void showError() {
        // The error view appears 300 ms later, not at once.
        postDelayed(() -> mHelper.showError(), 300);
    }

    /**
     * A repeated key replaces the old value; the change reaches the repository on the next
     * fetchFromNet.
     */
    public TRecyclerView putParam(String key, String value) {
        mParams.put(key, value);
        return this;
    }

    /**
     * Retry for the error view: it restarts from page 1 and leaves isFirst unchanged, so a retry
     * before any page has loaded shows the loading view again.
     */
    private final OnClickListener mFailure = v -> {
        begin = 1;
        fetch();
    };

    /**
     * Leaves isFirst as it is, so after a page has loaded it reloads page 1 through the refresh
     * path without the loading view.
     */
    public void reFetch() {
        begin = 1;
        recycler_view.loadMoreReset();
        fetch();
    }

    public void reFetchWithLoading() {
        // Forcing isFirst brings back the loading view and lets an empty or failed result show the
        // empty or error view.
        isFirst = true;
        begin = 1;
        recycler_view.loadMoreReset();
        fetch();
    }

    public void fetch() {
        // The adapter is attached lazily on the first fetch, after the caller has had the chance
        // to add item views.
        if (recycler_view.getInnerRecyclerView()
                .getAdapter() == null) {
            recycler_view.setAdapter(mCommAdapter);
        }

        if (isFirst) {
            showLoading();
        }

        // Without a repository the call only logs and no request is made.
        if (mRepository == null) {
            Logger.e("mRepository", "null");
        } else {
            postDelayed(this::fetchFromNet, 200);
        }
    }

    private void fetchFromNet() {
        mRepository.setParam(mParams);
        // The page is captured so both callbacks can drop stale results. If a refresh resets begin
        // to 1 while page 3 is in flight, page 3's result sees begin != 3 and is discarded.
        final int page = begin;
        mRxManager.add(mRepository.getPageAt(page)
                .subscribe(new RxSubscriber<T>() {
                    @Override
                    public void onSucceed(T response) {
                        if (page != begin) {
                            return;
                        }
                        // A RespArray yields its list and an ArrayList is used as is; any other
                        // response leaves list null and is handled as empty.
                        ArrayList list = null;
                        if (response instanceof RespArray) {
                            list = ((RespArray) response).getList();
                        } else if (response instanceof ArrayList) {
                            list = ((ArrayList) response);
                        }
                        if (list == null || list.isEmpty()) {
                            // An empty first load shows the empty view. An empty page 1 on refresh
                            // stops the spinner and keeps the old items. An empty later page
                            // reports that there is nothing more to load.
                            if (isFirst) {
                                showEmpty();
                            } else if (begin == 1) {
                                recycler_view.refreshComplete();
                            } else {
                                recycler_view.loadMoreComplete(false);
                            }
                        } else {
                            // Page 1 replaces all items and restores the content view; later pages
                            // are appended, and addItems' result tells the recycler whether more
                            // can load.
                            if (begin == 1) {
                                mCommAdapter.setItems(list);
                                recycler_view.refreshComplete();
                                restoreView();
                            } else {
                                boolean hasMore = mCommAdapter.addItems(list);
                                recycler_view.loadMoreComplete(hasMore);
                            }
                            // Advanced only here, so after an empty load-more the same page is
                            // requested again next time.
                            begin++;
                            isFirst = false;
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        Logger.e(e.toString());
                        // The same stale check as in onSucceed. On failure, begin is not advanced,
                        // so a retried load-more requests the same page.
                        if (page != begin) {
                            return;
                        }
                        // A first-load failure shows the error view, whose click runs mFailure. A
                        // failed refresh only stops the spinner, and a failed later page marks
                        // load-more as failed.
                        if (isFirst) {
                            showError();
                        } else if (begin == 1) {
                            recycler_view.refreshComplete();
                        } else {
                            recycler_view.loadMoreFailure();
                        }
                    }
                }));
    }

    /**
     * Payload for the "update_item" event: the position in the adapter, the new item, and whether to
     * notify the adapter.
     */
    public static class UpDateData {
        /**
         * Index into the adapter's item list; it is used for both the notifying and the silent
         * replacement.
         */
        public int position;
        public Object item;
        public boolean notify;

        public UpDateData(int position, Object item, boolean notify) {
            this.position = position;
            this.item = item;
            this.notify = notify;
        }
    }
}
