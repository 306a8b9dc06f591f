/*
 * Searches news by keyword as the user types, pages the results into a list, keeps a search
 * history and shows a row of hot tags. Each text change resets paging and calls search(), which
 * requests page `begin`; a matching, non-empty reply fills or extends the list, advances `begin`,
 * shows the list and saves the keyword under the "history" key in the default SharedPreferences.
 * Tapping a hot or history tag writes it into the edit box, which goes through the same
 * text-change path. A back press hides the results list when it is visible.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.rx.RxSubscriber;
import jalsatro.chinahxmedia.com.base.BaseFragment;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.data.entity.NewsEntity;
import jalsatro.chinahxmedia.com.data.repository.NewsHotsRepository;
import jalsatro.chinahxmedia.com.data.repository.NewsRepository;
import jalsatro.chinahxmedia.com.ui.view.adapter.NewsOneImageItemDelegate;
import jalsatro.chinahxmedia.com.ui.view.adapter.NewsSimpleItemDelegate;
import jalsatro.chinahxmedia.com.ui.view.adapter.NewsThirdImageItemDelegate;
import jalsatro.chinahxmedia.com.view.XEditText;
import jalsatro.chinahxmedia.com.view.flowlayout.FlowLayout;
import jalsatro.chinahxmedia.com.view.flowlayout.TagAdapter;
import jalsatro.chinahxmedia.com.view.flowlayout.TagFlowLayout;

import butterknife.BindView;

import com.app.aop.utils.Logger;
import com.cynovia.view.recyclerview.LoadMoreRecyclerView;
import com.cynovia.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.cynovia.view.recyclerview.adapter.MultiRecyclerAdapter;
import com.cynovia.view.recyclerview.decoration.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CommonSearchFragment extends BaseFragment implements BackHandledInterface {

    @BindView(R.id.currency_select_search_edit) XEditText search_edit;
    @BindView(R.id.currency_select_flow_layout) TagFlowLayout flow_layout;
    @BindView(R.id.search_history_flow_layout) TagFlowLayout flow_layout_history;
    @BindView(R.id.search_expand_view) LoadMoreRecyclerView search_list;
    @BindView(R.id.search_history_label) View history_label;
    @BindView(R.id.search_history_clear) View history_clear;

    /**
     * Current text of the search box, set on every text change; search() sends it and its
     * callbacks compare their captured keyword against it to spot stale replies.
     */
    private String mKeyWord;
    /**
     * Next page to request, starting at 1; reSearch resets it, and it only advances after a page
     * that returned items, so an empty or failed page is asked for again at the same number on the
     * next load-more.
     */
    private int begin = 1;
    private MultiRecyclerAdapter<Hybridity> mListAdapter;
    private FlowLayoutAdapter mAdapter, mHistoryAdapter;

    private static final int ITEM_TYPE_SIMPLE = 1;
    private static final int ITEM_TYPE_ONE_IMAGE = 2;
    private static final int ITEM_TYPE_THIRD_IMAGE = 3;
    /**
     * Created on the first search and reused afterwards, so each put of "key_word" replaces the
     * previous keyword on the same repository.
     */
    private NewsRepository mRepository;

    public static CommonSearchFragment newInstance() {
        CommonSearchFragment fragment = new CommonSearchFragment();
        return fragment;
    }


    @Override
    public int layoutResID() {
        return R.layout.fragment_common_search;
    }

    @Override
    public void onBind(View contentView, Bundle savedInstanceState) {
        search_edit.setHint(getString(R.string.hint_key_word_input));
        final HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(getContext())
                .drawable(R.drawable.common_list_divider).build();
        search_list.addItemDecoration(divider);
        final NewsSimpleItemDelegate simpleItemDelegate = new NewsSimpleItemDelegate();
        final NewsOneImageItemDelegate oneImageItemDelegate = new NewsOneImageItemDelegate();
        final NewsThirdImageItemDelegate thirdImageItemDelegate = new NewsThirdImageItemDelegate();
        mListAdapter = new MultiRecyclerAdapter<>(getContext());
        search_list.setAdapter(mListAdapter);
        mListAdapter.addItemViewDelegate(ITEM_TYPE_SIMPLE, simpleItemDelegate)
                .addItemViewDelegate(ITEM_TYPE_ONE_IMAGE, oneImageItemDelegate)
                .addItemViewDelegate(ITEM_TYPE_THIRD_IMAGE, thirdImageItemDelegate)
                .registerItemViewTypeObserver(new BaseRecyclerAdapter.ItemViewTypeObserver<Hybridity>() {
                    @Override
                    public int getItemViewType(Hybridity news, int position) {
                        // Chooses the row layout from the picture count: null or zero pictures
                        // give the simple row, exactly one gives the one-image row, two or more
                        // give the three-image row; for example, a three-element array maps to
                        // ITEM_TYPE_THIRD_IMAGE.
                        return (news.getPic() != null && news.getPic().length == 1) ? ITEM_TYPE_ONE_IMAGE : (news.getPic() != null && news.getPic().length > 1) ? ITEM_TYPE_THIRD_IMAGE : ITEM_TYPE_SIMPLE;
                    }
                });
        // Load-more calls search() without resetting, so it fetches page `begin` for the current
        // keyword and appends.
        search_list.setOnLoadMoreListener(this::search);
        search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke restarts from page 1, and an empty box hides the results without
                // sending a request; the three delegates get the same keyword that the request
                // uses.
                mKeyWord = String.valueOf(s);
                if (TextUtils.isEmpty(mKeyWord)) {
                    hide();
                } else {
                    simpleItemDelegate.setKeyWord(mKeyWord);
                    oneImageItemDelegate.setKeyWord(mKeyWord);
                    thirdImageItemDelegate.setKeyWord(mKeyWord);
                    reSearch();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Tapping the edit box's right drawable repeats the search from page 1 with the current
        // text.
        search_edit.setDrawableRightClickListener(view -> reSearch());
        flow_layout.setAdapter(mAdapter = new FlowLayoutAdapter());
        flow_layout_history.setAdapter(mHistoryAdapter = new FlowLayoutAdapter());
        // The history row is shown only when the key exists; the stored set is copied because
        // Android does not allow changes to the set returned by getStringSet.
        if (!hasHistory()) {
            history_label.setVisibility(View.GONE);
            flow_layout_history.setVisibility(View.GONE);
        } else {
            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
            final Set<String> datas = new HashSet<>(prefs.getStringSet("history", new HashSet<>()));
            Logger.e(datas.toString());
            showHistory(datas);
        }
        final NewsHotsRepository hotsRepository = new NewsHotsRepository();
        // Hot tags are loaded once, from page 0, and the subscription is added to the fragment's
        // RxManager.
        getRxManager().add(hotsRepository.getPageAt(0).subscribe(new RxSubscriber<ArrayList<String>>() {
            @Override
            public void onSucceed(ArrayList<String> labels) {
                mAdapter.setTagDatas(labels);
            }
        }));
        // Setting the text fires onTextChanged, so a tag tap searches for that tag; the cursor is
        // then moved to the end of the text.
        flow_layout.setOnTagClickListener((view, position, parent) -> {
            search_edit.setText(mAdapter.getItem(position));
            search_edit.setSelection(search_edit.length());
        });
        flow_layout_history.setOnTagClickListener((view, position, parent) -> {
            search_edit.setText(mHistoryAdapter.getItem(position));
            search_edit.setSelection(search_edit.length());
        });
        // After confirmation the key is removed, and the history label and row are hidden only if
        // the commit reports success.
        history_clear.setOnClickListener(v -> {
            new AlertDialog.Builder(getContext()).setTitle("提示")
                    .setMessage("是否确认清空所有历史记录？")
                    .setNegativeButton("不了", null)
                    .setPositiveButton("清空", (dialog, which) -> {
                        if (clearHistory()) {
                            history_label.setVisibility(View.GONE);
                            flow_layout_history.setVisibility(View.GONE);
                        }
                    }).show();
        });
    }

    /**
     * No-op with a log when the keyword is empty; otherwise requests page `begin` and on success
     * either replaces the list (page 1) or appends to it.
     */
    public void search() {
        if (TextUtils.isEmpty(mKeyWord)) {
            Logger.e("keyword is empty");
            return;
        }
        if (mRepository == null) {
            mRepository = new NewsRepository();
        }
        mRepository.put("key_word", mKeyWord);
        // Keyword and page are captured for the callbacks. Example: typing "a" then "ab" sends two
        // page-1 requests, and if the reply for "a" arrives after mKeyWord has become "ab" it is
        // ignored.
        final String keyword = mKeyWord;
        final int page = begin;
        getRxManager().add(mRepository.getPageAt(begin).subscribe(new RxSubscriber<NewsEntity>() {
            @Override
            public void onSucceed(NewsEntity response) {
                // A response for an older keyword or page is dropped.
                if (!keyword.equals(mKeyWord) || page != begin) {
                    return;
                }
                ArrayList<Hybridity> datas = response.getList();
                // An empty first page hides the list; an empty later page tells the list there is
                // nothing more to load.
                if (datas == null || datas.isEmpty()) {
                    if (begin == 1) {
                        hide();
                    } else {
                        search_list.loadMoreComplete(false);
                    }
                } else {
                    // The first page replaces the items and scrolls to the top; later pages are
                    // appended, and the result of addItems is passed to loadMoreComplete.
                    if (begin == 1) {
                        setItems(datas);
                        search_list.smoothScrollToPosition(0);
                    } else {
                        search_list.loadMoreComplete(addItems(datas));
                    }
                    begin++;
                    show();
                    // The keyword is saved after every non-empty page, later pages included; the
                    // set absorbs repeats.
                    saveHistory(mKeyWord);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                Logger.e(e.toString());
                // Stale failures are dropped the same way; a failure on page 1 is only logged,
                // while a later page marks the load-more as failed and keeps `begin` so a retry
                // asks for the same page.
                if (!keyword.equals(mKeyWord) || page != begin) {
                    return;
                }
                if (begin != 1) {
                    search_list.loadMoreFailure();
                }
            }
        }));
    }

    public void reSearch() {
        // The load-more state is reset before the request so the list can page again from the
        // start.
        begin = 1;
        search_list.loadMoreReset();
        // 重置
        search();
    }

    private void saveHistory(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Adding a keyword that is already stored leaves the set unchanged; being a HashSet, it
        // does not keep the order in which keywords were added.
        final Set<String> history = new HashSet<>(prefs.getStringSet("history", new HashSet<>()));
        history.add(keyword);
        // commit() writes synchronously and returns whether it succeeded; the history row is
        // refreshed only after a successful write.
        if (prefs.edit().putStringSet("history", history).commit()) {
            showHistory(history);
        }
    }

    /**
     * Makes the label and tag row visible, then replaces the tags with the set's contents in its
     * iteration order.
     */
    private void showHistory(Set<String> data) {
        if (!history_label.isShown()) {
            history_label.setVisibility(View.VISIBLE);
        }
        if (!flow_layout_history.isShown()) {
            flow_layout_history.setVisibility(View.VISIBLE);
        }
        List<String> list = new ArrayList<>();
        list.addAll(data);
        mHistoryAdapter.setTagDatas(list);
    }

    /**
     * Tests only whether the key exists, so an empty stored set still counts as history.
     */
    private boolean hasHistory() {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        return prefs.contains("history");
    }

    /**
     * Removing the key makes hasHistory() false the next time onBind runs.
     */
    private boolean clearHistory() {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        return prefs.edit().remove("history").commit();
    }

    private void setItems(ArrayList<Hybridity> list) {
        mListAdapter.setItems(list);
    }

    private boolean addItems(ArrayList<Hybridity> list) {
        return mListAdapter.addItems(list);
    }

    /**
     * Returns true only when the list was not shown and has now been made visible.
     */
    private boolean show() {
        if (!search_list.isShown()) {
            search_list.setVisibility(View.VISIBLE);
            Logger.e("show");
            return true;
        }
        return false;
    }

    /**
     * Returns true only when the list was shown and has now been hidden.
     */
    private boolean hide() {
        if (search_list.isShown()) {
            search_list.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    /**
     * Returns true only when the results list was visible and this call hid it, and false when it
     * was already hidden.
     */
    @Override
    public boolean onBackPressed() {
        return hide();
    }

    /**
     * Used for both the hot-tag row and the history row; each tag is a TextView inflated from
     * simple_currency_select_tag_item.
     */
    static class FlowLayoutAdapter extends TagAdapter<String> {

        @Override
        public View getView(FlowLayout parent, int position, String s) {
            final TextView textView = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_currency_select_tag_item, parent, false);
            textView.setText(s);
            return textView;
        }
    }
}
