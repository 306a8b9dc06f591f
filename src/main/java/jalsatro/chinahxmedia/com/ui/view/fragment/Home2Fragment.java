/*
 * Home screen that shows a banner carousel, a scrolling list of notices and one featured live or
 * recorded course, and sends taps on them to other activities. HomePresenter fills the screen
 * through the HomeContract.View callbacks. Both pull-to-refresh and a "cache_clear" event call
 * mPresenter.onPrepared to reload, and finishRefresh stops the spinner. The featured item travels
 * from showLiveOrVideo to the tap handlers through the tag of the live_show view.
 * ChartPagerAdapter builds one ChartFragment page for each entry of a CurrencySubjectArray.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.App;
import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.ImageUtils;
import jalsatro.chinahxmedia.com.assit.Toastor;
import jalsatro.chinahxmedia.com.assit.listener.IDrawerToggle;
import jalsatro.chinahxmedia.com.base.BaseFragment;
import jalsatro.chinahxmedia.com.data.entity.CurrencySubjectArray;
import jalsatro.chinahxmedia.com.data.entity.Html;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.data.entity.OrdinaryArray;
import jalsatro.chinahxmedia.com.ui.contract.HomeContract;
import jalsatro.chinahxmedia.com.ui.model.HomeModel;
import jalsatro.chinahxmedia.com.ui.presenter.HomePresenter;
import jalsatro.chinahxmedia.com.ui.view.activity.CurrencyReadActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.CurrencySelectActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.InfoDetailActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.LiveRoomActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.MediaPlayerActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.SimpleHtmlActivity;
import jalsatro.chinahxmedia.com.view.CarouselView;
import jalsatro.chinahxmedia.com.view.NoticeView;
import jalsatro.chinahxmedia.com.view.VideoImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.cynovia.app.StatusBarCompat;
import com.cynovia.view.refresh.SwipeRefreshLayout;

import java.util.ArrayList;

public class Home2Fragment extends BaseFragment<HomePresenter, HomeModel> implements HomeContract.View {

    /**
     * A spacer that onBind sizes to the status bar height.
     */
    @BindView(R.id.view_status_bar_masking) View status_bar_masking;
    @BindView(R.id.main_drawer_toggle) ImageButton drawer_toggle;
    @BindView(R.id.message) ImageButton btn_message;

    @BindView(R.id.home_banner) CarouselView banner_view;
    //    banner标题
    @BindView(R.id.home_banner_title) TextView banner_title;
    @BindView(R.id.home_notify_content) NoticeView notify_content;
    @BindView(R.id.home_live_show) VideoImageView live_show;
    @BindView(R.id.home_notify_icon) ImageView notify_icon;

    @BindView(R.id.home_refresh_layout) SwipeRefreshLayout refresh_layout;

    /**
     * Null when the host context does not implement IDrawerToggle; the drawer button then does
     * nothing.
     */
    private IDrawerToggle mToggle;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof IDrawerToggle) {
            mToggle = (IDrawerToggle) context;
        }
    }

    @Override
    public int layoutResID() {
        return R.layout.fragment_home;
    }

    @Override
    public void onBind(View contentView, Bundle savedInstanceState) {
        // From KitKat on, the spacer's LayoutParams height is changed in place to the status bar
        // height, so the content starts below the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams params = status_bar_masking.getLayoutParams();
            params.height = StatusBarCompat.getStatusBarHeight(getContext());
        }
        drawer_toggle.setOnClickListener((view) -> {
            if (mToggle != null) mToggle.toggleDrawer();
        });

        btn_message.setOnClickListener((v) -> {
            // The presenter decides what opening the message detail does.
            mPresenter.toMessageDetail();
        });


        refresh_layout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.colorAccent));

        notify_content.setOnTipClickedListener((view, tip) -> {
            if (tip != null) {
                StatService.onEvent(getContext(), "clickpublicnotice", "点击公告");

                // The clone is passed on, not the list item itself; if the clone is null, no
                // screen is opened.
                Hybridity hybridity = tip.clone();
                if (hybridity != null) {
                    // The static App.isgonggao flag is set before InfoDetailActivity starts and is
                    // not reset in this class.
                    App.isgonggao=true;
                    startActivity(new Intent(this.getContext(), InfoDetailActivity.class)
                            .putExtra("hybridity", hybridity));
                }
            }
        });
        // Pull-to-refresh reloads everything through the presenter; the spinner keeps going until
        // the presenter calls finishRefresh.
        refresh_layout.setOnRefreshListener(() -> mPresenter.onPrepared());

