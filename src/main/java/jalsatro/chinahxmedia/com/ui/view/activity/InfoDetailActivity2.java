/*
 * Shows one news item as a vertical two-page pager, with its web page first and its comment list
 * second, under a bar for commenting, collecting and sharing. onBind reads the item from the
 * presenter, fills in the comment count and collected state, builds both fragments and wires the
 * comment popup, whose publish button calls the presenter's addComment. getCommentContent exposes
 * the popup's text, and addCommentSuccess closes the popup and reloads the list. Back presses go
 * first to the attached fragment that implements BackHandledInterface.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import jalsatro.chinahxmedia.com.ui.view.fragment.DetailWebFragment;
import jalsatro.chinahxmedia.com.view.ShareDialog;
import jalsatro.chinahxmedia.com.view.VerticalViewPager;
import jalsatro.chinahxmedia.com.view.XTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.cynovia.app.StatusBarCompat;

import java.util.ArrayList;

/**
 * 紧急公告详情ACTIVITY
 */

public class InfoDetailActivity2 extends BaseSimpleActivity<CommentPresenter, CommentModel>
        implements CommentContract.View {

    @BindView(R.id.detail_vertical_pager)
    VerticalViewPager pager;

    /**
     * Kept so addCommentSuccess can refresh its comment_list after a post.
     */
    DetailCommentFragment commentFragment;

    @BindView(R.id.detail_comment_number)
    TextView tv_number;

    /**
     * Created once in onBind and reused for every comment. It stays null before onBind, which
     * getCommentContent and addCommentSuccess guard against.
     */
    private CommentInputPopupWindow mPop;

    @BindView(R.id.detail_comment_collect)
    ImageView collect;

    @BindView(R.id.detail_comment_action)
    XTextView comment_action;

    public SharedPreferences pref;

    @Override
    public void onAttachFragment(Fragment fragment) {
        // Each matching fragment replaces the previous one, so only the most recently attached
        // handler receives back presses.
        if (fragment instanceof BackHandledInterface) {
            mBack = (BackHandledInterface) fragment;
        }
    }

    private BackHandledInterface mBack;
    private DetailWebFragment webFragment;

    @Override
    public void finish() {
        super.finish();
        // The flag is cleared on every finish, including the one from the back arrow.
        App.isgonggao = false;
    }

    @Override
    public int layoutResID() {
        return R.layout.activity_info_detail1;
    }

    @Override
    public void onBind(Bundle savedInstanceState) {
        StatusBarCompat.setColorNoTranslucent(InfoDetailActivity2.this, ContextCompat.getColor
                (this, R.color.colorUserCenterBg));

        final Hybridity hybridity = mPresenter.getHybridity();
        // Compared as text, so a null class id simply skips the statistics event.
        if (TextUtils.equals("96", hybridity.getClsid())){
            StatService.onEvent(this, "openmustreadingmessage", "打开今日币读信息");
        }

        if (hybridity.getPingluncount() == 0){
            // INVISIBLE hides the zero count but keeps its space in the bar.
            findViewById(R.id.detail_comment_number).setVisibility(View.INVISIBLE);
        } else {
            tv_number.setVisibility(View.VISIBLE);
            tv_number.setText(String.valueOf(hybridity.getPingluncount()));
        }

        // The star starts selected only when the database already holds this newsid; onClick later
        // flips it.
        if (DbManager.getInstance().isNewsOfCollection(hybridity.getNewsid())) {
            collect.setSelected(true);
        }
        //返回上一页
        findViewById(R.id.back_arrow).setOnClickListener(v -> finish());

        webFragment = DetailWebFragment.newInstance(hybridity.getUrl());
        commentFragment = DetailCommentFragment.getInstance(String.valueOf(hybridity.getNewsid()));

        ArrayList<Fragment> fragments = new ArrayList<>();
        // Order matters: page 0 is the web page and page 1 the comments, which the comment button
        // relies on.
        fragments.add(webFragment);
        fragments.add(commentFragment);

        pager.setAdapter(new VerticalPagerAdapter(getSupportFragmentManager(), fragments));

        mPop = new CommentInputPopupWindow(this);
        // Only starts the post; the popup is closed later, in addCommentSuccess.
        mPop.publish.setOnClickListener(v -> {

            mPresenter.addComment();
        });

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
            }

        });

        comment_action.setDrawableRightClickListener(view -> {
            // Users who are not logged in go to login instead, and the popup opens only once they
            // are.
            if (!DribblePrefs.get(this).isLoggedIn()){
                startActivity(LoginActivity1.class);
            } else {
                // The same popup opens from onClick with true; only the argument differs between
                // the two paths.
                mPop.show(false);
            }
        });

    }

    @OnClick({R.id.detail_comment_button, R.id.detail_comment_action, R.id.detail_comment_collect, R.id.detail_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.detail_comment_button:
                int current = pager.getCurrentItem();
                // Toggles between the two pages: from page 0 it jumps to comments (1), and from
                // any other page back to 0.
                pager.setCurrentItem(current == 0 ? 1 : 0);
                break;
            case R.id.detail_comment_action:
                if (!DribblePrefs.get(this).isLoggedIn()){
                    startActivity(LoginActivity1.class);
                } else {
                    mPop.show(true);
                }
                break;
            case R.id.detail_comment_collect:
                // The selected state is the collected flag. It flips only when the database call
                // reports success, so a failed call leaves it and shows no toast.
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
                // Posted whether or not the add or remove succeeded.
                getRxManager().post("collect", null);
                break;
            case R.id.detail_share:
                // Built lazily on the first tap and reused afterwards, so later changes to the
                // item are not seen.
                if (mShareDialog == null) {
                    mShareDialog = new ShareDialog(this)
                            .setShareText(mPresenter.getHybridity().getTitle(), mPresenter.getHybridity().getCon())
                            .setUrl(mPresenter.getHybridity().getUrl());
                    String[] pics = mPresenter.getHybridity().getPic();
                    // Only the first picture is shared; a null or empty array leaves the dialog
                    // without an image.
                    String picUrl = pics == null || pics.length <=0 ? null : pics[0];
                    if (picUrl != null)
                        mShareDialog.setImageUrl(picUrl);
                }
                mShareDialog.show();
                break;
        }
    }

    private ShareDialog mShareDialog;

    @Override
    public void onBackPressed() {
        // Falls back to default handling when no handler is attached or the handler returns false.
        if (mBack == null || !mBack.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public String getCommentContent() {
        // Null before onBind has created the popup.
        return mPop == null ? null : mPop.getInput();
    }

    @Override
    public void addCommentSuccess() {
        if (mPop != null)
            mPop.finish();

        // The list may not exist yet if the comment page's view has not been created.
        if (commentFragment != null && commentFragment.comment_list != null) {
            commentFragment.comment_list.refreshStart();
        }
    }

    @Override
    public void showMessage(String msg) {
        Toastor.show(msg);
    }
}
