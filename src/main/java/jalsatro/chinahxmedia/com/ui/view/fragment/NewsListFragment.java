/*
 * Shows one news channel as a pull-to-refresh, multi-type list. The factories store the channel
 * id, page position and optional top padding as arguments, and onCreate reads them back, with
 * defaults when they are absent. onBind then wires the list: it pads the list, registers one
 * delegate per row type, and attaches a repository whose banner callback refreshes the carousel
 * row. It chooses each row's type from the item's keyword and picture count, and starts the first
 * fetch. Through the shared RxManager it listens for a per-position "scroll to top and refresh"
 * event and posts "scroll_hide"/"scroll_show" as the user scrolls.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.db.DbManager;
import jalsatro.chinahxmedia.com.assit.listener.HidingScrollListener;
import jalsatro.chinahxmedia.com.base.BaseFragment;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.data.repository.NewsRepository;
import jalsatro.chinahxmedia.com.ui.view.adapter.NewsCarouselItemDelegate;
import jalsatro.chinahxmedia.com.ui.view.adapter.NewsOneImageItemDelegate;
import jalsatro.chinahxmedia.com.ui.view.adapter.NewsSimpleItemDelegate;
import jalsatro.chinahxmedia.com.ui.view.adapter.NewsThirdImageItemDelegate;
import jalsatro.chinahxmedia.com.ui.view.adapter.OnRemoveItemListener;
import jalsatro.chinahxmedia.com.view.CarouselView;
import jalsatro.chinahxmedia.com.view.TRecyclerView;

import butterknife.BindView;

import com.cynovia.view.recyclerview.LoadMoreRecyclerView;
import com.cynovia.view.recyclerview.adapter.BaseRecyclerAdapter;

public class NewsListFragment extends BaseFragment {

    public static final String TAG = NewsListFragment.class.getSimpleName();

    /**
     * Row type ids shared by the delegate registration in onBind and the view type observer; each
     * value must stay distinct, or two delegates would claim the same rows.
     */
    private static final int ITEM_TYPE_SIMPLE = 1;
    private static final int ITEM_TYPE_ONE_IMAGE = 2;
    private static final int ITEM_TYPE_THIRD_IMAGE = 3;
    private static final int ITEM_TYPE_CAROUSEL = 4;

    @BindView(R.id.simple_recycler_view_ripe)
    TRecyclerView news_list;

    private NewsRepository mRepository;

    private CarouselView mCarouselView;
    private View mHeaderView;

    private String mClassId;
    private int mTopPadding;
    private int mPosition;

    public static NewsListFragment newInstance(String newsClassId, int topPadding, int position) {
        NewsListFragment newsFragment = new NewsListFragment();
        Bundle bundle = new Bundle();
        // Only this factory stores the padding; pages built with the two-argument factory read it
        // back as 0, so onBind skips its padding block.
        bundle.putInt("", topPadding);
        bundle.putString("news_class_id", newsClassId);
        bundle.putInt("news_fragment_position", position);
        newsFragment.setArguments(bundle);
        return newsFragment;
    }

    public static NewsListFragment newInstance(String newsClassId, int position) {
        NewsListFragment newsFragment = new NewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("news_class_id", newsClassId);
        bundle.putInt("news_fragment_position", position);
        newsFragment.setArguments(bundle);
        return newsFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        mClassId = bundle == null ? null : bundle.getString("news_class_id");
        // Missing arguments give channel id null, padding 0 and position -1, so no padding is
        // applied and the refresh listener reacts only to an event carrying -1.
        mTopPadding = bundle == null ? 0 : bundle.getInt("", 0);
        mPosition = bundle == null ? -1 : bundle.getInt("news_fragment_position", -1);
    }

    @Override
    public int layoutResID() {
        return R.layout.simple_recyclerview_ripe;
    }

    @Override
    public void onBind(View contentView, Bundle savedInstanceState) {

        if (mTopPadding != 0) {
            // Without clipToPadding(false) the top padding would stay empty while scrolling; with
            // it, rows scroll through the padded band.
            LoadMoreRecyclerView primitiveView = news_list.getSwipeRecyclerView().getInnerRecyclerView();
            primitiveView.setClipToPadding(false);
            primitiveView.setPadding(0, mTopPadding, 0, 0);
            int endOffset = news_list.getSwipeRecyclerView().getProgressViewEndOffset();
            // Moves the refresh indicator's resting point down by the padding so it appears below
            // the padded area, e.g. padding 120 and end offset 64 give a target of 184.
            news_list.getSwipeRecyclerView().setProgressViewEndTarget(false, mTopPadding + endOffset);
        }

        NewsCarouselItemDelegate carouselItemDelegate = new NewsCarouselItemDelegate();

        news_list.setLinearManager()
                .setRepository(mRepository = new NewsRepository())
                .addItemView(ITEM_TYPE_SIMPLE, new NewsSimpleItemDelegate())
                .addItemView(ITEM_TYPE_ONE_IMAGE, new NewsOneImageItemDelegate())
                .addItemView(ITEM_TYPE_THIRD_IMAGE, new NewsThirdImageItemDelegate())
                .addItemView(ITEM_TYPE_CAROUSEL, carouselItemDelegate);

        if (mRepository != null) {
            // Banners arrive separately from the list items, so they are handed to the carousel
            // delegate and the whole adapter is redrawn to show them.
            mRepository.setOnFetchBannersListener(list -> {
                carouselItemDelegate.setBanners(list);
                news_list.getAdapter().notifyDataSetChanged();
            });
        }

        // Puts the channel id in the request parameters before the initial fetch is started.
        news_list.putParam("news_class_id", mClassId).fetch();

        news_list.registerItemViewTypeObserver(new BaseRecyclerAdapter.ItemViewTypeObserver<Hybridity>() {
            @Override
            public int getItemViewType(Hybridity news, int position) {
                // The carousel is used only for the first row with keyword "top"; a "top" item at
                // position 2 falls through to the picture checks. One picture gives the one-image
                // row, two or more give the three-image row, and a null or empty picture array
                // gives the simple row.
                if (TextUtils.equals(news.getKeyword(), "top") && position == 0) {
                    return ITEM_TYPE_CAROUSEL;
                }
                if (news.getPic() != null && news.getPic().length == 1) {
                    return ITEM_TYPE_ONE_IMAGE;
                }
                if (news.getPic() != null && news.getPic().length > 1) {
                    return ITEM_TYPE_THIRD_IMAGE;
                }
                return ITEM_TYPE_SIMPLE;
            }
        });

        // Scroll back to top and refresh when this page's position is posted
        getRxManager().on(TAG + mPosition, data -> {
            // Each page subscribes under TAG plus its own position, and the payload is compared
            // with mPosition again; it must be an Integer, since the cast would fail on any other
            // type and unboxing a null throws.
            if (((Integer) data).intValue() == mPosition) {
                news_list.getSwipeRecyclerView().getInnerRecyclerView().scrollToPosition(0);
                news_list.refreshStart();
            }
        });

        news_list.getSwipeRecyclerView().addOnScrollListener(new HidingScrollListener() {
            @Override
            public void onHide() {
                // Both events carry a null payload; only the direction of the scroll is signalled.
                getRxManager().post("scroll_hide", null);
            }

            @Override
            public void onShow() {
                getRxManager().post("scroll_show", null);
            }
        });
    }

    /**
     * Posts "delete_item" only when the database reports that the collection entry was actually
     * removed.
     */
    private final OnRemoveItemListener<Hybridity> mListener = item -> {
        if (DbManager.getInstance().removeCollection(item)) {
            getRxManager().post("delete_item", item);
        }
    };
}
