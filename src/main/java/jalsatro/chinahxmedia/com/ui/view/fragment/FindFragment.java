/*
 * The view side of the find page. The presenter pushes categories, notices and bottom news through
 * the show methods, and this class turns them into tiles, a ticker and a list. onBind sizes the
 * status-bar mask, wires the ticker and pull-to-refresh, asks for the bottom news and adds the top
 * news fragment only on a fresh start. A pull-down reloads everything the presenter loads. The
 * finish, no-more and no-network callbacks all stop the spinner.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.Toastor;
import jalsatro.chinahxmedia.com.base.BaseFragment;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.data.entity.NewsEntity;
import jalsatro.chinahxmedia.com.data.entity.NewsSubjectArray;
import jalsatro.chinahxmedia.com.ui.contract.FindContract;
import jalsatro.chinahxmedia.com.ui.model.FindModel;
import jalsatro.chinahxmedia.com.ui.presenter.FindPresenter;
import jalsatro.chinahxmedia.com.ui.view.activity.FeedbackActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.FindNewsActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.InfoDetailActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.RankingActivity;
import jalsatro.chinahxmedia.com.ui.view.adapter.HomeExpressNewsAdapter;
import jalsatro.chinahxmedia.com.view.NoticeView;
import jalsatro.chinahxmedia.com.view.VpSwipeRefreshLayout;

import com.cynovia.app.StatusBarCompat;

import java.util.ArrayList;

/**
 * The find tab: notices, one tile per news category (each opening FindNewsActivity), the top news
 * (FindTopNewsFragment) and the news list below. Bound by FindFragment_ViewBinding.
 */
public class FindFragment extends BaseFragment<FindPresenter, FindModel> implements FindContract.View {

    /**
     * Set by the binding class; onBind reads several of them straight away, so binding has to
     * happen before onBind.
     */
    View statusBarMasking;
    ImageButton ibFindTop;
    ImageButton ibFindReport;
    NoticeView homeNotifyContent;
    RecyclerView rvFindBottomNews;
    VpSwipeRefreshLayout vpRefreshLayout;

    /**
     * Holds the category tiles; showNews empties and refills it on every call.
     */
    private LinearLayout mSubjects;

    @Override
    public int layoutResID() {
        return R.layout.fragment_find;
    }

    @Override
    public void onBind(View contentView, Bundle savedInstanceState) {
        // Only on KitKat and later does the mask take the status bar's height; on older versions
        // it keeps its layout height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            statusBarMasking.getLayoutParams().height = StatusBarCompat.getStatusBarHeight(getContext());
        mSubjects = (LinearLayout) contentView.findViewById(R.id.find_subjects);
        rvFindBottomNews.setLayoutManager(new LinearLayoutManager(getContext()));
        homeNotifyContent.setOnTipClickedListener((view, tip) -> {
            // A null tip opens nothing; otherwise the clone of the tip is what goes to the detail
            // screen under "hybridity".
            Hybridity hybridity = tip == null ? null : tip.clone();
            if (hybridity != null)
                startActivity(new Intent(getContext(), InfoDetailActivity.class).putExtra("hybridity", hybridity));
        });
        // The presenter loads the categories and notices when prepared; the news list is loaded here.
        vpRefreshLayout.setOnRefreshListener(() -> {
            mPresenter.onPrepared();
            mPresenter.reachFindBottomNews();
        });
        mPresenter.reachFindBottomNews();
        // On recreation the manager restores the top news fragment itself, so it is added only on
        // a fresh start. Adding it again would replace the restored one with a new instance.
        if (savedInstanceState == null)
            getChildFragmentManager().beginTransaction().replace(R.id.find_top_news, new FindTopNewsFragment()).commit();
    }

    /**
     * Handles the two header buttons by id; any other id does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_find_top:
                startActivity(RankingActivity.class);
                break;
            case R.id.ib_find_report:
                startActivity(FeedbackActivity.class);
                break;
        }
    }

    @Override
    public void showNews(NewsSubjectArray subjects) {
        mSubjects.removeAllViews();
        // One tile per category. Every tile gets zero width and weight 1, so the tiles share the
        // row evenly, e.g. five categories get a fifth each.
        for (int i = 0; i < subjects.size(); i++) {
            // Copied into finals so each tile's click keeps its own index, id and title; the loop
            // variable itself cannot be captured.
            final int position = i;
            final String id = subjects.get(i).getId();
            final String title = subjects.get(i).getName();
            TextView tile = new TextView(getContext());
            tile.setGravity(Gravity.CENTER);
            tile.setText(title);
            tile.setOnClickListener(v -> startActivity(new Intent(getContext(), FindNewsActivity.class)
                    .putExtra("position", position).putExtra("id", id).putExtra("title", title)));
            mSubjects.addView(tile, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
    }

    @Override
    public void showNotices(ArrayList<Hybridity> notices) {
        // The ticker copies the list into its own, shows the first notice and restarts its timer.
        homeNotifyContent.setTipList(notices);
    }

    @Override
    public void showFindBottomNews(NewsEntity news) {
        // A new adapter on every answer, so the list shows only the latest news rather than adding
        // to the earlier rows.
        rvFindBottomNews.setAdapter(new HomeExpressNewsAdapter(news, getActivity()));
    }

    @Override
    public void finishRefresh() {
        // Also reached through showNoMore and showNoNet, so the refresh spinner goes down after
        // either of those answers too.
        vpRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showNoMore() {
        finishRefresh();
    }

    @Override
    public void showNoNet() {
        finishRefresh();
    }

    @Override
    public void showMessage(String msg) {
        Toastor.show(msg);
    }
}
