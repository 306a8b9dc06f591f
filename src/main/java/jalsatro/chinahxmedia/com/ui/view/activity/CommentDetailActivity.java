/*
 * Shows the detail screen for one comment: a header view above a load-more list of other comments,
 * plus a share action and a comment input field. onBind builds the header and fills the list with
 * 30 empty Comment entries through a MultiRecyclerAdapter that renders every row with one
 * CommentItemDelegate. It also creates the single CommentInputPopupWindow that both the field tap
 * and its right drawable reuse. The share dialog is created on the first share tap and kept for
 * later taps.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.base.BaseActivity;
import jalsatro.chinahxmedia.com.data.entity.CommentEntity;
import jalsatro.chinahxmedia.com.ui.view.adapter.CommentItemDelegate;
import jalsatro.chinahxmedia.com.view.ShareDialog;
import jalsatro.chinahxmedia.com.view.XEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynovia.view.recyclerview.LoadMoreRecyclerView;
import com.cynovia.view.recyclerview.adapter.MultiRecyclerAdapter;

import java.util.ArrayList;

public class CommentDetailActivity extends BaseActivity {

    @BindView(R.id.comment_detail_other_people_list)
    LoadMoreRecyclerView comment_detail_list;

    @BindView(R.id.detail_comment_action)
    XEditText comment_action;

    private ShareDialog mShareDialog;
    private CommentInputPopupWindow mPop;

    @Override
    public int layoutResID() {
        return R.layout.activity_comment_detail;
    }

    @Override
    public void onBind(Bundle savedInstanceState) {
        setTitle(R.string.comment_detail);
        findViewById(R.id.detail_comment_button).setVisibility(View.GONE);

        // The header is inflated with a null parent and then handed to the list through
        // addHeaderView, which places it above the adapter rows.
        View header = LayoutInflater.from(this).inflate(R.layout.layout_comment_detail_header, null);
        // The comment item inside the header is disabled, so it ignores input; only the "other
        // people" row navigates, opening PraiseOnceListActivity.
        header.findViewById(R.id.item_detail_comment).setEnabled(false);
        header.findViewById(R.id.comment_single_detail_other_people)
                .setOnClickListener(v -> startActivity(PraiseOnceListActivity.class));
        comment_detail_list.addHeaderView(header);

        // Thirty default-constructed Comment entries fill the list. The adapter receives this list
        // instance, and the one registered delegate renders every row.
        ArrayList<CommentEntity.Comment> list = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            list.add(new CommentEntity.Comment());
        }
        MultiRecyclerAdapter<CommentEntity.Comment> adapter = new MultiRecyclerAdapter<>(this, list);
        adapter.addItemViewDelegate(new CommentItemDelegate());
        comment_detail_list.setAdapter(adapter);

        // Adds a collect-style image menu item at position 1.
        addImageMenu(R.drawable.sel_course_collect, 1);
        // The right-hand drawable opens the input with the emotion panel. A tap on the field itself
        // (see onClick) opens it with the keyboard.
        mPop = new CommentInputPopupWindow(this);
        comment_action.setDrawableRightClickListener(view -> mPop.show(false));
    }

    @OnClick({R.id.detail_comment_action, R.id.detail_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.detail_comment_action:
                mPop.show(true);
                break;
            case R.id.detail_share:
                // Created on the first share tap and reused afterwards. The isShowing check keeps
                // a repeated tap from calling show on a dialog that is already visible.
                if (mShareDialog == null) {
                    mShareDialog = new ShareDialog(this);
                }
                if (!mShareDialog.isShowing()) {
                    mShareDialog.show();
                }
                break;
        }
    }
}
