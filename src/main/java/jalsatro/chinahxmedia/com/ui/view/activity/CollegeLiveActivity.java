/*
 * Shows a refreshable list of live channels, with a progress bar that stays visible until a
 * response arrives. onBind sets up pull-to-refresh and starts the first load, and both go through
 * the presenter's reachLiveChannel. The presenter answers through showLiveChannel, showMessage or
 * showNoNetwork. Every answer hides the progress bar and stops the spinner, and onStop also hides
 * the bar.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.base.BaseSimpleActivity;
import jalsatro.chinahxmedia.com.data.entity.ExpertArticlesEntity;
import jalsatro.chinahxmedia.com.ui.contract.CollegeLiveContract;
import jalsatro.chinahxmedia.com.ui.model.CollegeLiveModel;
import jalsatro.chinahxmedia.com.ui.presenter.CollegeLivePresenter;
import jalsatro.chinahxmedia.com.ui.view.adapter.CollegeLiveAdapter;
import jalsatro.chinahxmedia.com.view.VpSwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynovia.view.refresh.SwipeRefreshLayout;
import com.xyzlf.share.library.util.ToastUtil;

/**
 * 大学直播
 */
public class CollegeLiveActivity extends BaseSimpleActivity<CollegeLivePresenter, CollegeLiveModel> implements
		CollegeLiveContract.View {
	
	@BindView(R.id.back)
	ImageButton back;
	@BindView(R.id.main_title)
	TextView mainTitle;
	@BindView(R.id.view_status_bar_masking)
	View viewStatusBarMasking;
	@BindView(R.id.rv_live_channel)
	RecyclerView rvLiveChannel;
	@BindView(R.id.refresh_layout)
	VpSwipeRefreshLayout refreshLayout;
	@BindView(R.id.pb_live_progress)
	ProgressBar pbLiveProgress;
	/**
	 * Created once in onCreate; each successful load replaces its data and notifies it.
	 */
	private CollegeLiveAdapter adapter;
	String url = "http://m.v.qq.com/whyme/index.html?videofrom=qqlivebroadcast&pid=1014745069&from=singlemessage&isappinstalled=1";
	@Override
	public int layoutResID() {
		return R.layout.activity_college_live;
	}
	
	@Override
	public void onBind(Bundle savedInstanceState) {
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Pull-to-refresh repeats the initial request, so the full channel list is
				// reloaded.
				mPresenter.reachLiveChannel();
			}
		});
		mPresenter.reachLiveChannel();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adapter = new CollegeLiveAdapter(this);
		rvLiveChannel.setAdapter(adapter);
		ButterKnife.bind(this);
	}
	
	@OnClick(R.id.back)
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.back:
				finish();
				break;
		}
	}
	
	@Override
	public void showMessage(String message) {
		// Clears both loading indicators before the toast, so no spinner is left running after a
		// failure.
		pbLiveProgress.setVisibility(View.GONE);
		refreshLayout.setRefreshing(false);
		ToastUtil.showToast(this, "请求网络失败", true);
	}
	
	/**
	 * Hides the progress bar and stops the refresh spinner on success. Errors do the same and
	 * show a toast.
	 */
	@Override
	public void showLiveChannel(ExpertArticlesEntity liveEntity) {
		pbLiveProgress.setVisibility(View.GONE);
		// The layout manager is set again on every result and gives a vertical list.
		rvLiveChannel.setLayoutManager(new LinearLayoutManager(this));
		adapter.setData(liveEntity);
		adapter.notifyDataSetChanged();
		refreshLayout.setRefreshing(false);
	}
	
	@Override
	public void showNoNetwork() {
		pbLiveProgress.setVisibility(View.GONE);
		refreshLayout.setRefreshing(false);
		// Does the same cleanup as showMessage, but shows a different fixed toast text.
		ToastUtil.showToast(this, "服务器忙,请稍后再试", true);
	}
	
	@Override
	protected void onStop() {
		// Hides the bar whenever the screen stops, even if a request is still pending.
		pbLiveProgress.setVisibility(View.GONE);
		super.onStop();
	}
}
