/*
 * Plays one video item held by the presenter and lists its comments underneath. onBind reads that
 * item to fill the comment count, collection state, video player and thumbnail, creates the
 * comment input popup, then hands off to initCommentList to configure and load the list. Taps are
 * routed through onClick. Publishing a comment goes through the presenter, which reads the text
 * via getCommentContent and reports back through addCommentSuccess or showMessage. Playback starts
 * on every resume and all players are released on pause, while back presses go first to an
 * attached fragment, then to the player, then to the default handling.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.ImageUtils;
import jalsatro.chinahxmedia.com.assit.Toastor;
import jalsatro.chinahxmedia.com.assit.db.DbManager;
import jalsatro.chinahxmedia.com.assit.prefs.DribblePrefs;
import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.assit.rx.RxSubscriber;
import jalsatro.chinahxmedia.com.base.BaseSimpleActivity;
import jalsatro.chinahxmedia.com.data.entity.CommentEntity;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.data.repository.CommentsRepository;
import jalsatro.chinahxmedia.com.ui.contract.CommentContract;
import jalsatro.chinahxmedia.com.ui.model.CommentModel;
import jalsatro.chinahxmedia.com.ui.presenter.CommentPresenter;
import jalsatro.chinahxmedia.com.ui.view.adapter.CommentItemDelegate;
import jalsatro.chinahxmedia.com.ui.view.adapter.PlaceHolderDelegate;
import jalsatro.chinahxmedia.com.ui.view.fragment.BackHandledInterface;
import jalsatro.chinahxmedia.com.view.ShareDialog;
import jalsatro.chinahxmedia.com.view.TRecyclerView;
import jalsatro.chinahxmedia.com.view.XTextView;
import jalsatro.chinahxmedia.com.view.media.JCVideoPlayer;
import jalsatro.chinahxmedia.com.view.media.JCVideoPlayerStandard;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.BMapManager;
import com.cynovia.app.StatusBarCompat;
import com.cynovia.utils.DialogUtils;
import com.cynovia.view.recyclerview.LoadMoreRecyclerView;
import com.cynovia.view.recyclerview.adapter.BaseRecyclerAdapter;

public class MediaPlayerActivity extends BaseSimpleActivity<CommentPresenter, CommentModel> implements CommentContract.View, SwipeRefreshLayout.OnRefreshListener, LoadMoreRecyclerView.OnLoadMoreListener {

    /**
     * View type ids for the comment list: ITEM_EMPTY renders placeholder rows and ITEM_NORMAL
     * renders real comments; the observer in initCommentList chooses between them.
     */
    private static final int ITEM_EMPTY = 11;
    private static final int ITEM_NORMAL = 12;

    @BindView(R.id.media_player)
    JCVideoPlayerStandard media_player;
    @BindView(R.id.media_comment_list)
    TRecyclerView list;
    @BindView(R.id.detail_comment_number)
    TextView tv_number;
    @BindView(R.id.detail_comment_action)
    XTextView comment_action;
    @BindView(R.id.detail_comment_collect)
    ImageView collect;

    /**
     * Set in onAttachFragment when an attached fragment implements BackHandledInterface; if
     * several such fragments attach, the last one is kept.
     */
    private BackHandledInterface mBack;
    /**
     * Created in onBind; getCommentContent and addCommentSuccess check it for null before use.
     */
    private CommentInputPopupWindow mPop;
    /**
     * Built on the first share tap and reused afterwards, so later changes to the item are not
     * reflected in it.
     */
    private ShareDialog mShareDialog;

    @Override
    public void onAttachFragment(Fragment fragment) {
        if (fragment instanceof BackHandledInterface) {
            mBack = (BackHandledInterface) fragment;
        }
    }

    @Override
    public int layoutResID() {
        return R.layout.activity_media_player;
    }

    @Override
    public void onBind(Bundle savedInstanceState) {
        StatusBarCompat.setColorNoTranslucent(this, Color.BLACK);

        Hybridity hybridity = mPresenter.getHybridity();
        // A count of zero hides the number with INVISIBLE, which keeps its space in the layout; a
        // count of 5 shows "5".
        if (hybridity.getPingluncount() == 0) {
            // 隐藏view
            findViewById(R.id.detail_comment_number).setVisibility(View.INVISIBLE);
        } else {
            tv_number.setVisibility(View.VISIBLE);
            tv_number.setText(String.valueOf(hybridity.getPingluncount()));
        }

        // Restores the selected state from the local database, and onClick uses that state to
        // decide between adding and removing.
        if (DbManager.getInstance().isCourseOfCollection(hybridity.getNewsid())) {
            collect.setSelected(true);
        }

        media_player.setUp(
                hybridity.getVideourl(), 0,
                hybridity.getTitle());
        // This is a static field, so the landscape setting applies to every JCVideoPlayer, not
        // only this one.
        JCVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        media_player.backButton.setOnClickListener(v -> onBackPressed());
        media_player.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String[] pics = hybridity.getPic();
        // Only the first picture becomes the thumbnail; a null or empty array leaves the thumbnail
        // unset.
        if (pics != null && pics.length != 0) {
            ImageUtils.display(media_player.thumbImageView, pics[0]);
        }

        mPop = new CommentInputPopupWindow(this);
        mPop.publish.setOnClickListener(v -> {
            mPresenter.addComment();
        });
        // Both comment entry points require login, but this one opens the popup with false while
        // the button in onClick passes true.
        comment_action.setDrawableRightClickListener(view -> {
            DribblePrefs prefs = DribblePrefs.get(this);
            if (!prefs.isLoggedIn()) {
                startActivity(LoginActivity1.class);
            } else {
                mPop.show(false);
            }
        });
        initCommentList(hybridity);
    }

    private void initCommentList(Hybridity hybridity) {
        // A null item returns without configuring the list or the praise listener.
        if (hybridity == null) {
            return;
        }
        CommentItemDelegate commentItemDelegate = new CommentItemDelegate(Color.parseColor("#F0F0F0"));
        CommentsRepository commentsRepository = new CommentsRepository();
        // When the repository reports no more data, load-more is switched off so the list stops
        // asking for further pages; list is null-checked first.
        commentsRepository.setOnEmptyListener(() -> {
            if (list != null) {
                list.setLoadMoreEnabled(false);
            }
        });
        // Delegates and the view-type observer are registered before the final fetch(), so the
        // first page is rendered with the right item types; the news id is passed as a string
        // under news_id.
        list.setLinearManager()
                .addHeadView(createHeaderView(hybridity))
                .setRepository(commentsRepository)
                .emptyMessage(getString(R.string.load_comment_empty_tip))
                .putParam("special", "yes")
                .putParam("news_id", String.valueOf(hybridity.getNewsid()))
                .addItemView(ITEM_NORMAL, commentItemDelegate)
                .addItemView(ITEM_EMPTY, new PlaceHolderDelegate())
                .registerItemViewTypeObserver(new BaseRecyclerAdapter.ItemViewTypeObserver<CommentEntity.Comment>() {
                    @Override
                    public int getItemViewType(CommentEntity.Comment comment, int i) {
                        // A comment whose id is "no" is a placeholder row; a null id gives false
                        // here and is treated as a normal comment.
                        if (TextUtils.equals(comment.getId(), "no")) {
                            return ITEM_EMPTY;
                        }
                        return ITEM_NORMAL;
                    }
                }).fetch();
        // Preferences are read through BMapManager's context rather than the activity. A
        // logged-out user gets a dialog offering login, while a logged-in user sends a praise
        // request with the comment id and getRemark(), tracked by the RxManager.
        commentItemDelegate.setOnPraiseListener((holder, item, position) -> {
            DribblePrefs prefs = DribblePrefs.get(BMapManager.getContext());
            if (!prefs.isLoggedIn()) {
                DialogUtils.dialogBuilder(this, "提示", "此功能要登录后才可使用")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("去登录", (dialog, which) -> {
                            startActivity(LoginActivity1.class);
                        })
                        .show();
            } else {
                getRxManager().add(RxHelper.wrap(RxHelper.getService().praise(item.getId(), prefs.getRemark()))
                        .subscribe(new RxSubscriber<String>() {
                            @Override
                            public void onSucceed(String s) {
                                // Only an "ok" reply reloads the whole list to show the new praise
                                // state; any other reply is ignored silently.
                                if (TextUtils.equals(s, "ok")) {
                                    if (list != null) {
                                        list.refreshStart();
                                    }
                                }
                            }
                        }));
            }
        });
    }

    private View createHeaderView(Hybridity hybridity) {
        // Inflated against list with attachToRoot false, so it picks up list-compatible layout
        // params but is only attached through addHeadView.
        View headView = LayoutInflater.from(this).inflate(R.layout.layout_media_head_info, list, false);
        TextView title = (TextView) headView.findViewById(R.id.media_title);
        TextView date = (TextView) headView.findViewById(R.id.media_date);
        TextView look = (TextView) headView.findViewById(R.id.media_number);
        title.setText(hybridity.getTitle());
        // The common_date format receives the date first and the time second.
        date.setText(getString(R.string.common_date, hybridity.getDate(), hybridity.getTime()));
        look.setText(String.valueOf(hybridity.getLook()));
        return headView;
    }

    @OnClick({R.id.detail_comment_button, R.id.detail_comment_action, R.id.detail_comment_collect, R.id.detail_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.detail_comment_button:
                // Position 1 is the first row after the header view added in initCommentList.
                list.getSwipeRecyclerView().getInnerRecyclerView().smoothScrollToPosition(1);
                break;
            case R.id.detail_comment_action:
                if (!DribblePrefs.get(this).isLoggedIn()) {
                    startActivity(LoginActivity1.class);
                } else {
                    mPop.show(true);
                }
                break;
            case R.id.detail_comment_collect:
                // The icon and the toast change only when the database call returns true; a failed
                // add or remove leaves the selection as it was.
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
                break;
            case R.id.detail_share:
                if (mShareDialog == null) {
                    // The image URL is set only when the item has at least one picture, and its
                    // first picture is used.
                    mShareDialog = new ShareDialog(this)
                            .setShareText(mPresenter.getHybridity().getTitle(), mPresenter.getHybridity().getCon()).setUrl(mPresenter.getHybridity().getUrl());
                    String url = null;
                    String[] pics = mPresenter.getHybridity().getPic();
                    if (pics != null && pics.length > 0) {
                        url = pics[0];
                    }
                    if (url != null) {
                        mShareDialog.setImageUrl(url);
                    }
                }
                mShareDialog.show();
                break;
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onBackPressed() {
        // A fragment that consumes the press stops everything else; otherwise
        // JCVideoPlayer.backPress gets its turn before the activity finishes.
        if (mBack != null && mBack.onBackPressed()) {
            return;
        }
        if (JCVideoPlayer.backPress(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Simulates a tap on the start button so that playback begins automatically each time the
        // activity resumes.
        media_player.startButton.performClick();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onResume: every player is released when the activity leaves the foreground,
        // and playback restarts on return.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public String getCommentContent() {
        // Returns null before the popup exists; otherwise returns the popup's current input.
        return mPop == null ? null : mPop.getInput();
    }

    @Override
    public void addCommentSuccess() {
        // Closes the input popup, then reloads the list so the new comment appears.
        if (mPop != null) {
            mPop.finish();
        }
        if (list != null) {
            list.refreshStart();
        }
    }

    @Override
    public void showMessage(String message) {
        Toastor.show(message);
    }
}
