/*
 * Shows the comment list for one item and lets the user praise a comment. getInstance stores the
 * id in the arguments, onCreate reads it back, and onBind configures the TRecyclerView to fetch
 * from CommentsRepository with that id as the news_id parameter. A praise tap goes through the
 * delegate's listener. Signed-out users get a dialog that can open LoginActivity. Signed-in users
 * send a praise request, and an "ok" reply reloads the list.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.content.DialogInterface;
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
import jalsatro.chinahxmedia.com.data.entity.CommentEntity;
import jalsatro.chinahxmedia.com.data.repository.CommentsRepository;
import jalsatro.chinahxmedia.com.ui.view.activity.LoginActivity;
import jalsatro.chinahxmedia.com.ui.view.adapter.CommentItemDelegate;
import jalsatro.chinahxmedia.com.view.TRecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cynovia.utils.DialogUtils;
import com.cynovia.view.recyclerview.RecyclerViewHolder;

public class BannerCommentFragment extends BaseFragment {
    @BindView(R.id.back_arrow)
    ImageButton backArrow;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.simple_recycler_view_ripe)
    public TRecyclerView comment_list;
    Unbinder unbinder;
    private String mId;

    /**
     * Use this factory rather than the constructor: onCreate reads the id from the arguments, and
     * a fragment built without them has null arguments and fails there.
     */
    public static BannerCommentFragment getInstance(String id) {
        BannerCommentFragment fragment = new BannerCommentFragment();
        Bundle args = new Bundle();
        args.putString("detail_comment_id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate so the id is ready to be sent as the news_id parameter when the list is
        // configured.
        mId = getArguments().getString("detail_comment_id");
    }

    @Override
    public int layoutResID() {
        return R.layout.activity_info_detail2;
    }

    @Override
    public void onBind(View contentView, Bundle savedInstanceState) {
        tvTitle.setText("评论");
        CommentItemDelegate delegate = new CommentItemDelegate();
        // fetch() is the last call of the chain, so the repository, empty-list message, news_id
        // parameter and item delegate are all set when the request is made.
        comment_list.setLinearManager()
                .setRepository(CommentsRepository.class)
                .emptyMessage(BannerCommentFragment.this.getString(R.string
                        .load_comment_empty_tip))
                .putParam("news_id", mId)
                .addItemView(delegate)
                .fetch();
        delegate.setOnPraiseListener((holder, item, position) -> {
            // The login state is read at tap time, so signing in later takes effect without
            // rebuilding the list.
            if (!DribblePrefs.get(getContext()).isLoggedIn()) {
                DialogUtils.dialogBuilder(getContext(), "提示", "此功能要登录后才可使用")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("去登录", (dialog, which) -> {
                            startActivity(LoginActivity.class);
                        })
                        .show();
            }else {
                DribblePrefs prefs = DribblePrefs.get(getContext());
                // The request sends the tapped comment's id and the remark stored in DribblePrefs;
                // the subscription is added to the fragment's RxManager.
                getRxManager().add(RxHelper
                        .wrap(RxHelper.getService().praise(item.getId(), prefs.getRemark()))
                        .subscribe(new RxSubscriber<String>() {
                            @Override
                            public void onSucceed(String result) {
                                // Any reply other than exactly "ok", including null, leaves the
                                // list unchanged.
                                if (TextUtils.equals(result, "ok")) {
                                    // The reply can arrive after onDestroyView, when unbinding has
                                    // set the view fields to null, so the list is refreshed only
                                    // while it is still bound.
                                    if (comment_list != null) {
                                        comment_list.refreshStart();
                                    }
                                }
                            }
                        }));
            }

        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.back_arrow, R.id.tv_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            
        }
    }


}
