/*
 * Shows one news item, taken from the presenter's Hybridity, as a two-page vertical pager: page 0
 * is a web fragment loading the item's URL and page 1 is its comment list. onBind fills the title
 * and comment count, marks the collect icon from the local database, builds the pager and wires
 * the font, page-change and comment-input listeners. onClick then handles back, page switching,
 * commenting, collecting and sharing. A comment is posted through the presenter, which reads the
 * text via getCommentContent and reports back through addCommentSuccess or showMessage. Back
 * presses go first to an attached fragment that implements BackHandledInterface.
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
import jalsatro.chinahxmedia.com.ui.contract.CommentContract;
import jalsatro.chinahxmedia.com.ui.model.CommentModel;
import jalsatro.chinahxmedia.com.ui.presenter.CommentPresenter;
import jalsatro.chinahxmedia.com.ui.view.adapter.VerticalPagerAdapter;
import jalsatro.chinahxmedia.com.ui.view.fragment.BackHandledInterface;
import jalsatro.chinahxmedia.com.ui.view.fragment.DetailCommentFragment;
import jalsatro.chinahxmedia.com.ui.view.fragment.DetailWebFragment1;
import jalsatro.chinahxmedia.com.view.ShareDialog;
import jalsatro.chinahxmedia.com.view.VerticalViewPager;
import jalsatro.chinahxmedia.com.view.XTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.cynovia.utils.DisplayUtils;

import java.util.ArrayList;

/**
 * Implements the view side of the comment contract; mPresenter supplies the shown item and
 * performs addComment.
 */
public class InfoDetailActivity1 extends BaseSimpleActivity<CommentPresenter, CommentModel> implements CommentContract.View {


