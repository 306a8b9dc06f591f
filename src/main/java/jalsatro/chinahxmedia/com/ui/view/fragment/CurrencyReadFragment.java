/*
 * Shows news subject tabs above a ViewPager with one page per subject. onBind connects a
 * CommonNavigator, fed by NewsNavigatorAdapter, to both the indicator and the pager. It also asks
 * the presenter for subjects again whenever a "cache_clear" event arrives. showNews then fills the
 * tabs and swaps in a NewsPagerAdapter built from the subject ids. Views are bound in onCreateView
 * and released in onDestroyView.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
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

/**
 * 币种界面的fragment
 */
public class CurrencyReadFragment
    extends BaseFragment<InfoPresenter, InfoModel>
    implements InfoContract.View {

  @BindView(R.id.info_news_subjects_indicator) MagicIndicator indicator;
  @BindView(R.id.info_news_pager) ViewPager news_pager;

  private CommonNavigator mNavigator;
  private NewsNavigatorAdapter mNewsNavigatorAdapter;
  @BindView(R.id.view_status_bar_masking) View viewStatusBarMasking;
  Unbinder unbinder;

  @Override public int layoutResID() {
    return R.layout.fragment_currency_read;
  }

  @Override public void onBind(View contentView, Bundle savedInstanceState) {

    //初始化导航
    mNavigator = new CommonNavigator(getContext());
    // The navigator adapter holds the pager, so tab taps can switch pages.
    mNewsNavigatorAdapter = new NewsNavigatorAdapter(news_pager);
    mNavigator.setAdapter(mNewsNavigatorAdapter);

    mNavigator.setLeftPadding((int) DisplayUtils.dp2px(getContext(), 5));
    mNavigator.setRightPadding((int) DisplayUtils.dp2px(getContext(), 5));

    indicator.setNavigator(mNavigator);
    indicator.setViewPager(news_pager);

    news_pager.setPageMargin((int) DisplayUtils.dp2px(getContext(), 10));
    getRxManager().on("cache_clear",o-> mPresenter.reachNewsSubjects());
  }

  @Override public void showNews(NewsSubjectArray newsSubjectArray) {
    // Adjust mode is used only for 4 to 6 subjects: 5 turns it on, while 3 or 7 leave it as it
    // was. Nothing here turns it off again, so a later call with more subjects keeps it on.
    if (newsSubjectArray.size() >= 4 && newsSubjectArray.size() <= 6) {
      mNavigator.setAdjustMode(true);
    }

    mNewsNavigatorAdapter.updateTabs(newsSubjectArray);

    ArrayList<String> ids = new ArrayList<>();

    for (SubjectEntity s : newsSubjectArray) {
      ids.add(s.getId());
    }

    // Each call replaces the pager adapter. The child fragment manager is used because the pages
    // are fragments nested inside this one.
    news_pager.setAdapter(new NewsPagerAdapter(getChildFragmentManager(), ids));
  }

  @Override public void showMessage(String message) {
    Toastor.show(message);
  }

  @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);

    // The returned Unbinder is kept so that onDestroyView can drop the view references.
    unbinder= ButterKnife.bind(this,view);



    return view;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }
}
