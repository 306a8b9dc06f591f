/*
 * Shows a refreshable list of column authors and passes the loading work to the presenter from the
 * base activity. onBind starts the first load and sets pull-to-refresh to make the same presenter
 * call again. The presenter answers through showColumnAuthors on success, or through showMessage
 * or showNoNetwork on failure. Each of those three callbacks stops the refresh spinner, so a pull
 * ends whatever the outcome. The adapter is created once in onCreate and its data is replaced on
 * each result.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.base.BaseSimpleActivity;
import jalsatro.chinahxmedia.com.data.entity.ColumnEntity;
import jalsatro.chinahxmedia.com.ui.contract.CollegeColumnContract;
import jalsatro.chinahxmedia.com.ui.model.CollegeColumnModel;
import jalsatro.chinahxmedia.com.ui.presenter.CollegeColumnPresenter;
import jalsatro.chinahxmedia.com.ui.view.adapter.CollegeColumnAdapter;
import jalsatro.chinahxmedia.com.view.VpSwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynovia.view.refresh.SwipeRefreshLayout;
import com.xyzlf.share.library.util.ToastUtil;

public class CollegeColumnActivity extends BaseSimpleActivity<CollegeColumnPresenter, CollegeColumnModel> implements
		CollegeColumnContract.View {
	@BindView(R.id.collection_app_bar)
	AppBarLayout collectionAppBar;
	@BindView(R.id.back)
	ImageButton back;
	@BindView(R.id.main_title)
	TextView mainTitle;
	@BindView(R.id.view_status_bar_masking)
	View viewStatusBarMasking;
	@BindView(R.id.rv_column_authors)
	RecyclerView rvColumnAuthors;
	@BindView(R.id.vp_refresh_layout)
	VpSwipeRefreshLayout vpRefreshLayout;
	/**
	 * Created once in onCreate and reused for every load; each result replaces its contents
	 * through setData followed by notifyDataSetChanged.
	 */
	private CollegeColumnAdapter adapter;
	@Override
	public int layoutResID() {
		return R.layout.activity_college_column;
	}
	
	@Override
	public void onBind(Bundle savedInstanceState) {
		vpRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Makes the same request as the initial load, so a pull reloads the whole author
				// list.
				mPresenter.reachColumnAuthors();
			}
		});
		mPresenter.reachColumnAuthors();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adapter = new CollegeColumnAdapter(this);
		rvColumnAuthors.setAdapter(adapter);
		ButterKnife.bind(this);
	}
	
	@Override
	public void showMessage(String message) {
		// Shows a fixed toast text and then stops the spinner, so a failed pull does not keep
		// spinning.
		ToastUtil.showToast(this, "请求网络失败", true);
		vpRefreshLayout.setRefreshing(false);
	}
	
	@Override
	public void showColumnAuthors(ColumnEntity columnEntity) {
		// Sets a new LinearLayoutManager on every result, which lays the authors out as a vertical
		// list.
		rvColumnAuthors.setLayoutManager(new LinearLayoutManager(this));
		adapter.setData(columnEntity);
		adapter.notifyDataSetChanged();
		// Ends the refresh spinner; the two error callbacks end it as well.
		vpRefreshLayout.setRefreshing(false);
	}
	
	@Override
	public void showNoNetwork() {
		ToastUtil.showToast(this, "服务器忙,请稍后再试", true);
		vpRefreshLayout.setRefreshing(false);
	}
	
	/**
	 * Only the back button is bound here, so the switch has a single case that closes the screen.
	 */
	@OnClick(R.id.back)
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.back:
				finish();
				break;
		}
	}
}
