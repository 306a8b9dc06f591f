/*
 * Shows a user profile with three pages (answers, asks, fans) in a ViewPager. Three TextView tabs
 * and the pager are kept in sync both ways: tapping a tab sets the pager item, and the page-change
 * listener recolours the tabs through selectTitle. onCreate builds the fragments and the adapter,
 * registers the listener, then binds views with ButterKnife.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.prefs.DribblePrefs;
import jalsatro.chinahxmedia.com.base.BaseSimpleActivity;
import jalsatro.chinahxmedia.com.ui.contract.UserInfoContract;
import jalsatro.chinahxmedia.com.ui.model.UserInfoModel;
import jalsatro.chinahxmedia.com.ui.presenter.UserInfoPresenter;
import jalsatro.chinahxmedia.com.ui.view.adapter.ExchangeAdapter;
import jalsatro.chinahxmedia.com.ui.view.fragment.FansAskFragment;
import jalsatro.chinahxmedia.com.ui.view.fragment.GuestAnswerFragment;
import jalsatro.chinahxmedia.com.ui.view.fragment.UserFansFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xyzlf.share.library.util.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * des:用户个人信息
 */
public class UserInfoActivity extends BaseSimpleActivity<UserInfoPresenter, UserInfoModel> implements UserInfoContract.View {
    /**
     * View fields are injected by ButterKnife from these layout ids.
     */
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.iv_user_photo)
    CircleImageView ivUserPhoto;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_profile)
    TextView tvUserProfile;
    @BindView(R.id.ib_articles)
    ImageButton ibArticles;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.tv_user_answer)
    TextView tvUserAnswer;
    @BindView(R.id.tv_user_ask)
    TextView tvUserAsk;
    @BindView(R.id.tv_user_fans)
    TextView tvUserFans;
    @BindView(R.id.vp_user_pager)
    ViewPager vpUserPager;

    /**
     * Pages are held in tab order: index 0 answers, 1 asks, 2 fans; selectTitle and onViewClicked
     * depend on this order.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();//存储fragment的集合
    private DribblePrefs prefs;


    @Override
    public int layoutResID() {
        return R.layout.activity_user_info;
    }

    @Override
    public void onBind(Bundle savedInstanceState) {

    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showToast(this, message, false);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();//初始化数据所用方法
        initListener();//初始化监听所用方法
        ButterKnife.bind(this);//butterknife绑定


    }

    /**
     * Creates one fragment per tab, wraps them in an ExchangeAdapter, and highlights the first
     * tab.
     */
    private void initData() {
        GuestAnswerFragment guestAnswerFragment = new GuestAnswerFragment();
        FansAskFragment fansAskFragment = new FansAskFragment();
        UserFansFragment userFansFragment = new UserFansFragment();
        //添加到fragment集合
        fragments.add(guestAnswerFragment);
        fragments.add(fansAskFragment);
        fragments.add(userFansFragment);
        //设置适配器
        ExchangeAdapter adapter = new ExchangeAdapter(getSupportFragmentManager(), fragments);
        vpUserPager.setAdapter(adapter);


        // The page listener is registered only after this method returns, so the first tab is
        // highlighted directly rather than through onPageSelected.
        selectTitle(0);
    }


    private void initListener() {
        // setOnPageChangeListener holds a single listener, replacing any earlier one; only
        // onPageSelected does work here.
        vpUserPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTitle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The selected tab gets white text and selected state, and the other two get blue text and are
     * deselected. Position 0 picks answers and 1 picks asks; any other value, including 2, picks
     * fans.
     */
    private void selectTitle(int positon) {
        if (positon == 0) {
            tvUserAnswer.setTextColor(getResources().getColor(R.color.colorWhite));
            tvUserAnswer.setSelected(true);
            tvUserAsk.setTextColor(getResources().getColor(R.color.colorBlue));
            tvUserAsk.setSelected(false);
            tvUserFans.setTextColor(getResources().getColor(R.color.colorBlue));
            tvUserFans.setSelected(false);
        } else if (positon == 1) {
            tvUserAnswer.setTextColor(getResources().getColor(R.color.colorBlue));
            tvUserAnswer.setSelected(false);
            tvUserAsk.setTextColor(getResources().getColor(R.color.colorWhite));
            tvUserAsk.setSelected(true);
            tvUserFans.setTextColor(getResources().getColor(R.color.colorBlue));
            tvUserFans.setSelected(false);
        } else {
            tvUserAnswer.setTextColor(getResources().getColor(R.color.colorBlue));
            tvUserAnswer.setSelected(false);
            tvUserAsk.setTextColor(getResources().getColor(R.color.colorBlue));
            tvUserAsk.setSelected(false);
            tvUserFans.setTextColor(getResources().getColor(R.color.colorWhite));
            tvUserFans.setSelected(true);
        }
    }

    /**
     * Back finishes the activity; each tab moves the pager to its index, and the resulting page
     * change recolours the tabs through selectTitle.
     */
    @OnClick({R.id.ib_back, R.id.tv_user_answer, R.id.tv_user_ask, R.id.tv_user_fans})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_user_answer:
                vpUserPager.setCurrentItem(0);
                break;
            case R.id.tv_user_ask:
                vpUserPager.setCurrentItem(1);
                break;
            case R.id.tv_user_fans:
                vpUserPager.setCurrentItem(2);
                break;
        }
    }
}
