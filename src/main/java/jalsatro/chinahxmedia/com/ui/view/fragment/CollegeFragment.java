/*
 * Shows a college screen with three image buttons that open the live, courses and column
 * activities, and a horizontal list of live channels. The presenter from BaseFragment is asked for
 * channels when the fragment binds and again on each pull to refresh. It answers through
 * showLiveChannel, showMessage or showNoNetwork, and each of these ends the refresh spinner. Views
 * and click handlers are bound with ButterKnife in onCreateView and released in onDestroyView. The
 * list adapter is also created in onCreateView, and showLiveChannel depends on it.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.base.BaseFragment;
import jalsatro.chinahxmedia.com.data.entity.ExpertArticlesEntity;
import jalsatro.chinahxmedia.com.ui.contract.CollegeLiveContract;
import jalsatro.chinahxmedia.com.ui.model.CollegeLiveModel;
import jalsatro.chinahxmedia.com.ui.presenter.CollegeLivePresenter;
import jalsatro.chinahxmedia.com.ui.view.activity.CollegeColumnActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.CollegeCoursesActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.CollegeLiveActivity;
import jalsatro.chinahxmedia.com.ui.view.adapter.CollegeLiveAdapter1;
import jalsatro.chinahxmedia.com.view.VpSwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cynovia.view.refresh.SwipeRefreshLayout;
import com.xyzlf.share.library.util.ToastUtil;

public class CollegeFragment extends BaseFragment<CollegeLivePresenter, CollegeLiveModel> implements CollegeLiveContract.View {
    @BindView(R.id.college_live)
    ImageView collegeLive;
    @BindView(R.id.college_courses)
    ImageView collegeCourses;
    @BindView(R.id.college_column)
    ImageView collegeColumn;

    @BindView(R.id.refresh_layout)
    VpSwipeRefreshLayout refreshLayout;
    /**
     * Holds the binding returned by ButterKnife.bind so onDestroyView can clear the bound fields
     * and click listeners.
     */
    Unbinder unbinder;
    @BindView(R.id.view_status_bar_masking)
    View viewStatusBarMasking;
    @BindView(R.id.rv_show_live)
    RecyclerView rvShowLive;

    /**
     * Created once per view in onCreateView; each successful load replaces its data rather than
     * appending to it.
     */
    private CollegeLiveAdapter1 adapter;

    @Override
    public int layoutResID() {
        return R.layout.fragment_college1;
    }

    @Override
    public void onBind(View contentView, Bundle savedInstanceState) {
        // Loads the channels once when bound. A pull to refresh repeats the same request, and the
        // refresh spinner is cleared in showLiveChannel, showMessage and showNoNetwork.
        mPresenter.reachLiveChannel();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.reachLiveChannel();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Binding has to follow this call because it searches the returned view; rvShowLive stays
        // null until bind runs, so the adapter can only be attached afterwards.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        adapter = new CollegeLiveAdapter1(getActivity());
        rvShowLive.setAdapter(adapter);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets every bound view field to null and detaches the three click listeners; a second
        // unbind on the same binding throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void showMessage(String message) {
        refreshLayout.setRefreshing(false);
        ToastUtil.showToast(getContext(), "请求网络失败", true);
    }

    @Override
    public void showLiveChannel(ExpertArticlesEntity liveEntity) {
        // Stops the pull-to-refresh spinner. If a request fails, the toast callbacks stop it
        // instead.
        refreshLayout.setRefreshing(false);

        // A new horizontal layout manager is set on each successful load, replacing the one from
        // the previous load.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvShowLive.setLayoutManager(linearLayoutManager);

        // The whole list is redrawn: the entity replaces the adapter's data and
        // notifyDataSetChanged rebinds every visible item.
        adapter.setData(liveEntity);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void showNoNetwork() {
        refreshLayout.setRefreshing(false);
        ToastUtil.showToast(getContext(), "服务器忙,请稍后再试", true);
    }

    /**
     * Each of the three ids opens exactly one activity; any other id matches no case and does
     * nothing. Clicks reach here through the debounced listeners in the binding class.
     */
    @OnClick({R.id.college_live, R.id.college_courses, R.id.college_column})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.college_live:
                startActivity(new Intent(getActivity(), CollegeLiveActivity.class));
                break;
            case R.id.college_courses:
                startActivity(new Intent(getActivity(), CollegeCoursesActivity.class));
                break;
            case R.id.college_column:
                startActivity(new Intent(getActivity(), CollegeColumnActivity.class));
                break;
        }
    }
}
