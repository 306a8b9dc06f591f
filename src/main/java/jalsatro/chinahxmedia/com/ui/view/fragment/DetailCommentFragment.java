/*
 * Shows the comment list for one news item under a title bar. getInstance puts the item id into
 * the fragment arguments, onCreate reads it back, and onBind gives it to the TRecyclerView as the
 * "news_id" parameter for CommentsRepository. onBind also wires the praise tap on each comment.
 * Praise needs a logged-in user; otherwise a dialog offers LoginActivity. When the server replies
 * "ok", the list reloads. ButterKnife binds the views in onCreateView and releases them in
 * onDestroyView through the stored Unbinder.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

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
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cynovia.utils.DialogUtils;

public class DetailCommentFragment extends BaseFragment {


    @BindView(R.id.back_arrow)
    ImageButton backArrow;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.simple_recycler_view_ripe)
    public TRecyclerView comment_list;
    private String mId;
    Unbinder unbinder;

    /**
     * Stores the id under "detail_comment_id", the same key onCreate reads, so renaming it in one
     * place means renaming it in both.
     */
    public static DetailCommentFragment getInstance(String id) {
        DetailCommentFragment fragment = new DetailCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("detail_comment_id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was built through getInstance. Without arguments there is no id to
        // read.
        mId = getArguments().getString("detail_comment_id");
    }

    @Override
    public int layoutResID() {
        return R.layout.activity_info_detail2;
    }

    @Override
    public void onBind(View contentView, Bundle savedInstanceState) {
        tvTitle.setText("评论");
        CommentItemDelegate commentItemDelegate = new CommentItemDelegate();
        // Uses a linear layout and CommentsRepository as the source, with an empty-list tip and
        // the item id as "news_id". The delegate is added before fetch() so it is in place to
        // render the rows of the first load.
        comment_list.setLinearManager()
                .setRepository(CommentsRepository.class)
                .emptyMessage(getString(R.string.load_comment_empty_tip))
                .putParam("news_id", mId)
                .addItemView(commentItemDelegate)
                .fetch();

        commentItemDelegate.setOnPraiseListener((holder, item, position) -> {
            // A guest gets a dialog instead of a request. The early return sends nothing; the
            // positive button opens LoginActivity.
            if (!DribblePrefs.get(getContext()).isLoggedIn()) {
                DialogUtils.dialogBuilder(getContext(), "提示", "此功能要登录后才可使用")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("去登录", (dialog, which) -> startActivity(LoginActivity.class))
                        .show();
                return;
            }
            DribblePrefs prefs = DribblePrefs.get(getContext());
            // Praises the tapped comment by its id, passing the stored remark from prefs. The
            // subscription is registered with the fragment's Rx manager rather than held here.
            getRxManager().add(RxHelper.wrap(RxHelper.getService()
                    .praise(item.getId(), prefs.getRemark()))
                    .subscribe(new RxSubscriber<String>() {
                        @Override
                        public void onSucceed(String s) {
                            // Only the exact reply "ok" triggers a reload; any other reply leaves
                            // the list unchanged.
                            if (TextUtils.equals(s, "ok")) {
                                // The reply can arrive after the views were unbound and
                                // comment_list was set to null, so the reload is skipped in that
                                // case.
                                if (comment_list != null) {
                                    comment_list.refreshStart();
                                }
                            }
                        }
                    }));
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View btView  = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the Unbinder so onDestroyView can clear the bound fields.
        unbinder = ButterKnife.bind(this, btView);
        return btView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.back_arrow, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {

        }
    }
}
