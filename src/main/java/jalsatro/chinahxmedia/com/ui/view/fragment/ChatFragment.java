/*
 * Shows an expert's profile header above a paged, pull-to-refresh list of questions. The presenter
 * fetches guest info and question pages and reports back through showGuestInfo and
 * showQuestionList. The isRefresh flag records which kind of request is pending, so a response
 * either replaces the list, appends to it, or leaves it alone. Views are bound in onCreateView and
 * released in onDestroyView. Taps on the header, ask and search controls open other screens;
 * asking first needs a login.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.prefs.DribblePrefs;
import jalsatro.chinahxmedia.com.base.BaseFragment;
import jalsatro.chinahxmedia.com.data.entity.GuestInfoEntity;
import jalsatro.chinahxmedia.com.data.entity.QuestionListEntity;
import jalsatro.chinahxmedia.com.ui.contract.ChatContract;
import jalsatro.chinahxmedia.com.ui.model.ChatModel;
import jalsatro.chinahxmedia.com.ui.presenter.ChatPresenter;
import jalsatro.chinahxmedia.com.ui.view.activity.AskActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.LoginActivity1;
import jalsatro.chinahxmedia.com.ui.view.activity.QuestionSearchActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.UserInfoActivity;
import jalsatro.chinahxmedia.com.ui.view.adapter.QuestionListAdapter;
import jalsatro.chinahxmedia.com.view.PhotoSelectDialog;
import jalsatro.chinahxmedia.com.view.ShareDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.xyzlf.share.library.util.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ChatFragment extends BaseFragment<ChatPresenter, ChatModel> implements ChatContract.View {

    @BindView(R.id.view_status_bar_masking)
    View statusBarMasking;
    @BindView(R.id.chat_ask)
    ImageButton chatAsk;

    @BindView(R.id.iv_expert_portrait)
    CircleImageView ivExpertPortrait;
    @BindView(R.id.tv_expert_name)
    TextView tvExpertName;
    @BindView(R.id.iv_ask_now)
    ImageView ivAskNow;
    @BindView(R.id.rv_question_list)
    XRecyclerView rvQuestionList;
    @BindView(R.id.ll_expert_bg)
    LinearLayout llExpertBg;

    Unbinder unbinder;

    private DribblePrefs prefs;
    private PhotoSelectDialog mPhotoSelectDialog;
    private ShareDialog mShareDialog;


    private DribblePrefs.DribbleLoginStatusListener mLoginListener;

    private ArrayList<QuestionListEntity.ResultBean> listData;
    private QuestionListAdapter mAdapter;
    private int refreshTime = 0;
    private int times = 0;
    /**
     * One-based page number of the last requested question page; a refresh resets it to 1 and each
     * load-more raises it by one before the request.
     */
    private int page = 1;
    // 0: idle, 1: refreshing, 2: loading more
    private int isRefresh = 0;

    void registerPush() {
        // Initialises the JPush SDK with this fragment's context.
        JPushInterface.init(getContext());

    }

    @Override
    public int layoutResID() {
        return R.layout.fragment_chat;
    }

    @Override
    public void onBind(View contentView, Bundle savedInstanceState) {

        // This first question request goes out while isRefresh is still 0, so its response only
        // re-enables pull refresh and resets the flag; the list itself is filled through the
        // refresh path.
        mPresenter.reachGuestInfo();
        mPresenter.reachQuestionList(1);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvQuestionList.setLayoutManager(layoutManager);
        rvQuestionList.setRefreshProgressStyle(22);
        rvQuestionList.setLoadingMoreProgressStyle(7);
        rvQuestionList.setArrowImageView(R.drawable.icon_arrow_down);
        rvQuestionList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                isRefresh = 1;
                page = 1;
                mPresenter.reachGuestInfo();
                mPresenter.reachQuestionList(page);
                // Pull refresh stays off until showQuestionList turns it back on, so a second pull
                // cannot start while a page-1 request is pending.
                rvQuestionList.setPullRefreshEnabled(false);
            }

            @Override
            public void onLoadMore() {
                isRefresh = 2;
                // Example: after a refresh page is 1, so the first load-more asks for page 2 and
                // the next for page 3.
                page++;
                mPresenter.reachQuestionList(page);
            }
        });

        // The adapter wraps this same list, so showQuestionList changes listData in place and then
        // notifies the adapter instead of passing it a new list.
        listData = new ArrayList<>();
        mAdapter = new QuestionListAdapter(listData);
        rvQuestionList.setAdapter(mAdapter);

        // Triggers the refresh state programmatically so the first page can arrive through the
        // isRefresh == 1 branch, which replaces the list.
        rvQuestionList.refresh();
        llExpertBg.setOnClickListener(v -> startActivity(UserInfoActivity.class));

    }

    @Override
    public void onDestroy() {
        // Detaches the login listener from the shared DribblePrefs instance before the fragment is
        // destroyed.
        DribblePrefs.get(getContext()).removeLoginStatusListener(mLoginListener);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class inflates the view; the returned Unbinder is kept
        // for onDestroyView.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showGuestInfo(GuestInfoEntity guestInfoEntity) {

        // The portrait is loaded from the Head URL, with the launcher icon shown while loading and
        // on failure.
        Glide.with(getContext()).load(guestInfoEntity.Result.Head)
                .placeholder(R.drawable.ic_launcher)
                .error(R.drawable.ic_launcher).into(ivExpertPortrait);

        tvExpertName.setText(guestInfoEntity.Result.Title);

    }

    @Override
    public void showQuestionList(QuestionListEntity entity) {

        // Re-enabled on every response, including load-more ones, which undoes the disable made in
        // onRefresh.
        rvQuestionList.setPullRefreshEnabled(true);
        if (isRefresh == 1) {
            // A refresh replaces the contents so older pages don't remain below the new first
            // page.
            listData.clear();
            listData.addAll(entity.Result);
            mAdapter.notifyDataSetChanged();
            rvQuestionList.refreshComplete();
        } else if (isRefresh == 2) {

            // a full page of 15 means more may follow
            if (entity.Result.size() == 15) {
                // Example: a page with 15 items is appended and load-more stays open; a page with
                // 9 items is appended and setNoMore(true) ends further loading.
                listData.addAll(entity.Result);
                mAdapter.notifyDataSetChanged();
                rvQuestionList.loadMoreComplete();
            } else {
                listData.addAll(entity.Result);
                rvQuestionList.setNoMore(true);
                mAdapter.notifyDataSetChanged();
            }
        }
        // Returning to idle means a later response with no pending refresh or load-more leaves the
        // list unchanged.
        isRefresh = 0;
    }

    @OnClick({R.id.chat_ask, R.id.chat_search, R.id.iv_ask_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.chat_ask:

                // A user who is not logged in is sent to the login screen and the ask screen is
                // not opened.
                if (!DribblePrefs.get(getActivity()).isLoggedIn()) {
                    startActivity(LoginActivity1.class);
                    return;
                }

                Intent intent = new Intent(getActivity(), AskActivity.class);
                // isEdit 0 is passed to AskActivity with every new question from this button.
                intent.putExtra("isEdit", 0);
                startActivity(intent);

                break;
            case R.id.chat_search:
                startActivity(QuestionSearchActivity.class);
                break;
            case R.id.iv_ask_now:
                // The ask-now image only shows a toast.
                ToastUtil.showToast(getActivity(), "您点击了立即提问", false);
                break;
        }
    }
}