    @BindView(R.id.back_arrow)
    ImageButton back_arrow;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.detail_comment_number)
    TextView tv_number;
    @BindView(R.id.detail_vertical_pager)
    VerticalViewPager pager;

    @BindView(R.id.detail_font_setting)
    View font_setting;

    @BindView(R.id.info_detail_smaller)
    TextView font_smaller;
    @BindView(R.id.info_detail_bigger)
    TextView font_bigger;
    @BindView(R.id.detail_comment_button)
    RelativeLayout detailCommentButton;
    @BindView(R.id.detail_share)
    ImageView detailShare;
    /**
     * Its selected state mirrors whether the item is in the local collection: onBind sets it and
     * the collect click changes it only when the database call succeeds.
     */
    @BindView(R.id.detail_comment_collect)
    ImageView collect;


    /**
     * Created in onBind; the font buttons call it to shrink or enlarge the page text.
     */
    private DetailWebFragment1 webFragment;
    /**
     * Refreshed in addCommentSuccess so a newly posted comment appears.
     */
    DetailCommentFragment commentFragment;

    /**
     * Built on the first share click and then reused, so its text, URL and image are read from the
     * item only once.
     */
    private ShareDialog mShareDialog;

    /**
     * The one comment input popup, created in onBind; getCommentContent reads its text and its
     * publish button starts addComment.
     */
    private CommentInputPopupWindow mPop;
    /**
     * Each attached fragment that implements BackHandledInterface overwrites this, so the last one
     * attached handles back presses.
     */
    private BackHandledInterface mBack;
    @BindView(R.id.detail_comment_action)
    XTextView comment_action;
    public SharedPreferences pref;

    @Override
    public void onAttachFragment(android.support.v4.app.Fragment fragment) {
        if (fragment instanceof BackHandledInterface) {
            mBack = (BackHandledInterface) fragment;
        }
    }


    /**
     * Clears App.isgonggao once the screen closes, so a later detail screen shows its own title
     * rather than the fixed one onBind uses while the flag is set.
     */
    public void finish() {
        super.finish();
        App.isgonggao = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public int layoutResID() {
        return R.layout.activity_info_detail;
    }


    /**
     * mPresenter is used at once, so it must already hold the item; the fragments and mPop are
     * created before the listeners that use them.
     */
    @Override
    public void onBind(Bundle savedInstanceState) {
        TextView text_notuse = (TextView) findViewById(R.id.text_notuse);
        text_notuse.requestFocus();
        final Hybridity hybridity = mPresenter.getHybridity();
        String id = "96";
        // TextUtils.equals returns false for a null clsid instead of throwing, so items without
        // one just skip the statistics event.
        if (TextUtils.equals(id, hybridity.getClsid())) {
            StatService.onEvent(this, "openmustreadingmessage", "打开今日币读信息");
        }

        // Limits the title to 4/7 of the screen width with integer math, e.g. a 1080 px screen
        // gives 4320 / 7 = 617 px.
        tv_title.setMaxWidth(DisplayUtils.getScreenWidth(this) * 4 / 7);
        tv_title.setText(hybridity.getTitle());
        // When the flag is set it replaces the item title written just above.
        if (App.isgonggao) {
            tv_title.setText("活动");
        }
        // A count of zero hides the badge but keeps its space; any other count is shown as text.
        if (hybridity.getPingluncount() == 0) {
            findViewById(R.id.detail_comment_number).setVisibility(View.INVISIBLE);
        } else {
            tv_number.setVisibility(View.VISIBLE);
            tv_number.setText(String.valueOf(hybridity.getPingluncount()));
        }

        // Only ever selects the icon; an item that is not collected keeps the default unselected
        // state.
        if (DbManager.getInstance().isNewsOfCollection(hybridity.getNewsid()))
            collect.setSelected(true);

        webFragment = DetailWebFragment1.newInstance(hybridity.getUrl());
        commentFragment = DetailCommentFragment.getInstance(String.valueOf(hybridity.getNewsid()));


        ArrayList<Fragment> fragments = new ArrayList();
        fragments.add(webFragment);
        fragments.add(commentFragment);

        // List order fixes the page indices, with web at 0 and comments at 1, which onClick and
        // the page listener rely on.
        pager.setAdapter(new VerticalPagerAdapter(getSupportFragmentManager(), fragments));


        // The two font buttons act as a pair with exactly one selected, starting on the smaller
        // one.
        font_smaller.setSelected(true);

        font_smaller.setOnClickListener(view -> {
            font_smaller.setSelected(true);
            font_bigger.setSelected(false);
            webFragment.setTextShrink();
        });


        font_bigger.setOnClickListener(view -> {
            font_smaller.setSelected(false);
            font_bigger.setSelected(true);
            webFragment.setTextExpand();
        });

        mPop = new CommentInputPopupWindow(this);

        mPop.publish.setOnClickListener(view -> {
            mPresenter.addComment();
        });

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The font controls only apply to the web page, so they are hidden on the comments
                // page.
                font_setting.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });

        // A tap on the right drawable opens the popup with false, while a tap on the view itself
        // goes through onClick and passes true; users who are not logged in are sent to the login
        // screen instead.
        comment_action.setDrawableRightClickListener(view -> {
            DribblePrefs prefs = DribblePrefs.get(InfoDetailActivity1.this);
            if (!prefs.isLoggedIn()) {
                // Login Here
                startActivity(LoginActivity1.class);
            } else {
                mPop.show(false);
            }
        });


    }

    @OnClick({R.id.back_arrow, R.id.detail_comment_collect, R.id.detail_comment_action, R.id.detail_comment_button, R.id.detail_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_arrow:

                // On the comments page, back returns to the web page and restores the three action
                // views instead of closing the screen.
                if (pager.getCurrentItem() == 0) {
                    finish();
                } else {
                    pager.setCurrentItem(0);
                    detailCommentButton.setVisibility(View.VISIBLE);
                    detailShare.setVisibility(View.VISIBLE);
                    collect.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.detail_comment_button:
                // Toggles between pages 0 and 1, then checks the new page: going from 0 to 1 hides
                // the comment button, share and collect, and going back shows them again.
                pager.setCurrentItem(pager.getCurrentItem() == 0 ? 1 : 0);
                if (pager.getCurrentItem() == 1) {
                    detailCommentButton.setVisibility(View.GONE);
                    detailShare.setVisibility(View.GONE);
                    collect.setVisibility(View.GONE);
                } else {
                    detailCommentButton.setVisibility(View.VISIBLE);
                    detailShare.setVisibility(View.VISIBLE);
                    collect.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.detail_comment_action:
                DribblePrefs prefs = DribblePrefs.get(this);
                if (!prefs.isLoggedIn()) {
                    // Login Here
                    startActivity(LoginActivity1.class);
                } else {
                    mPop.show(true);
                }
                break;
            case R.id.detail_comment_collect:

                // Selected means currently collected; the toast and icon change only when the
                // database call reports success, so the icon stays in step with the stored state.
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

                // Posted after either branch, even when the database call failed.
                getRxManager().post("collect", null);

                break;
            case R.id.detail_share:
                if (mShareDialog == null) {
                    mShareDialog = new ShareDialog(this)
                            .setShareText(mPresenter.getHybridity().getTitle(), mPresenter.getHybridity().getCon())
                            .setUrl(mPresenter.getHybridity().getUrl());

                    String[] pics = mPresenter.getHybridity().getPic();
                    // Only the first picture is shared; a null or empty array leaves the dialog
                    // without an image.
                    String url = pics != null && pics.length > 0 ? pics[0] : null;
                    if (url != null) mShareDialog.setImageUrl(url);
                }
                mShareDialog.show();
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // The fragment is asked first; the default back action runs only when none is attached or
        // it returns false.
        if (!(mBack != null && mBack.onBackPressed())) {
            super.onBackPressed();
        }
    }

    @Override
    public String getCommentContent() {
        // Returns null until onBind has created the popup.
        return mPop == null ? null : mPop.getInput();
    }

    @Override
    public void addCommentSuccess() {
        if (mPop != null) mPop.finish();
        // Skips the refresh while the comment fragment or its list is not yet set up.
        if (commentFragment != null && commentFragment.comment_list != null)
            commentFragment.comment_list.refreshStart();
    }

    @Override
    public void showMessage(String message) {
        Toastor.show(message);
    }

}