//        点击播放时执行this, 点击直播按钮时执行center
        live_show.setOnBackGroundClickListener((v) -> {
            // Background taps and center-image taps both read the tag that showLiveOrVideo set;
            // before that call the tag is null and taps do nothing.
            StatService.onEvent(getContext(), "clickbroadcastvedio", "点击首页直播与点播");

            Hybridity hybridity = (Hybridity) live_show.getTag();

            if (hybridity != null) {
                //                    进入课程播放地址
                jump(hybridity);
            }
        });

        live_show.setOnCenterImageClickListener((v) -> {
            Hybridity hybridity = (Hybridity) live_show.getTag();

            if (hybridity != null) {
  //                    进入课程播放地址
                jump(hybridity);
            }
        });

        // A "cache_clear" event from the RxManager reloads the screen the same way a
        // pull-to-refresh does.
        getRxManager().on("cache_clear", o -> mPresenter.onPrepared());
        banner_view.setOnPageChangedListener(new CarouselView.SimpleOnPageChangedListener<OrdinaryArray.Ordinary>() {
            @Override
            public void onPageSelected(OrdinaryArray.Ordinary data, int position) {
                // Shows the caption of whichever banner page is now selected.
                if (banner_title != null) banner_title.setText(data.getCaption());
            }
        });
    }

//    正在直播的点播跳转
    private void jump(Hybridity hybridity){

        // A live item opens LiveRoomActivity with an Ordinary copied from it: chatid becomes
        // roomId, videourl becomes vedioURL, title becomes caption, and the first picture is used.
        // Any other item opens MediaPlayerActivity.
        if (hybridity.isLive()) {
            OrdinaryArray.Ordinary ordinary = new OrdinaryArray.Ordinary();
            ordinary.setRoomId(hybridity.getChatid());
            ordinary.setVedioURL(hybridity.getVideourl());
            ordinary.setCaption(hybridity.getTitle());
            String[] pic = hybridity.getPic();
            // Only the first picture is used; a null or empty array leaves the picture unset.
            if (pic != null && pic.length > 0) {
                ordinary.setPic(pic[0]);
            }
            startActivity(LiveRoomActivity.class, ordinary);
        } else {
//                        直接到课程播放地址, 播放点播
            hybridity.setIsCourse(true);
            // setIsCourse changes the same object that is stored as the view tag, so the flag
            // stays true for later taps.
            startActivity(new Intent(this.getContext(), MediaPlayerActivity.class)
            .putExtra("hybridity", hybridity));
        }
    }

    @OnClick({R.id.home_currency_read_layout, R.id.home_currency_select_layout})
    public void onClick(View view) {
        // Each layout logs its own statistics event before it opens its activity.
        switch (view.getId()) {
            case R.id.home_currency_read_layout:
                StatService.onEvent(this.getContext(), "clickmustreading", "点击今日币读");
                startActivity(CurrencyReadActivity.class);
                break;
            case R.id.home_currency_select_layout:
                StatService.onEvent(this.getContext(), "clickdaylyselectedcurrence", "点击今日币选");
                startActivity(CurrencySelectActivity.class);
                break;
        }
    }

    @Override
    public void showBanners(OrdinaryArray banners) {
        // mImageListener is a field initialised where it is declared, so it already exists
        // whenever the presenter calls this method.
        banner_view.setCycleImages(banners, mImageListener);
    }

    private final CarouselView.ImageCycleViewListener<OrdinaryArray.Ordinary> mImageListener =
            new CarouselView.ImageCycleViewListener<OrdinaryArray.Ordinary>() {
                @Override
                public void displayImage(OrdinaryArray.Ordinary data, ImageView imageView) {
                    ImageUtils.display(imageView, data.getPic());
                }

                @Override
                public void onImageClick(OrdinaryArray.Ordinary data, int position) {
                    // A banner tap opens a simple HTML page built from the banner's caption, URL,
                    // picture and con value.
                    startActivity(SimpleHtmlActivity.class, new Html(data.getCaption(), data.getURL(), data.getPic(), data.getCon()));
                }
            };

    @Override
    public void showNotices(ArrayList<Hybridity> notices) {
        notify_content.setTipList(notices);
    }

    @Override
    public void showLiveOrVideo(Hybridity live) {

        // The image is set only when a picture exists, otherwise the old image stays; the tag is
        // set in both cases, so taps still work.
        if (live.getPic() != null && live.getPic().length > 0)
            live_show.setImageUrl(live.getPic()[0]);
        live_show.setTag(live);
    }

    @Override
    public void changeMessageState(boolean select) {
        // The message button's selected state follows the flag the presenter passes in.
        btn_message.setSelected(select);
    }

    @Override
    public void finishRefresh() {
        refresh_layout.setRefreshing(false);
    }

    @Override
    public void showMessage(String message) {
        Toastor.show(message);
    }


    /**
     * Pager adapter that makes one ChartFragment for each currency subject.
     */
    static class ChartPagerAdapter extends FragmentPagerAdapter {

        final CurrencySubjectArray datas;

        public ChartPagerAdapter(FragmentManager fm, CurrencySubjectArray datas) {
            super(fm);
            this.datas = datas;
        }

        @Override
        public Fragment getItem(int position) {
            // The subject id is passed as a string; for example, id 7 becomes "7" along with that
            // subject's name.
            String id = String.valueOf(datas.get(position).getId());
            String name = datas.get(position).getName();
            return ChartFragment.newInstance(id, name);
        }

        @Override
        public int getCount() {
            // A null datas counts as zero pages, so getItem is never called with it.
            return datas == null ? 0 : datas.size();
        }
    }
}
