/*
 * Shows one question above a pageable, pull-to-refresh list of its replies, and lets a logged-in
 * user post a reply. onBind reads the question id from the intent, asks the presenter for the
 * detail and the first page, and wires the refresh and load-more callbacks. Those callbacks record
 * in isRefresh which kind of request is pending, and showQuestionReplies uses that flag to replace
 * or append rows before resetting it. Replies are typed in a CommentInputPopupWindow; the
 * presenter reads the token, question id and text back through the getters, and on success the
 * popup closes and the list reloads.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.Toastor;
import jalsatro.chinahxmedia.com.assit.prefs.DribblePrefs;
import jalsatro.chinahxmedia.com.base.BaseSimpleActivity;
import jalsatro.chinahxmedia.com.data.entity.QuestionDetailEntity;
import jalsatro.chinahxmedia.com.data.entity.QuestionRepliesEntity;
import jalsatro.chinahxmedia.com.ui.contract.ReplyContract;
import jalsatro.chinahxmedia.com.ui.model.ReplyModel;
import jalsatro.chinahxmedia.com.ui.presenter.ReplyPresenter;
import jalsatro.chinahxmedia.com.ui.view.adapter.QuestionRepliesAdapter;
import jalsatro.chinahxmedia.com.ui.view.fragment.BackHandledInterface;
import jalsatro.chinahxmedia.com.view.ShareDialog;
import jalsatro.chinahxmedia.com.view.XTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.cynovia.app.StatusBarCompat;

import java.util.ArrayList;

public class QuestionReplyActivity extends BaseSimpleActivity<ReplyPresenter, ReplyModel> implements ReplyContract.View {
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.main_title)
    TextView mainTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.rv_question_reply_list)
    XRecyclerView rvQuestionReplyList;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_publish_author)
    TextView tvPublishAuthor;
    @BindView(R.id.tv_publish_time)
    TextView tvPublishTime;
    @BindView(R.id.tv_publish_review)
    TextView tvPublishReview;
    @BindView(R.id.iv_reply_collect)
    ImageView ivReplyCollect;

    @BindView(R.id.tv_reply_action)
    XTextView tvReplyAction;
    private int refreshTime = 0;
    private int times = 0;
    private ShareDialog mShareDialog;
    private BackHandledInterface mBack;
    private int qid;
    /**
     * Page of replies most recently requested. It is reset to 1 on refresh and incremented on
     * load-more.
     */
    private int page =1;
    /**
     * Set to 0 when no list request is pending, 1 for a refresh and 2 for a load-more;
     * showQuestionReplies reads it to decide how to apply a response.
     */
    private int isRefresh = 0;
    /**
     * Backing list shared with mAdapter. Rows are changed in place and the adapter is notified, so
     * the list object itself is never replaced.
     */
    private ArrayList<QuestionRepliesEntity.ResultBean> listData;
    private QuestionRepliesAdapter mAdapter;
    public SharedPreferences pref;
    private DribblePrefs prefs;
    private CommentInputPopupWindow mPop;


    /**
     * Remembers the most recently attached fragment that implements BackHandledInterface, so
     * onBackPressed can offer it the event first.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        if (fragment instanceof BackHandledInterface) {
            this.mBack = (BackHandledInterface) fragment;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public int layoutResID() {
        return R.layout.activity_chat_reply;
    }

    @Override
    public void onBind(Bundle savedInstanceState) {
        StatusBarCompat.setColorNoTranslucent(this, ContextCompat.getColor(this, R.color.colorUserCenterBg));

        // When the extra is missing, qid is 0, and that value is still passed to the presenter.
        qid = getIntent().getIntExtra("qid", 0);
        mPresenter.reachQuestionDetail(qid);
        // showQuestionReplies only changes rows when isRefresh is 1 or 2. A response to this call
        // that arrives while isRefresh is still 0 therefore only re-enables pull refresh.
        mPresenter.reachQuestionReplies(qid, 1);
        prefs = DribblePrefs.get(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvQuestionReplyList.setLayoutManager(layoutManager);
        rvQuestionReplyList.setRefreshProgressStyle(22);
        rvQuestionReplyList.setLoadingMoreProgressStyle(7);
        rvQuestionReplyList.setArrowImageView(R.drawable.icon_arrow_down);

        rvQuestionReplyList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh marks the pending request, goes back to page 1 and blocks further
                // pulls until showQuestionReplies turns pull refresh back on.
                isRefresh = 1;
                page = 1;
                mPresenter.reachQuestionReplies(qid, page);
                rvQuestionReplyList.setPullRefreshEnabled(false);
            }

            @Override
            public void onLoadMore() {
                // page advances before the request, so the first load-more after a refresh asks
                // for page 2.
                isRefresh = 2;
                page++;
                mPresenter.reachQuestionReplies(qid, page);

            }
        });



        listData = new ArrayList<>();
        mAdapter = new QuestionRepliesAdapter(listData);
        rvQuestionReplyList.setAdapter(mAdapter);
        // The listener and adapter are attached before refresh(), so the refresh callback has
        // somewhere to put the rows it loads.
        rvQuestionReplyList.refresh();

        mPop = new CommentInputPopupWindow(this);
        // The publish button only triggers the presenter; the reply text is read back through
        // getContent.
        mPop.publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.replyQuestion();
            }
        });


    }

    @Override
    public void onBackPressed() {
        // The fragment gets the event first. The activity handles it only when no such fragment is
        // attached or the fragment returns false.
        if (mBack == null || !mBack.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void showQuestionDetail(QuestionDetailEntity entity) {
        tvTitle.setText(entity.Result.title);
        tvContent.setText(entity.Result.content);
        tvPublishAuthor.setText(entity.Result.nickname);
        tvPublishTime.setText(entity.Result.date);
        tvPublishReview.setText(entity.Result.replycount+"");

    }

    @Override
    public void showQuestionReplies(QuestionRepliesEntity entity) {
        // Pull refresh was disabled in onRefresh and is turned back on for every response.
        rvQuestionReplyList.setPullRefreshEnabled(true);
        if (isRefresh == 1) {
            listData.clear();
            listData.addAll(entity.Result);
            mAdapter.notifyDataSetChanged();
            rvQuestionReplyList.refreshComplete();
        } else if (isRefresh == 2) {
            // A page counts as full at 15 items. For example, 15 rows returned for page 2 are
            // appended and loading more stays possible, while 7 rows (or 0) are appended and the
            // list is marked as having no more.
            if (entity.Result.size() == 15) {
                listData.addAll(entity.Result);
                mAdapter.notifyDataSetChanged();
                rvQuestionReplyList.loadMoreComplete();
            } else {
                listData.addAll(entity.Result);
                rvQuestionReplyList.setNoMore(true);
                mAdapter.notifyDataSetChanged();
            }
        }
        // Resetting the flag means a later response without a pending refresh or load-more leaves
        // the rows unchanged.
        isRefresh = 0;
    }

    @Override
    public String getToken() {
        return prefs.getRemark();
    }

    @Override
    public int getQid() {
        return qid;
    }

    @Override
    public String getContent() {
        // Returns null while the popup has not yet been created.
        return mPop == null ? null : mPop.getInput();
    }

    @Override
    public void replyQuestionSuccess() {
        if (mPop != null) {
            mPop.finish();
        }
        // Reloads from page 1 so that the list reflects the reply just posted.
        rvQuestionReplyList.refresh();
    }

    @Override
    public void showMessage(String message) {
        Toastor.show(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The switch below handles only the back and reply-action ids; a click from any other listed
     * id matches no case and does nothing.
     */
    @OnClick({2131689660, 2131690314, 2131690315, 2131690316})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_reply_action:
                // Users who are logged out are sent to LoginActivity1 instead of seeing the input
                // popup.
                if (!DribblePrefs.get(this).isLoggedIn()) {
                    startActivity(LoginActivity1.class);
                }else{
                    mPop.show(true);
                }
                break;
        }
    }
}
