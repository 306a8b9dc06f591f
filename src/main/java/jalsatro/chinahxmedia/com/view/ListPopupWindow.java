/*
 * Shows a dropdown list of search results under an anchor view, loaded page by page from a
 * Repository as the user types into an EditText. Each text change stores the keyword and calls
 * reSearch, which bumps a search id, resets the page counter to 1 and calls search. search puts
 * the keyword on the repository and requests page begin; the subscriber drops any result whose
 * captured id no longer matches, so only the newest query changes the list. A first page replaces
 * the items and shows the popup, an empty first page dismisses it, and later pages from load-more
 * scrolling are appended. setEngine, setRepository and setAnchorView must be called before results
 * can appear, since search and show log and return when those are missing.
 */
package jalsatro.chinahxmedia.com.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.rx.RxSubscriber;
import jalsatro.chinahxmedia.com.base.RxManager;
import jalsatro.chinahxmedia.com.data.Repository;
import jalsatro.chinahxmedia.com.data.RespArray;

import com.app.aop.utils.Logger;
import com.cynovia.view.recyclerview.LoadMoreRecyclerView;
import com.cynovia.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.cynovia.view.recyclerview.adapter.ItemViewDelegate;
import com.cynovia.view.recyclerview.adapter.MultiRecyclerAdapter;
import com.cynovia.view.recyclerview.decoration.HorizontalDividerItemDecoration;

import java.util.ArrayList;

public class ListPopupWindow<Data, T> extends PopupWindow {
    private final MultiRecyclerAdapter<Data> mAdapter;
    private RxManager mRxManager;
    private Repository<T> mRepository;
    private String mKeyWord;
    /**
     * Next page number to request; while it is 1, a response replaces the list instead of
     * appending to it.
     */
    private int begin = 1;
    /**
     * Incremented by every reSearch; each request keeps the value it started with, and its
     * response is ignored once this has moved on.
     */
    private int mSearchId;
    private View mAnchor;

    private LoadMoreRecyclerView mContentView;
    private OnKeyWordChangeListener mListener;


    public ListPopupWindow(Context context) {
        this(context, null);
    }

