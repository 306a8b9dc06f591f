/*
 * Shows one column author's profile above a refreshable list of that author's articles. onBind
 * reads the author from the "item" parcelable extra and fills the header directly from it. It then
 * asks the presenter for the author's articles by ID, and pull-to-refresh repeats that request
 * with the same ID. Results arrive through showColumnAuthorArticles, and failures through
 * showMessage or showNoNetwork. Each of these three callbacks stops the refresh spinner.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.App;
import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.base.BaseSimpleActivity;
import jalsatro.chinahxmedia.com.data.entity.ColumnEntity;
import jalsatro.chinahxmedia.com.data.entity.ExpertArticlesEntity;
import jalsatro.chinahxmedia.com.ui.contract.ColumnArticlesContract;
import jalsatro.chinahxmedia.com.ui.model.ColumnArticlesModel;
import jalsatro.chinahxmedia.com.ui.presenter.ColumnArticlesPresenter;
import jalsatro.chinahxmedia.com.ui.view.adapter.ColumnArticlesAdapter;
import jalsatro.chinahxmedia.com.view.VpSwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cynovia.view.refresh.SwipeRefreshLayout;
import com.xyzlf.share.library.util.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class ColumnArticlesActivity extends BaseSimpleActivity<ColumnArticlesPresenter, ColumnArticlesModel> implements
		ColumnArticlesContract.View {
	@BindView(R.id.iv_expert_avatar)
	ImageView ivExpertAvatar;
	@BindView(R.id.ib_back)
	ImageButton ibBack;
	@BindView(R.id.rl_user_avatar)
	RelativeLayout rlUserAvatar;
	@BindView(R.id.tv_expert_name)
	TextView tvExpertName;
	@BindView(R.id.tv_expert_title)
	TextView tvExpertTitle;
	@BindView(R.id.rv_column_articles)
	RecyclerView rvColumnArticles;
	@BindView(R.id.refresh_layout)
	VpSwipeRefreshLayout refreshLayout;
	@BindView(R.id.iv_expert_photo)
	CircleImageView ivExpertPhoto;
	private ColumnArticlesAdapter adapter;
	@Override
	public int layoutResID() {
		return R.layout.activity_column_articles;
	}
	
	@Override
	public void onBind(Bundle savedInstanceState) {
		Intent intent = getIntent();
		// The caller must put a ColumnEntity.ResultBean under "item". If the extra is absent,
		// getParcelableExtra returns null and showExpertInfos throws a NullPointerException when
		// it reads the bean.
		final ColumnEntity.ResultBean resultBean = intent.getParcelableExtra("item");
		showExpertInfos(resultBean);
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Uses the captured final bean, so every refresh asks for the same author's ID.
				mPresenter.reachColumnAuthorArticles(resultBean.ID);
			}
		});
		mPresenter.reachColumnAuthorArticles(resultBean.ID);
	}
	
	/**
	 * Fills the header from the passed bean alone; the only loading it starts is Glide fetching
	 * the head image.
	 */
	private void showExpertInfos(ColumnEntity.ResultBean bean) {
		// Loads with the application context, so the request is not tied to this activity's
		// lifecycle. The launcher icon is shown while the image loads and if it fails.
		Glide.with(App.getAppContext()).load(bean.Head)
				.placeholder(R.drawable.ic_launcher)
				.error(R.drawable.ic_launcher)
				.crossFade().into(ivExpertPhoto);
		tvExpertName.setText(bean.Name);
		tvExpertTitle.setText(bean.Signature);
	}
	
	@Override
	public void showMessage(String message) {
		ToastUtil.showToast(this, "请求网络失败", true);
		refreshLayout.setRefreshing(false);
	}
	
	@Override
	public void showColumnAuthorArticles(ExpertArticlesEntity articlesEntity) {
		// Sets the layout manager again on every result, giving a vertical article list.
		rvColumnArticles.setLayoutManager(new LinearLayoutManager(this));
		adapter.setData(articlesEntity);
		adapter.notifyDataSetChanged();
		refreshLayout.setRefreshing(false);
	}
	
	@Override
	public void showNoNetwork() {
		ToastUtil.showToast(this, "服务器忙,请稍后再试", true);
		refreshLayout.setRefreshing(false);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adapter = new ColumnArticlesAdapter(this);
		rvColumnArticles.setAdapter(adapter);
		ButterKnife.bind(this);
	}
	
	/**
	 * Both the avatar and the back button call this method, but only the back button has a case,
	 * so avatar clicks have no effect.
	 */
	@OnClick({R.id.iv_expert_avatar, R.id.ib_back})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ib_back:
				finish();
				break;
		}
	}
}
