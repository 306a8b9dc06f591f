/*
 * Shows a paged, pull-to-refresh list of news items grouped under month headers, requested ten at
 * a time with the fixed argument "105". onBind wires the list, adapter and listeners, then calls
 * fetchDatas. The subscriber sends each result to one of three places: the full-screen helper on
 * the first load, a list replacement on refresh, or an append on load more. generateDatas groups
 * each page by month for BigEventAdapter. Every callback reads and resets the shared isFirst and
 * begin state.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.ImageUtils;
import jalsatro.chinahxmedia.com.assit.LoadViewHelper;
import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.assit.rx.RxSubscriber;
import jalsatro.chinahxmedia.com.base.BaseFragment;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.data.entity.NewsEntity;
import jalsatro.chinahxmedia.com.ui.view.activity.InfoDetailActivity;

import butterknife.BindView;

import com.app.aop.utils.Logger;
import com.cynovia.view.recyclerview.RecyclerViewHolder;
import com.cynovia.view.recyclerview.SwipeRefreshRecyclerView;
import com.cynovia.view.recyclerview.adapter.ExpandAdapter;
import com.cynovia.view.recyclerview.decoration.HorizontalDividerItemDecoration;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class ActiveFragment extends BaseFragment {

    @BindView(R.id.simple_recycler_view_2)
    SwipeRefreshRecyclerView event_list;

    /**
     * True until the first ok response. While it is set, loading, empty and error states go
     * through mHelper instead of the list's refresh and load-more indicators.
     */
    private boolean isFirst = true;
    private LoadViewHelper mHelper;
    /**
     * The 1-based number of the next page to request. It advances only after an ok response, so a
     * failed load more asks for the same page again.
     */
    private int begin = 1;
    private BigEventAdapter mAdapter;

    @Override
    public int layoutResID() {
        return R.layout.fragment_big_event;
    }

    @Override
    public void onBind(View view, Bundle savedInstanceState) {
        event_list.setLinearManager();
        event_list.setAdapter(mAdapter = new BigEventAdapter(getContext()));
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(getContext())
                .drawable(R.drawable.common_list_divider).build();
        event_list.addItemDecoration(divider);
        mAdapter.setExpandable(false);
        // The list is not expandable, so a row click opens the detail screen with the tapped child
        // item as the "hybridity" extra.
        mAdapter.setOnExpandItemClickListener((holder, group, child) ->
                startActivity(new Intent(getContext(), InfoDetailActivity.class).putExtra("hybridity", mAdapter.getChild(group, child))));
        // A retry from the helper starts over: isFirst becomes true again so results drive the
        // helper, and the fetch is posted 200 ms later.
        mHelper = new LoadViewHelper(event_list, v -> {
            isFirst = true;
            begin = 1;
            event_list.postDelayed(this::fetchDatas, 200);
        });
        // Asks for page 1 again and resets the load-more footer. Because begin is 1, the response
        // replaces the list.
        event_list.setOnRefreshListener(() -> {
            begin = 1;
            event_list.loadMoreReset();
            fetchDatas();
        });
        event_list.setOnLoadMoreListener(this::fetchDatas);
        fetchDatas();
    }

    private void fetchDatas() {
        if (isFirst) {
            mHelper.showLoading();
        }
        // The page is captured so the response can be compared with begin, which may have moved by
        // the time it arrives.
        final int page = begin;
        getRxManager().add(RxHelper.wrap(RxHelper.getService().getNews(page, 10, "105", null), true).subscribe(new RxSubscriber<NewsEntity>() {

            @Override
            public void onSucceed(NewsEntity newsEntity) {
                // Drops stale responses. If page 3 is loading and the user refreshes, begin
                // becomes 1, so the page 3 result (3 != 1) is ignored.
                if (page != begin) {
                    return;
                }
                if (newsEntity.ok()) {
                    if (isFirst) {
                        mAdapter.setItems(generateDatas(newsEntity.getList()), true);
                        mHelper.restore();
                        isFirst = !isFirst;
                    } else if (begin == 1) {
                        mAdapter.setItems(generateDatas(newsEntity.getList()), true);
                        event_list.refreshComplete();
                    } else {
                        mAdapter.addItems(generateDatas(newsEntity.getList()), true);
                        event_list.loadMoreComplete(true);
                    }
                    begin++;
                } else {
                    // On a not-ok response, the first load shows the empty state. A refresh or
                    // load more only stops its indicator, and load more passes false where a
                    // success passes true.
                    if (isFirst) {
                        mHelper.showEmpty();
                    } else if (begin == 1) {
                        event_list.refreshComplete();
                    } else {
                        event_list.loadMoreComplete(false);
                    }
                }
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                Logger.e(e.toString());
                if (page != begin) {
                    return;
                }
                // Routed like the not-ok case, except that the first load shows the error state,
                // whose retry runs the helper callback set in onBind.
                if (isFirst) {
                    mHelper.showError();
                } else if (begin == 1) {
                    event_list.refreshComplete();
                } else {
                    event_list.loadMoreComplete(false);
                }
            }

        }));
    }

    // Groups consecutive items that share the same month into one entry.
    private ArrayList<ExpandAdapter.Entry<String, ArrayList<Hybridity>>> generateDatas(ArrayList<Hybridity> hybridities) {
        ArrayList<ExpandAdapter.Entry<String, ArrayList<Hybridity>>> results = new ArrayList<>();
        // Each outer pass starts a group at index i, and the inner loop moves i forward. Items in
        // months 3, 3, 2, 3 give "3月" with two items, "2月" with one, and a second "3月" with one.
        for (int i = 0, count = hybridities.size(); i < count; ) {
            Hybridity hybridity = hybridities.get(i);
            Calendar calendar = getCalendar(hybridity.getDate());
            int month = calendar.get(Calendar.MONTH);
            ArrayList<Hybridity> monthItems = new ArrayList<>();
            // The update clause copies j into i. When the month changes, i already points at the
            // next group's first item, and after the last item it equals count. The first pass
            // compares an item with itself, so no group is empty. Only MONTH is compared, so the
            // same month of different years merges when adjacent.
            for (int j = i; j < count; j++, i = j) {
                Calendar itemCalendar = getCalendar(hybridities.get(j).getDate());
                Hybridity item = hybridities.get(j);
                int itemMonth = itemCalendar.get(Calendar.MONTH);
                if (month != itemMonth) break;
                monthItems.add(item);
            }
            ExpandAdapter.Entry<String, ArrayList<Hybridity>> entry =
                    new ExpandAdapter.Entry<>(String.valueOf(calendar.get(Calendar.MONTH) + 1) + "月", monthItems);
            results.add(entry);
        }

        return results;
    }

    /**
     * Parses a yyyy-MM-dd string into a default-locale Calendar, using a new formatter on every
     * call.
     */
    static Calendar getCalendar(String date) {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            calendar.setTime(format.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    static class BigEventAdapter extends ExpandAdapter<String, Hybridity> {
        public BigEventAdapter(Context mContext) {
            super(mContext);
        }

        @Override
        public RecyclerViewHolder createGroupHolder(ViewGroup parent) {
            return new RecyclerViewHolder(LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.item_active_group, parent, false));
        }

        @Override
        public RecyclerViewHolder createChildHolder(ViewGroup parent) {
            return new RecyclerViewHolder(LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.item_active, parent, false));
        }

        @Override
        public void onBindGroupHolder(RecyclerViewHolder holder, int groupPosition) {
            holder.setText(R.id.item_active_month, getGroup(groupPosition));
        }

        @Override
        public void onBindChildHolder(RecyclerViewHolder holder, int groupPosition, int childPosition, int position) {
            Hybridity hybridity = getChild(groupPosition, childPosition);
            // Passes the first picture when the array is non-empty, and null otherwise.
            ImageUtils.display(holder.getImageView(R.id.item_active_image),
                    hybridity.getPic() != null && hybridity.getPic().length > 0
                            ? hybridity.getPic()[0] : null);
            holder.setText(R.id.item_active_date, holder.getContext().
                    getString(R.string.active_date, hybridity.getDate(), hybridity.getTime()));
            TextView textView = holder.findView(R.id.item_active_title);
            textView.setText(hybridity.getTitle());
        }
    }

}
