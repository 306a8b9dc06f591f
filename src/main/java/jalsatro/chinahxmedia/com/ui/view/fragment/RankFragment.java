/*
 * Shows three ranking pages in a ViewPager with three title labels acting as tabs. Tapping a title
 * moves the pager, and selecting a page restyles the titles through selectTitle, so both paths end
 * in the same styling. Page index 0 is the overall ranking, 1 the value ranking and 2 the price
 * ranking, and this order must match between the fragments list, selectTitle and onViewClicked.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.ui.view.adapter.RankAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;

/**
 * 数据排行界面
 */
public class RankFragment extends Fragment {
    @BindView(R.id.tv_ranking_overall)
    TextView tvRankingOverall;
    @BindView(R.id.tv_ranking_value)
    TextView tvRankingValue;
    @BindView(R.id.tv_ranking_price)
    TextView tvRankingPrice;
    @BindView(R.id.vp_rank_pager)
    ViewPager vpRankPager;
    Unbinder unbinder;
    /**
     * List order defines page order: 0 overall, 1 value, 2 price.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rank, container, false);
        unbinder = ButterKnife.bind(this, view);
        // initData runs before initListener, so no page listener exists yet when the adapter is
        // set, and initData styles the first title itself.
        initData();
        initListener();
        return view;
    }

    private void initListener() {
        // Only page selection matters here; the scroll callbacks are left empty.
        vpRankPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //修改字体的颜色
                selectTitle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        //设置预加载的页面个数
        vpRankPager.setOffscreenPageLimit(3);
        // With three pages, the offscreen limit of 3 set above keeps every page alive, since any
        // limit of 2 or more already covers page 2 while page 0 shows.
        RankingOverallFragment overall = new RankingOverallFragment();
        RankingValueFragment value = new RankingValueFragment();
        RankingPriceFragment price = new RankingPriceFragment();
        // onCreateView runs again whenever the view is recreated, and clearing stops the list from
        // growing to six entries.
        fragments.clear();
        fragments.add(overall);
        fragments.add(value);
        fragments.add(price);
        // The child fragment manager ties the pages to this fragment rather than to the activity.
        RankAdapter adapter = new RankAdapter(getChildFragmentManager(), fragments);
        vpRankPager.setAdapter(adapter);

        // Styles title 0 by hand, since the listener is only attached after this method returns.
        selectTitle(0);
    }

    /**
     * 设置标题内容的选择的样式
     * @param positon 当前选中的位置
     */
    private void selectTitle(int positon) {
        // The selected title becomes white at 1.2 scale and the others get the title color at 1.0;
        // any position other than 0 or 1 selects price, so position 2 gives price white at 1.2
        // with overall and value at 1.0.
        if (positon == 0) {
            tvRankingOverall.setTextColor(getResources().getColor(R.color.colorWhite));
            tvRankingOverall.setScaleX(1.2f);
            tvRankingOverall.setScaleY(1.2f);
            //未选中的颜色
            tvRankingValue.setTextColor(getResources().getColor(R.color.colorTitle));
            tvRankingValue.setScaleX(1.0f);
            tvRankingValue.setScaleY(1.0f);
            tvRankingPrice.setTextColor(getResources().getColor(R.color.colorTitle));
            tvRankingPrice.setScaleX(1.0f);
            tvRankingPrice.setScaleY(1.0f);
        } else if (positon == 1) {
            tvRankingOverall.setTextColor(getResources().getColor(R.color.colorTitle));
            tvRankingOverall.setScaleX(1.0f);
            tvRankingOverall.setScaleY(1.0f);

            tvRankingValue.setTextColor(getResources().getColor(R.color.colorWhite));
            tvRankingValue.setScaleX(1.2f);
            tvRankingValue.setScaleY(1.2f);
            tvRankingPrice.setTextColor(getResources().getColor(R.color.colorTitle));
            tvRankingPrice.setScaleX(1.0f);
            tvRankingPrice.setScaleY(1.0f);
        } else {
            tvRankingOverall.setTextColor(getResources().getColor(R.color.colorTitle));
            tvRankingOverall.setScaleX(1.0f);
            tvRankingOverall.setScaleY(1.0f);

            tvRankingValue.setTextColor(getResources().getColor(R.color.colorTitle));
            tvRankingValue.setScaleX(1.0f);
            tvRankingValue.setScaleY(1.0f);
            tvRankingPrice.setTextColor(getResources().getColor(R.color.colorWhite));
            tvRankingPrice.setScaleX(1.2f);
            tvRankingPrice.setScaleY(1.2f);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views after the view is destroyed; unbinding twice would throw.
        unbinder.unbind();
    }


    @OnClick({R.id.tv_ranking_overall, R.id.tv_ranking_value, R.id.tv_ranking_price})
    public void onViewClicked(View view) {
        // Each title only moves the pager; the titles are restyled through onPageSelected, not
        // here.
        switch (view.getId()) {
            //综合排行
            case R.id.tv_ranking_overall:
                vpRankPager.setCurrentItem(0);
                break;
            //价值排行
            case R.id.tv_ranking_value:
                vpRankPager.setCurrentItem(1);
                break;
            //价格排行
            case R.id.tv_ranking_price:
                vpRankPager.setCurrentItem(2);
                break;
        }
    }
}