    /**
     * Load-more is off until setLoadMoreEnabled(true); the delegate is optional and more can be
     * added later with addItemView.
     */
    public ListPopupWindow(Context context, ItemViewDelegate<Data> delegate) {
        mContentView = (LoadMoreRecyclerView) LayoutInflater.from(context).inflate(R.layout.simple_recyclerview_4, null);
        mContentView.setLoadMoreEnabled(false);
        setContentView(mContentView);

        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Keeps the soft keyboard usable while the popup covers the screen, so typing into the
        // EditText can continue.
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.colorWindow)));

        mContentView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .drawable(R.drawable.common_list_divider).build());

        mAdapter = new MultiRecyclerAdapter<>(context);
        mContentView.setAdapter(mAdapter);
        if (delegate != null) {
            mAdapter.addItemViewDelegate(delegate);
        }

        // Load-more calls search, not reSearch, so begin and the search id are kept and the next
        // page of the same query is fetched.
        mContentView.setOnLoadMoreListener(new LoadMoreRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                search();
            }
        });
    }

    public ListPopupWindow setEngine(RxManager rxManager) {
        this.mRxManager = rxManager;
        return this;
    }

    public ListPopupWindow setLoadMoreEnabled(boolean enabled) {
        mContentView.setLoadMoreEnabled(enabled);
        return this;
    }

    public ListPopupWindow addItemView(ItemViewDelegate<Data> itemViewDelegate) {
        mAdapter.addItemViewDelegate(itemViewDelegate);
        return this;
    }

    public ListPopupWindow addItemView(int viewType, ItemViewDelegate<Data> itemViewDelegate) {
        mAdapter.addItemViewDelegate(viewType, itemViewDelegate);
        return this;
    }

    public ListPopupWindow registerItemViewTypeObserver(BaseRecyclerAdapter.ItemViewTypeObserver itemViewTypeObserver) {
        mAdapter.registerItemViewTypeObserver(itemViewTypeObserver);
        return this;
    }

    public ListPopupWindow setAnchorView(View view) {
        this.mAnchor = view;
        return this;
    }

    public ListPopupWindow setRepository(Repository<T> repository) {
        this.mRepository = repository;
        return this;
    }

    public ListPopupWindow setItemSilent(Data item, int pos) {
        mAdapter.setItemSilent(item, pos);
        return this;
    }

    public ListPopupWindow setupWithEditText(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // An empty text still overwrites mKeyWord, so a load-more firing after the popup
                // closes finds no keyword and returns early.
                mKeyWord = String.valueOf(charSequence);
                if (TextUtils.isEmpty(mKeyWord)) {
                    ListPopupWindow.this.dismiss();
                } else {
                    // The listener hears each non-empty keyword before the new search starts.
                    if (mListener != null) {
                        mListener.onChange(mKeyWord);
                    }
                    reSearch();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        return this;
    }

    public ListPopupWindow setOnKeyWordChangeListener(ListPopupWindow.OnKeyWordChangeListener listener) {
        this.mListener = listener;
        return this;
    }

    public ListPopupWindow setOnItemClickListener(BaseRecyclerAdapter.OnItemClickListener listener) {
        mAdapter.setOnItemClickListener(listener);
        return this;
    }

    public MultiRecyclerAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Must run for a new keyword: without the id bump, a slow reply to the old keyword could still
     * fill the list.
     */
    public void reSearch() {
        mSearchId++;
        begin = 1;
        mContentView.loadMoreReset();
        search();
    }

    @SuppressWarnings("unchecked")
    public void search() {
        if (TextUtils.isEmpty(mKeyWord)) {
            Logger.e("keyword is empty");
            return;
        }
        if (mRxManager == null) {
            Logger.e("RxManager is null");
            return;
        }
        if (mRepository == null) {
            Logger.e("Repository is null");
            return;
        }
        // The repository is shared across calls, so this overwrites the keyword of any earlier
        // search.
        mRepository.put("key_word", mKeyWord);
        final int searchId = mSearchId;
        mRxManager.add(mRepository.getPageAt(begin).subscribe(new RxSubscriber<T>() {
            @Override
            public void onSucceed(T response) {
                if (searchId != mSearchId) {
                    return;
                }
                // Only RespArray and ArrayList responses give items; any other type leaves lists
                // null and is handled like an empty page.
                ArrayList<Data> lists = null;
                if (response instanceof RespArray) {
                    lists = ((RespArray) response).getList();
                } else if (response instanceof ArrayList) {
                    lists = (ArrayList) response;
                }
                // An empty first page means no matches, so the popup closes; an empty later page
                // ends load-more with no more data.
                if (lists == null || lists.isEmpty()) {
                    if (begin == 1) {
                        ListPopupWindow.this.dismiss();
                    } else {
                        mContentView.loadMoreComplete(false);
                    }
                    return;
                }

                // Example: the first reply with begin 1 sets the items, scrolls to the top and
                // makes begin 2; the next load-more asks for page 2 and appends it.
                if (begin == 1) {
                    setItems(lists);
                    mContentView.smoothScrollToPosition(0);
                } else {
                    mContentView.loadMoreComplete(addItems(lists));
                }
                begin++;
                // Runs after every non-empty page, so the width is taken again from the anchor
                // each time.
                show();
            }

            @Override
            public void onFailed(Throwable e) {
                // A failed first page leaves the list as it was; a failed later page marks
                // load-more as failed so the footer can reflect it.
                super.onFailed(e);
                if (searchId != mSearchId) {
                    return;
                }
                if (begin != 1) {
                    mContentView.loadMoreFailure();
                }
            }
        }));
    }

    private void setItems(ArrayList<Data> items) {
        mAdapter.setItems(items);
    }

    private boolean addItems(ArrayList<Data> items) {
        return mAdapter.addItems(items);
    }

    /**
     * Width follows the anchor's width at the moment of the call, so an anchor not yet laid out
     * gives width 0.
     */
    public void show() {
        if (mAnchor == null) {
            Logger.e("Anchor View is null");
            return;
        }
        setWidth(mAnchor.getWidth());
        showAsDropDown(mAnchor);
    }

    /**
     * Receives each non-empty keyword typed into the EditText given to setupWithEditText.
     */
    public interface OnKeyWordChangeListener {
        void onChange(String keywords);
    }
}
