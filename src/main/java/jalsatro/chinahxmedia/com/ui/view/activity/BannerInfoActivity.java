/*
 * Shows one news or announcement item, taken from the presenter's Hybridity, as a two-page
 * vertical pager: page 0 is a web fragment for the item's URL and page 1 is the comment list for
 * its news id. onBind fills the title bar, comment count and collect state, then wires the font
 * buttons, the comment popup and the page listener, while onClick handles the bound toolbar
 * buttons. The static App.isgonggao flag is read in onBind to replace the title and is cleared in
 * finish. The presenter pulls the typed comment through getCommentContent and reports back through
 * addCommentSuccess and showMessage.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.App;
import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.Toastor;
import jalsatro.chinahxmedia.com.assit.db.DbManager;
import jalsatro.chinahxmedia.com.assit.prefs.DribblePrefs;
import jalsatro.chinahxmedia.com.base.BaseSimpleActivity;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.ui.contract.BannerCommentContract;
import jalsatro.chinahxmedia.com.ui.model.BannerCommentModel;
import jalsatro.chinahxmedia.com.ui.presenter.BannerCommentPresenter;
import jalsatro.chinahxmedia.com.ui.view.adapter.VerticalPagerAdapter;
import jalsatro.chinahxmedia.com.ui.view.fragment.BackHandledInterface;
import jalsatro.chinahxmedia.com.ui.view.fragment.DetailCommentFragment;
import jalsatro.chinahxmedia.com.ui.view.fragment.DetailWebFragment;
import jalsatro.chinahxmedia.com.view.ShareDialog;
import jalsatro.chinahxmedia.com.view.VerticalViewPager;
import jalsatro.chinahxmedia.com.view.XTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.cynovia.utils.DisplayUtils;

import java.util.ArrayList;

public class BannerInfoActivity extends BaseSimpleActivity<BannerCommentPresenter, BannerCommentModel> implements BannerCommentContract.View {
    @BindView(R.id.back_arrow)
    ImageButton    back_arrow;
    @BindView(R.id.tv_title)       TextView    tv_title;
    @BindView(R.id.detail_comment_number) TextView tv_number;
    @BindView(R.id.info_detail_smaller)TextView font_smaller;
    @BindView(R.id.info_detail_bigger)TextView font_bigger;
    @BindView(R.id.detail_vertical_pager)
    VerticalViewPager pager;
    @BindView(R.id.detail_font_setting)View font_setting;
    @BindView(R.id.detail_comment_collect)ImageView collect;
    @BindView(R.id.detail_comment_action)XTextView comment_action;

    @BindView(R.id.detail_comment_button)
    RelativeLayout detailCommentButton;

    @BindView(R.id.detail_share)
    ImageView detailShare;

    /**
     * Both fragments are created in onBind and kept so that the font buttons and addCommentSuccess
     * can reach them later; they stay null until onBind runs.
     */
    private DetailWebFragment     webFragment;
    private DetailCommentFragment commentFragment;
    /**
     * Created in onBind; getCommentContent and addCommentSuccess check it for null because the
     * presenter may call them before that.
     */
    private CommentInputPopupWindow mPop;
    public  SharedPreferences       pref;
    /**
     * Built on the first share tap and reused for every later tap.
     */
    private ShareDialog mShareDialog;
    /**
     * Last attached fragment that can consume a back press; stays null if no such fragment is
     * attached.
     */
    private BackHandledInterface mBack;

    /**
     * Runs for every fragment attached to this activity, but only those implementing
     * BackHandledInterface are kept, and a later one replaces an earlier one.
     */
    @Override public void onAttachFragment(final Fragment fragment) {
        if (fragment instanceof BackHandledInterface) {
            mBack = (BackHandledInterface) fragment;
        }
    }

    /**
     * The shared flag is cleared after finishing, so the next detail screen shows the item title
     * unless something sets the flag again.
     */
    @Override
    public void finish() {
        super.finish();
        App.isgonggao = false;
    }
    @Override public int layoutResID() {
        return R.layout.activity_info_detail;
    }





    @Override public void onBind(Bundle savedInstanceState) {
        // The same Hybridity is read here and again in onClick, so the presenter must already hold
        // it when onBind runs.
        final Hybridity hybridity = mPresenter.getHybridity();
        //今日币读信息
        if (TextUtils.equals("96", hybridity.getClsid())) {
            StatService.onEvent(this, "openmustreadingmessage", "打开今日币读信息");
        }
        // Caps the title at four sevenths of the screen width, e.g. 1080 px gives 1080 * 4 / 7 =
        // 617 px after integer division.
        tv_title.setMaxWidth(DisplayUtils.getScreenWidth(this) * 4 / 7);
        tv_title.setText(hybridity.getTitle());
        //判断是否为activity
        if(App.isgonggao){
           tv_title.setText("活动");
        }
        // A zero count hides the badge but keeps its space (INVISIBLE); any other count makes it
        // visible and shows the number.
        if (hybridity.getPingluncount() == 0) {
            findViewById(R.id.detail_comment_number).setVisibility(View.INVISIBLE);
        }else {
            tv_number.setVisibility(View.VISIBLE);
            tv_number.setText(String.valueOf(hybridity.getPingluncount()));
        }
        // The collect icon's selected state mirrors the database, and onClick later uses that
        // state to decide between removing and adding.
        if(DbManager.getInstance().isNewsOfCollection(hybridity.getNewsid())) {
            collect.setSelected(true);

        }
        webFragment = DetailWebFragment.newInstance(hybridity.getUrl());
        commentFragment = DetailCommentFragment.getInstance(String.valueOf(hybridity.getNewsid()));
        // List order fixes the page indices: 0 is the web page and 1 is the comments, which the
        // back arrow, comment button and page listener all rely on.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(webFragment);
        fragments.add(commentFragment);
        pager.setAdapter(new VerticalPagerAdapter(getSupportFragmentManager(), fragments));

        // The two font buttons behave as a pair: each tap selects one, deselects the other and
        // tells the web fragment to shrink or expand its text.
        font_smaller.setSelected(true);
        font_smaller.setOnClickListener(v -> {
            font_smaller.setSelected(true);
            font_bigger.setSelected(false);
            webFragment.setTextShrink();
        });
        font_bigger.setOnClickListener(v -> {
            font_smaller.setSelected(false);
            font_bigger.setSelected(true);
            webFragment.setTextExpand();
        });
        mPop = new CommentInputPopupWindow(this);
        // Publishing goes through the presenter, which reads the text back via getCommentContent
        // and answers with addCommentSuccess or showMessage.
        mPop.publish.setOnClickListener(v -> mPresenter.addComment());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override public void onPageSelected(int position) {
                // The font controls only apply to the web page, so they are hidden whenever the
                // comment page is selected.
                font_setting.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });

        comment_action.setDrawableRightClickListener(view -> {
            // Logged-out users go to the login screen instead; logged-in users get the popup with
            // false, while a tap on the view itself opens it with true.
            if (!DribblePrefs.get(BannerInfoActivity.this).isLoggedIn()){
                startActivity(LoginActivity1.class);
            }
            else mPop.show(false);
        });
    }

    @OnClick({R.id.back_arrow,
            R.id.detail_comment_button,
            R.id.detail_comment_collect,
            R.id.detail_share,
            R.id.detail_comment_action})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_arrow:
                // On the comment page the back arrow returns to the web page and restores the
                // three buttons that the comment-button branch hides.
                if (pager.getCurrentItem() == 0)
                    finish();
                else {
                    pager.setCurrentItem(0);
                    detailCommentButton.setVisibility(View.VISIBLE);
                    detailShare.setVisibility(View.VISIBLE);
                    collect.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.detail_comment_button:
                // Toggles between the two pages, e.g. from page 0 it moves to 1 and hides the
                // comment, share and collect buttons; from page 1 it moves back and shows them.
                pager.setCurrentItem(pager.getCurrentItem() == 0 ? 1 : 0);
                if(pager.getCurrentItem() == 1){
                    detailCommentButton.setVisibility(View.GONE);
                    detailShare.setVisibility(View.GONE);
                    collect.setVisibility(View.GONE);
                }else {
                    detailCommentButton.setVisibility(View.VISIBLE);
                    detailShare.setVisibility(View.VISIBLE);
                    collect.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.detail_comment_action:
                if (!DribblePrefs.get(this).isLoggedIn())
                    startActivity(LoginActivity1.class);
                else   mPop.show(true);       break;
            case R.id.detail_comment_collect:
                // The toast and the icon state change only when the database call returns true, so
                // a failed add or remove leaves the icon as it was.
                if (view.isSelected()) {
                    if (DbManager.getInstance().removeCollection(mPresenter.getHybridity())) {
                        Toastor.show("已取消收藏");
                        view.setSelected(false);
                    }
                } else {
                    if (DbManager.getInstance().addCollection(mPresenter.getHybridity())) {
                        Toastor.show("收藏成功");
                        view.setSelected(true);
                    }
                }
                // The "collect" event is posted after every tap, whether or not the database call
                // succeeded.
                getRxManager().post("collect", null);
                break;
            case R.id.detail_share:
                // The dialog's text, URL and image are fixed when it is first built and are not
                // refreshed on later taps.
                if (mShareDialog == null) {
                    mShareDialog = new ShareDialog(this)
                            .setShareText(mPresenter.getHybridity().getTitle(),
                                    mPresenter.getHybridity().getCon())
                            .setUrl(mPresenter.getHybridity().getUrl());
                    // Only the first picture is shared, and only when the array exists, is
                    // non-empty and its first entry is not null.
                    String[] pics = mPresenter.getHybridity().getPic();
                    String img = null;
                    if (pics != null && pics.length > 0)
                        img = pics[0];
                    if (img != null) mShareDialog.setImageUrl(img);
                }
                mShareDialog.show();
                break;
            default: break;
        }
    }

    @Override public void onBackPressed() {
        // The tracked fragment gets the first chance; the activity's normal back handling runs
        // only when there is none or it returns false.
        if (mBack == null || !mBack.onBackPressed()) super.onBackPressed();
    }


    @Override public String getCommentContent() {
        // Returns null before the popup exists, otherwise whatever text the popup currently holds.
        return mPop == null ? null : mPop.getInput();
    }
//fabu comment;
    @Override public void addCommentSuccess() {
        // Closes the popup and restarts the comment list's refresh so the new comment can appear,
        // skipping each step whose object is missing.
        if (mPop != null) mPop.finish();
        if (commentFragment != null && commentFragment.comment_list != null) {
            commentFragment.comment_list.refreshStart();
        }
    }

    @Override public void showMessage(String message) {
        Toastor.show(message);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields and attaches the @OnClick handlers through
        // BannerInfoActivity_ViewBinding.
        ButterKnife.bind(this);
    }
}
