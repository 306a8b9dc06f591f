/*
 * Shows one news item's detail screen with its comments, a collect toggle, sharing and font-size
 * controls. onBind reads the item from the presenter, fills the toolbar, sets the comment count
 * and collect state, and puts the comment fragment into a vertical pager. To post a comment, the
 * popup's publish button calls the presenter, which reads the text back through getCommentContent;
 * on success addCommentSuccess closes the popup and refreshes the comment list. The static
 * App.isgonggao flag is shared state: it replaces the title and is cleared in finish. Back presses
 * go first to the most recently attached fragment that implements BackHandledInterface.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.cynovia.utils.DisplayUtils;

import java.util.ArrayList;

public class InfoCommentActivity extends BaseSimpleActivity<CommentPresenter, CommentModel> implements CommentContract.View {

    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.back_arrow) ImageButton back_arrow;
    @BindView(R.id.detail_vertical_pager) VerticalViewPager pager;
    @BindView(R.id.detail_comment_number) TextView tv_number;
    @BindView(R.id.detail_comment_collect) ImageView collect;
    @BindView(R.id.detail_comment_action) XTextView comment_action;
    @BindView(R.id.app_bar) AppBarLayout appBar;
    @BindView(R.id.info_detail_smaller) TextView font_smaller;
    @BindView(R.id.info_detail_bigger) TextView font_bigger;
    @BindView(R.id.detail_font_setting) View font_setting;
    public SharedPreferences pref;
    /**
     * Null until a fragment implementing BackHandledInterface attaches; onBackPressed treats null
     * as "not handled".
     */
    private BackHandledInterface mBack;

    DetailCommentFragment commentFragment;
    private DetailWebFragment webFragment;
    /**
     * Created in onBind, so it is null before then; getCommentContent and addCommentSuccess check
     * for that.
     */
    private CommentInputPopupWindow mPop;
    /**
     * Built lazily on the first share click and then reused, so it keeps the title, text, URL and
     * image read at that moment.
     */
    private ShareDialog mShareDialog;

    @Override public void onAttachFragment(Fragment fragment) {
        // Each matching fragment replaces the previous one, so the latest attached fragment
        // handles back presses.
        if (fragment instanceof BackHandledInterface) {
            mBack = (BackHandledInterface) fragment;
        }
    }
    @Override
    public void finish() {
        super.finish();
        // Clearing the shared flag here stops a later detail screen from showing the fixed title
        // unless the flag is set again.
        App.isgonggao=false;
    }
    @Override public int layoutResID() { return R.layout.activity_info_detail; }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    @Override
    public void onBind(Bundle savedInstanceState) {

        // The calls below dereference this without a null check, so the presenter must already
        // hold an item.
        final Hybridity hybridity = mPresenter.getHybridity();

        if(TextUtils.equals("96",hybridity.getClsid())){
            StatService.onEvent(this, "openmustreadingmessage", "打开今日币读信息");
        }

        // The width cap uses integer math: a 1080 px wide screen gives 1080*4/7 = 617 px.
        tv_title.setMaxWidth(DisplayUtils.getScreenWidth(this)*4/7);
        tv_title.setText(hybridity.getTitle());
        // When the shared flag is set, this fixed label overrides the item's title set just above.
        if(App.isgonggao){
            tv_title.setText("活动");
        }

        if (hybridity.getPingluncount() == 0) {
            // INVISIBLE rather than GONE keeps the counter's space in the layout when there are no
            // comments.
            findViewById(R.id.detail_comment_number).setVisibility(View.INVISIBLE);
        } else {
            tv_number.setVisibility(View.VISIBLE);
            tv_number.setText(String.valueOf(hybridity.getPingluncount()));
        }

        // Only a stored item marks the icon selected; onClick reads that selection to decide
        // between add and remove.
        if (DbManager.getInstance().isNewsOfCollection(hybridity.getNewsid())) {
            collect.setSelected(true);
        }

        findViewById(R.id.back_arrow).setOnClickListener(v -> finish());

        webFragment = DetailWebFragment.newInstance(hybridity.getUrl());
        commentFragment = DetailCommentFragment.getInstance(String.valueOf(hybridity.getNewsid()));

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(commentFragment);
        // The pager is given one page, the comment fragment.
        pager.setAdapter(new VerticalPagerAdapter(getSupportFragmentManager(), fragments));

        // The two font buttons behave as a pair: each click selects one, deselects the other and
        // tells the web fragment to resize its text.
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
        // The presenter pulls the comment text through getCommentContent, which reads this popup.
        mPop.publish.setOnClickListener(v -> mPresenter.addComment());

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override public void onPageSelected(int position) {
                // The font controls are visible only on page 0.
                font_setting.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
        comment_action.setDrawableRightClickListener(view -> {
            if (!DribblePrefs.get(this).isLoggedIn()) {
                startActivity(LoginActivity1.class);
            } else {
                // Tapping the right drawable opens the popup with false; tapping the view itself
                // passes true. Both paths require a login first.
                mPop.show(false);
            }
        });
    }

    @OnClick({2131690253, 2131690251, 2131690248, 2131690252}) public void onClick(View v) {
        switch (v.getId()) {
            case R.id.detail_comment_action:
                if (!DribblePrefs.get(this).isLoggedIn()) {
                    startActivity(LoginActivity1.class);
                } else {
                    mPop.show(true);
                }
                break;
            case R.id.detail_comment_collect:
                // The icon only changes when the database call returns true, so a failed add or
                // remove leaves the current state shown.
                if (v.isSelected()) {
                    if (DbManager.getInstance().removeCollection(mPresenter.getHybridity())) {
                        Toastor.show("已取消收藏");
                        v.setSelected(false);
                    }
                } else {
                    if (DbManager.getInstance().addCollection(mPresenter.getHybridity())) {
                        Toastor.show("收藏成功");
                        v.setSelected(true);
                    }
                }
                // The "collect" event is posted even when the add or remove failed.
                getRxManager().post("collect", null);
                break;
            case R.id.detail_share:
                if (mShareDialog == null) {
                    mShareDialog = new ShareDialog(this)
                            .setShareText(mPresenter.getHybridity().getTitle(), mPresenter.getHybridity().getCon())
                            .setUrl(mPresenter.getHybridity().getUrl());
                    String[] pics = mPresenter.getHybridity().getPic();
                    // The first picture, if there is one, becomes the share image; a null or empty
                    // array leaves the image unset.
                    String url = (pics != null && pics.length > 0) ? pics[0] : null;
                    if (url != null) mShareDialog.setImageUrl(url);
                }
                mShareDialog.show();
                break;
        }
    }
    @Override
    public void onBackPressed() {
        // The fragment gets the first chance; returning true consumes the press, otherwise normal
        // back handling runs.
        if (mBack == null || !mBack.onBackPressed()){
            super.onBackPressed();
        }
    }

    @Override public String getCommentContent() {
        return mPop == null ? null : mPop.getInput();
    }

    @Override public void addCommentSuccess() {
        if (mPop != null) mPop.finish();
        // After a successful post the list reloads so the new comment shows; it is skipped if the
        // fragment or its list is not ready.
        if (commentFragment != null && commentFragment.comment_list != null) {
            commentFragment.comment_list.refreshStart();
        }
    }

    @Override public void showMessage(String msg) {
        Toastor.show(msg);
    }
}
