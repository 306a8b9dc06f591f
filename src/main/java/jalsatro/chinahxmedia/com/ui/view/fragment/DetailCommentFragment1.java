/*
 * Shows the same comment list as DetailCommentFragment, but without a title bar and using the
 * plain simple_recyclerview_ripe layout. The id travels from getInstance through the arguments
 * into onCreate, then into the "news_id" parameter in onBind. comment_list is filled by
 * DetailCommentFragment1_ViewBinding. Praise taps are gated on login and trigger a list reload
 * when the server answers "ok".
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.prefs.DribblePrefs;
import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.assit.rx.RxSubscriber;
import jalsatro.chinahxmedia.com.base.BaseFragment;
import jalsatro.chinahxmedia.com.data.repository.CommentsRepository;
import jalsatro.chinahxmedia.com.ui.view.activity.LoginActivity;
import jalsatro.chinahxmedia.com.ui.view.adapter.CommentItemDelegate;
import jalsatro.chinahxmedia.com.view.TRecyclerView;

import butterknife.BindView;

import com.cynovia.utils.DialogUtils;

public class DetailCommentFragment1 extends BaseFragment {

    @BindView(R.id.simple_recycler_view_ripe)
    public TRecyclerView comment_list;
    private String mId;

    /**
     * Writes the id under "detail_comment_id", which onCreate reads back, so both must use the
     * same key.
     */
    public static DetailCommentFragment1 getInstance(String id) {
        DetailCommentFragment1 fragment = new DetailCommentFragment1();
        Bundle bundle = new Bundle();
        bundle.putString("detail_comment_id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments set by getInstance; this id is the only input that selects which
        // item's comments load.
        mId = getArguments().getString("detail_comment_id");
    }

    @Override
    public int layoutResID() {
        return R.layout.simple_recyclerview_ripe;
    }

    @Override
    public void onBind(View contentView, Bundle savedInstanceState) {
        CommentItemDelegate commentItemDelegate = new CommentItemDelegate();
        // Loads the comments from CommentsRepository filtered by the item id. The delegate must be
        // registered before fetch() so the first page can be rendered.
        comment_list.setLinearManager()
                .setRepository(CommentsRepository.class)
                .emptyMessage(getString(R.string.load_comment_empty_tip))
                .putParam("news_id", mId)
                .addItemView(commentItemDelegate)
                .fetch();

        commentItemDelegate.setOnPraiseListener((holder, item, position) -> {
            // A user who is not logged in sees a prompt with cancel and go-to-login buttons, and
            // no praise request is sent.
            if (!DribblePrefs.get(getContext()).isLoggedIn()) {
                DialogUtils.dialogBuilder(getContext(), "提示", "此功能要登录后才可使用")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("去登录", (dialog, which) -> startActivity(LoginActivity.class))
                        .show();
                return;
            }
            DribblePrefs prefs = DribblePrefs.get(getContext());
            // Sends a praise for the comment's id with the remark from prefs, tracked by the
            // fragment's Rx manager.
            getRxManager().add(RxHelper.wrap(RxHelper.getService()
                    .praise(item.getId(), prefs.getRemark()))
                    .subscribe(new RxSubscriber<String>() {
                        @Override
                        public void onSucceed(String s) {
                            // Reloads only on the literal reply "ok". The null check covers a
                            // reply that lands after comment_list was cleared by unbinding.
                            if (TextUtils.equals(s, "ok")) {
                                if (comment_list != null) {
                                    comment_list.refreshStart();
                                }
                            }
                        }
                    }));
        });
}
}
