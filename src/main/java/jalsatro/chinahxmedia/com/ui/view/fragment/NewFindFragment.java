/*
 * Shows news subjects as a tab strip above a pager of per-subject pages. onBind wires a
 * CommonNavigator to the indicator and the pager, and subscribes to a "cache_clear" event that
 * asks the presenter to reload the subjects. The presenter answers through showNews, which
 * refreshes the tabs and replaces the pager adapter with one built from the subject ids, in tab
 * order. Views are bound with ButterKnife in onCreateView and unbound in onDestroyView.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.Toastor;
import jalsatro.chinahxmedia.com.base.BaseFragment;
import jalsatro.chinahxmedia.com.data.entity.NewsSubjectArray;
import jalsatro.chinahxmedia.com.data.entity.SubjectEntity;
import jalsatro.chinahxmedia.com.ui.contract.InfoContract;
import jalsatro.chinahxmedia.com.ui.model.InfoModel;
import jalsatro.chinahxmedia.com.ui.presenter.InfoPresenter;
import jalsatro.chinahxmedia.com.ui.view.adapter.NewsNavigatorAdapter;
import jalsatro.chinahxmedia.com.ui.view.adapter.NewsPagerAdapter;
import jalsatro.chinahxmedia.com.view.indicator.MagicIndicator;
import jalsatro.chinahxmedia.com.view.indicator.commonnavigator.CommonNavigator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cynovia.utils.DisplayUtils;

import java.util.ArrayList;

import rx.functions.Action1;

public class NewFindFragment extends BaseFragment<InfoPresenter, InfoModel> implements InfoContract.View {

    @BindView(R.id.info_news_subjects_indicator)
    MagicIndicator indicator;
    @BindView(R.id.info_news_pager)
    ViewPager news_pager;
    @BindView(R.id.view_status_bar_masking)
    View viewStatusBarMasking;
    /**
     * Holds the binding made in onCreateView, which onDestroyView releases.
     */
    Unbinder unbinder;

    private CommonNavigator mNavigator;
    /**
     * Kept so that showNews can push new subjects into the same tab adapter the navigator already
     * uses.
     */
    private NewsNavigatorAdapter mNewsNavigatorAdapter;

    @Override
    public int layoutResID() {
        return R.layout.fragment_new_find;
    }

    @Override
    public void onBind(View contentView, Bundle savedInstanceState) {
        mNavigator = new CommonNavigator(getContext());
        mNavigator.setAdapter(mNewsNavigatorAdapter = new NewsNavigatorAdapter(news_pager));
        mNavigator.setLeftPadding((int) DisplayUtils.dp2px(getContext(), 5f));
        mNavigator.setRightPadding((int) DisplayUtils.dp2px(getContext(), 5f));
        indicator.setNavigator(mNavigator);
        indicator.setViewPager(news_pager);
        // The 10dp margin is converted to pixels so the gap between pages has the same physical
        // size on any screen density.
        news_pager.setPageMargin((int) DisplayUtils.dp2px(getContext(), 10f));

        // Each "cache_clear" event posted on the RxManager triggers a fresh subject request from
        // the presenter.
        getRxManager().on("cache_clear", new Action1() {
            @Override
            public void call(Object o) {
                mPresenter.reachNewsSubjects();
            }
        });
    }

    @Override
    public void showNews(NewsSubjectArray subjects) {
        // Adjust mode is turned on only for 4 to 6 subjects, so 3 or 7 keep the default mode.
        // Nothing turns it back off, so a later call with a count outside the range keeps adjust
        // mode if an earlier call set it.
        if (subjects.size() >= 4 && subjects.size() <= 6) {
            mNavigator.setAdjustMode(true);
        }

        mNewsNavigatorAdapter.updateTabs(subjects);

        // Ids are collected in iteration order, so page i belongs to the subject shown on tab i.
        ArrayList<String> subjectIds = new ArrayList<>();
        for (SubjectEntity subject : subjects) {
            subjectIds.add(subject.getId());
        }
        // A new adapter on each call makes the pager rebuild its pages for the new subject list
        // instead of keeping the old ones.
        news_pager.setAdapter(new NewsPagerAdapter(getChildFragmentManager(), subjectIds));
    }

    @Override
    public void showMessage(String msg) {
        Toastor.show(msg);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the root view, so it runs after the base class has created it.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs once per created view, because unbinding a second time throws.
        unbinder.unbind();
    }
}
