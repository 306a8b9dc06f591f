/*
 * Fills a screen made of a banner carousel, a notice view, a live-or-video tile and two currency
 * shortcut tiles, and turns taps on them into activity launches, most of them logged through
 * StatService. HomePresenter pushes data in through the HomeContract.View methods near the end.
 * onBind installs the listeners that send pull-to-refresh, cache_clear and message taps back to
 * the presenter, and send other taps to other screens. The video tile keeps its current item as
 * its view tag, and its two click handlers read that shared state back.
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

public class HomeFragment extends BaseFragment<HomePresenter, HomeModel> implements HomeContract.View {

    @BindView(R.id.view_status_bar_masking)
    View status_bar_masking;

    @BindView(R.id.main_drawer_toggle)
    ImageButton drawer_toggle;

    @BindView(R.id.home_banner)
    CarouselView banner_view;

    @BindView(R.id.home_notify_icon)
    ImageView notify_icon;

    @BindView(R.id.home_notify_content)
    NoticeView notify_content;

    @BindView(R.id.home_live_show)
    VideoImageView live_show;

    @BindView(R.id.home_refresh_layout)
    SwipeRefreshLayout refresh_layout;

    @BindView(R.id.home_banner_title)
    TextView banner_title;

    @BindView(R.id.message)
    ImageButton btn_message;

    private IDrawerToggle mToggle;

    /**
     * One listener serves every banner set. It loads each item's pic into the carousel's
     * ImageView, and on a tap opens SimpleHtmlActivity with an Html built from the item's caption,
     * URL, pic and con.
     */
    private final CarouselView.ImageCycleViewListener<OrdinaryArray.Ordinary> mImageListener = new CarouselView.ImageCycleViewListener<OrdinaryArray.Ordinary>() {

        @Override
        public void displayImage(OrdinaryArray.Ordinary data, ImageView imageView) {
            ImageUtils.display(imageView, data.getPic());
        }

        @Override
        public void onImageClick(OrdinaryArray.Ordinary data, int position) {
            startActivity(SimpleHtmlActivity.class, new Html(data.getCaption(), data.getURL(),data.getPic(),data.getCon()));
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host leaves mToggle null, and the drawer button's handler checks for that
        // before calling toggleDrawer.
        if (context instanceof IDrawerToggle){
            mToggle = (IDrawerToggle) context;
        }
    }

    @Override
    public int layoutResID() {
        return R.layout.fragment_home;
    }

    @Override
    public void onBind(View contentView, Bundle savedInstanceState) {

        // 适配状态栏高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            status_bar_masking.getLayoutParams().height = StatusBarCompat.getStatusBarHeight(getContext());

        drawer_toggle.setOnClickListener((view) -> {
            if (mToggle!=null) {
                mToggle.toggleDrawer();
            }
        });

        // 消息
        btn_message.setOnClickListener((v)->mPresenter.toMessageDetail());

        refresh_layout.setColorSchemeColors(ContextCompat.getColor(getContext(),R.color.colorAccent));

        // A null tip is ignored. Otherwise the tap is logged and the tip is cloned. Only a
        // non-null clone sets App.isgonggao to true and opens InfoDetailActivity with the clone
        // under the "hybridity" extra.
        notify_content.setOnTipClickedListener((view, tip) -> {
            if (tip != null) {
                StatService.onEvent(getContext(),"clickpublicnotice","点击公告");
                Hybridity hybridity = tip.clone();
                if (hybridity != null) {
                    App.isgonggao = true;
                    startActivity(new Intent(getContext(), InfoDetailActivity.class).putExtra("hybridity", hybridity));
                }
            }
        });

        // A pull reloads through the presenter. This view stops the spinner only when
        // finishRefresh is called.
        refresh_layout.setOnRefreshListener(() -> {
            mPresenter.onPrepared();
        });

        // 点击直播或点播
        live_show.setOnBackGroundClickListener((v) -> {
            StatService.onEvent(getContext(),"clickbroadcastvedio","点击首页直播与点播");
            // The tag is null until showLiveOrVideo stores an item, so earlier background taps
            // only log the event and earlier center taps do nothing.
            Hybridity hybridity = (Hybridity) live_show.getTag();
            if (hybridity != null)
                jump(hybridity);
        });
        live_show.setOnCenterImageClickListener(v -> {
            Hybridity hybridity = (Hybridity) live_show.getTag();
            if (hybridity != null)
                jump(hybridity);
        });

        // A cache_clear event arriving through the RxManager reloads the screen through the same
        // presenter call as a pull.
        getRxManager().on("cache_clear", o -> {
            mPresenter.onPrepared();
        });

        banner_view.setOnPageChangedListener(new CarouselView.SimpleOnPageChangedListener<OrdinaryArray.Ordinary>() {
            @Override
            public void onPageSelected(OrdinaryArray.Ordinary data, int position) {
                // The check covers a page callback that arrives after the binding's unbind has
                // nulled banner_title.
                if (banner_title != null) {
                    banner_title.setText(data.getCaption());
                }
            }
        });
    }

    /**
     * Picks the screen from isLive. A live item is copied into a new Ordinary, using chat id as
     * room id, video URL, title as caption and the first picture, and sent to LiveRoomActivity.
     * Anything else is flagged as a course and passed whole to MediaPlayerActivity. Example: pic
     * {"a","b"} gives the Ordinary pic "a", while a null or empty pic leaves it unset.
     */
    private void jump(Hybridity hybridity){
        if (hybridity.isLive()) {
            OrdinaryArray.Ordinary ordinary = new OrdinaryArray.Ordinary();
            ordinary.setRoomId(hybridity.getChatid());
            ordinary.setVedioURL(hybridity.getVideourl());
            ordinary.setCaption(hybridity.getTitle());
            String[] pic = hybridity.getPic();
            if (pic != null && pic.length > 0) {
                ordinary.setPic(pic[0]);
            }
            startActivity(LiveRoomActivity.class, ordinary);
        } else {
            hybridity.setIsCourse(true);
            startActivity(new Intent(getContext(), MediaPlayerActivity.class).putExtra("hybridity", hybridity));
        }
    }

    /**
     * Reached through the binding's debounced listeners. An id other than these two falls through
     * the switch and does nothing.
     */
    @OnClick({R.id.home_currency_select_layout,R.id.home_currency_read_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_currency_select_layout:
                StatService.onEvent(getContext(), "clickdaylyselectedcurrence", "点击今日币选");
                startActivity(CurrencySelectActivity.class);
                break;
            case R.id.home_currency_read_layout:
                StatService.onEvent(getContext(), "clickmustreading", "点击今日币读");
                startActivity(CurrencyReadActivity.class);
                break;
        }
    }

    @Override
    public void showBanners(OrdinaryArray banners) {
        // The same mImageListener is passed on every call, so a reload only swaps the data shown.
        banner_view.setCycleImages(banners, mImageListener);
    }

    @Override
    public void showNotices(ArrayList<Hybridity> notices) {
        notify_content.setTipList(notices);
    }

    @Override
    public void showLiveOrVideo(Hybridity live) {
        // The image changes only when there is at least one picture, but the tag is always
        // replaced. A picture-less item therefore keeps showing the previous image while taps open
        // the new item.
        if (live.getPic()!=null&&live.getPic().length>0) {
            live_show.setImageUrl(live.getPic()[0]);
        }
        live_show.setTag(live);
    }

    @Override
    public void changeMessageState(boolean select) {
        btn_message.setSelected(select);
    }

    @Override
    public void finishRefresh() {
        // Ends the spinner that a pull started through the listener set in onBind.
        refresh_layout.setRefreshing(false);
    }

    @Override
    public void showMessage(String message) {
        Toastor.show(message);
    }

    /**
     * Creates one ChartFragment per entry of datas, passing the entry's id converted to a string
     * and its name.
     */
    static class ChartPagerAdapter extends FragmentPagerAdapter {

        final CurrencySubjectArray datas;

        public ChartPagerAdapter(FragmentManager fm, CurrencySubjectArray datas) {
            super(fm);
            this.datas = datas;
        }

        @Override
        public Fragment getItem(int position) {
            String id = String.valueOf(datas.get(position).getId());
            String name = datas.get(position).getName();
            return ChartFragment.newInstance(id, name);
        }

        @Override
        public int getCount() {
            // A null datas gives zero pages.
            return datas == null ? 0 : datas.size();
        }
    }
}
