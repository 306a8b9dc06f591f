/*
 * Runs a news search screen with a tabbed news pager and a sliding search bar. The tabs and pages
 * appear only when the presenter calls showNews with the subject list. Typing in the search field
 * feeds a popup list of news results from NewsRepository, anchored under the search bar. The bar
 * slides out of view on the "scroll_hide" bus event and back on "scroll_show". It also returns
 * whenever the pager's scroll state changes. onBind creates mListPop and mNewsNavigatorAdapter, so
 * showNews and onBackPressed rely on it having run first.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.AppUtils;
import jalsatro.chinahxmedia.com.assit.Toastor;
import jalsatro.chinahxmedia.com.assit.listener.HidingScrollListener;
import jalsatro.chinahxmedia.com.base.BaseSimpleActivity;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.data.entity.NewsSubjectArray;
import jalsatro.chinahxmedia.com.data.entity.SubjectEntity;
import jalsatro.chinahxmedia.com.data.repository.NewsRepository;
import jalsatro.chinahxmedia.com.ui.contract.InfoContract;
import jalsatro.chinahxmedia.com.ui.model.InfoModel;
import jalsatro.chinahxmedia.com.ui.presenter.InfoPresenter;
import jalsatro.chinahxmedia.com.ui.view.adapter.NewsNavigatorAdapter;
import jalsatro.chinahxmedia.com.ui.view.adapter.NewsOneImageItemDelegate;
import jalsatro.chinahxmedia.com.ui.view.adapter.NewsPagerAdapter;
import jalsatro.chinahxmedia.com.ui.view.adapter.NewsSimpleItemDelegate;
import jalsatro.chinahxmedia.com.ui.view.adapter.NewsThirdImageItemDelegate;
import jalsatro.chinahxmedia.com.view.ListPopupWindow;
import jalsatro.chinahxmedia.com.view.XEditText;
import jalsatro.chinahxmedia.com.view.indicator.MagicIndicator;
import jalsatro.chinahxmedia.com.view.indicator.commonnavigator.CommonNavigator;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynovia.app.StatusBarCompat;
import com.cynovia.utils.DisplayUtils;
import com.cynovia.view.recyclerview.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;

public class CurrencyReadInnerSearchActivity extends BaseSimpleActivity<InfoPresenter, InfoModel>
        implements InfoContract.View {

    /**
     * These keys link each row delegate registered in onBind to the value returned by
     * getItemViewType. They must stay distinct.
     */
    private static final int ITEM_TYPE_SIMPLE = 1;
    private static final int ITEM_TYPE_ONE_IMAGE = 2;
    private static final int ITEM_TYPE_THIRD_IMAGE = 3;

    @BindView(R.id.currency_read_search_indicator)
    MagicIndicator indicator;

    @BindView(R.id.currency_read_news_pager)
    ViewPager news_pager;

    private NewsNavigatorAdapter mNewsNavigatorAdapter;
    private ListPopupWindow mListPop;

    @BindView(R.id.currency_read_search_bar)
    View search_bar;

    @BindView(R.id.currency_select_search_edit)
    XEditText search_edit;

    private final HidingScrollListener mListener = new HidingScrollListener() {
        @Override
        public void onHide() {
            search_bar.animate().translationY(-search_bar.getHeight())
                    .setInterpolator(new AccelerateInterpolator());
        }

        @Override
        public void onShow() {
            search_bar.animate().translationY(0)
                    .setInterpolator(new DecelerateInterpolator());
        }
    };

    @Override
    public int layoutResID() {
        return R.layout.activity_currency_read_search_inner;
    }

    @Override
    public void onBind(Bundle savedInstanceState) {
        StatusBarCompat.setColorNoTranslucent(this, ContextCompat.getColor(this, R.color.colorPrimary));

        final CommonNavigator navigator = new CommonNavigator(this);
        // The navigator adapter has no tabs until showNews supplies subjects.
        mNewsNavigatorAdapter = new NewsNavigatorAdapter(news_pager);
        navigator.setAdapter(mNewsNavigatorAdapter);
        navigator.setLeftPadding((int) DisplayUtils.dp2px(this, 5));
        navigator.setRightPadding((int) DisplayUtils.dp2px(this, 5));
        indicator.setNavigator(navigator);
        // Links the indicator to the pager so the highlighted tab follows swipes.
        indicator.setViewPager(news_pager);

        news_pager.setPageMargin((int) DisplayUtils.dp2px(this, 10f));

        // The height is read when the event arrives, so the bar moves up by exactly its measured
        // height and ends fully off its top edge.
        getRxManager().on("scroll_hide", o -> ViewCompat.animate(search_bar).translationY(-search_bar.getHeight())
                .setInterpolator(new AccelerateInterpolator()));
        getRxManager().on("scroll_show", o -> ViewCompat.animate(search_bar).translationY(0)
                .setInterpolator(new DecelerateInterpolator()));

        news_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // A negative translation means the bar is partly or fully hidden. Any scroll state
                // change, such as a drag starting or settling, brings it fully back.
                if (search_bar.getTranslationY() < 0) {
                    search_bar.animate().translationY(0)
                            .setInterpolator(new DecelerateInterpolator());
                }
            }
        });

        mListPop = new ListPopupWindow<>(this);
        // Results popup: search_edit supplies the query and the bus engine carries the work.
        // Load-more is enabled, and one delegate is registered per item type key.
        mListPop.setEngine(getRxManager())
                .setupWithEditText(search_edit)
                .setAnchorView(search_bar)
                .setLoadMoreEnabled(true)
                .setRepository(new NewsRepository())
                .addItemView(ITEM_TYPE_SIMPLE, new NewsSimpleItemDelegate())
                .addItemView(ITEM_TYPE_ONE_IMAGE, new NewsOneImageItemDelegate())
                .addItemView(ITEM_TYPE_THIRD_IMAGE, new NewsThirdImageItemDelegate())
                .registerItemViewTypeObserver(new BaseRecyclerAdapter.ItemViewTypeObserver<Hybridity>() {
                    // Layout is chosen by the number of pictures: none, exactly one, or several
                    @Override
                    public int getItemViewType(Hybridity news, int position) {
                        // For example, a pic array of length 1 gives ITEM_TYPE_ONE_IMAGE. Length 3
                        // gives ITEM_TYPE_THIRD_IMAGE. A null or empty array falls through to
                        // ITEM_TYPE_SIMPLE.
                        if (news.getPic() != null && news.getPic().length == 1) {
                            return ITEM_TYPE_ONE_IMAGE;
                        } else if (news.getPic() != null && news.getPic().length > 1) {
                            return ITEM_TYPE_THIRD_IMAGE;
                        }
                        return ITEM_TYPE_SIMPLE;
                    }
                });
        // Tapping the field's right-hand drawable runs the current query again.
        search_edit.setDrawableRightClickListener(view -> mListPop.reSearch());
    }

    @OnClick({R.id.back_arrow, R.id.currency_read_search_tab_scroller})
    public void onClick(View view) {
        if (view.getId() == R.id.back_arrow) {
            onBackPressed();
        } else if (view.getId() == R.id.currency_read_search_tab_scroller) {
            // Steps one page forward. On the last page ViewPager clamps the index, so nothing
            // moves.
            news_pager.setCurrentItem(news_pager.getCurrentItem() + 1);
        }
    }


    @Override
    public void showNews(NewsSubjectArray subjects) {
        // Tabs and pages are built from the same subjects in the same order, so tab i shows the
        // page for the i-th subject id.
        mNewsNavigatorAdapter.updateTabs(subjects);
        ArrayList<String> ids = new ArrayList<>();
        for (SubjectEntity subject : subjects) {
            ids.add(subject.getId());
        }
        // Each call installs a fresh adapter, replacing any pages from an earlier call. The action
        // bar height is passed to the pages.
        news_pager.setAdapter(new NewsPagerAdapter(getSupportFragmentManager(), ids,
                AppUtils.getActionBarSize(this)));
    }

    @Override
    public void showMessage(String s) {
        Toastor.show(s);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open results popup and only leaves the screen when none is showing.
        if (mListPop.isShowing()) {
            mListPop.dismiss();
        } else {
            super.onBackPressed();
        }
    }

}
