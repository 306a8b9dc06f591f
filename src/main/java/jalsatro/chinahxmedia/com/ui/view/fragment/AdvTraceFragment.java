/*
 * Hosts a three-button screen whose first and third buttons swap child fragments in one frame, a
 * map page and an expert review page, while the middle button opens the earnings activity instead.
 * A dropdown popup anchored under the header lists cities loaded from the service, and the loaded
 * list or a picked city is broadcast as "location_change" on the RxManager bus. onBind selects the
 * map page first and then builds the popup, which is what starts the city request. The pull button
 * rotates to 180 while the popup is open, and the dismiss listener turns it back to 0.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.assit.rx.RxSubscriber;
import jalsatro.chinahxmedia.com.base.BaseFragment;
import jalsatro.chinahxmedia.com.data.entity.CityArray;
import jalsatro.chinahxmedia.com.ui.view.activity.AdvEarningsActivity;
import jalsatro.chinahxmedia.com.view.RadioLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.cynovia.app.StatusBarCompat;
import com.cynovia.view.recyclerview.FinalRecyclerView;
import com.cynovia.view.recyclerview.RecyclerViewHolder;
import com.cynovia.view.recyclerview.adapter.BaseRecyclerAdapter;

public class AdvTraceFragment extends BaseFragment {
    @BindView(R.id.adv_trace_optional)
    LinearLayout group;
    @BindView(R.id.adv_trace_pull)
    ImageButton adv_trace_pull;
    @BindView(R.id.view_status_bar_masking)
    View status_bar_masking;
    @BindView(R.id.adv_trace_pop_anchor)
    View view_anchor;

    private AdvDistributeAdapter mAdapter;
    private AdvMapFragment mMapFragment;
    private ExpertReviewFragment mExpertReviewFragment;
    private PopupWindow mPop;

    /**
     * Each button records an analytics event with an id and a label before switching pages, so the
     * event ids must stay in step with the button ids.
     */
    @OnClick({R.id.adv_trace_nationwide_case, R.id.adv_trace_earnings, R.id.adv_trace_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.adv_trace_nationwide_case:
                StatService.onEvent(getContext(), "clickdoscreen", "点击全国铺屏情况");
                onPageSelected(0);
                break;
            case R.id.adv_trace_earnings:
                StatService.onEvent(getContext(), "clickadgeting", "点击广告收益情况");
                onPageSelected(1);
                break;
            case R.id.adv_trace_comment:
                StatService.onEvent(getContext(), "clickreview", "点击点评");
                onPageSelected(2);
                break;
        }
    }

    /**
     * Position 1 only launches AdvEarningsActivity, so the checked button and the visible child
     * fragment stay as they were. Positions 0 and 2 show their own fragment, and any other value
     * just hides both fragments.
     */
    void onPageSelected(int position) {
        if (position == 1) {
            startActivity(AdvEarningsActivity.class);
        } else {
            syncButtonState(position);
            // The pull button that opens the city popup only makes sense over the map, so it is
            // hidden, not removed, on other pages to keep the layout stable.
            adv_trace_pull.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // Fragments the child manager already holds under their class-name tag are looked up
            // first and reused, so they are not added a second time.
            if (mMapFragment == null) {
                mMapFragment = (AdvMapFragment) getChildFragmentManager().findFragmentByTag(AdvMapFragment.class.getSimpleName());
            }
            if (mExpertReviewFragment == null) {
                mExpertReviewFragment = (ExpertReviewFragment) getChildFragmentManager().findFragmentByTag(ExpertReviewFragment.class.getSimpleName());
            }
            // Hiding both fragments before showing one keeps exactly one page visible in the
            // shared frame.
            hideAllFragments(transaction);
            switch (position) {
                case 0:
                    if (mMapFragment == null) {
                        mMapFragment = new AdvMapFragment();
                        transaction.add(R.id.adv_trace_frame, mMapFragment, AdvMapFragment.class.getSimpleName());
                    } else {
                        transaction.show(mMapFragment);
                    }
                    break;
                case 2:
                    if (mExpertReviewFragment == null) {
                        mExpertReviewFragment = new ExpertReviewFragment();
                        transaction.add(R.id.adv_trace_frame, mExpertReviewFragment, ExpertReviewFragment.class.getSimpleName());
                    } else {
                        transaction.show(mExpertReviewFragment);
                    }
                    break;
            }
            // Allowing state loss lets a switch after the state has been saved go through, at the
            // cost of that switch not being restored.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * The position is used directly as a child index of group, so it matches only when the buttons
     * sit in page order. Non-RadioLayout children are skipped, and an out-of-range index gives a
     * null child, which leaves every button unchecked.
     */
    void syncButtonState(int position) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioLayout) {
                ((RadioLayout) child).setChecked(false);
            }
        }
        View child = group.getChildAt(position);
        if (child instanceof RadioLayout) {
            ((RadioLayout) child).setChecked(true);
        }
    }

    void hideAllFragments(FragmentTransaction transaction) {
        if (mMapFragment != null) {
            transaction.hide(mMapFragment);
        }
        if (mExpertReviewFragment != null) {
            transaction.hide(mExpertReviewFragment);
        }
    }

    @Override
    public int layoutResID() {
        return R.layout.fragment_adv_trace;
    }

    @Override
    public void onBind(View contentView, Bundle savedInstanceState) {
        // On KitKat and later the masking view is sized to the status bar height and made
        // transparent, so the header is pushed below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            status_bar_masking.getLayoutParams().height = StatusBarCompat.getStatusBarHeight(getContext());
            status_bar_masking.setBackgroundColor(Color.TRANSPARENT);
        }
        onPageSelected(0);
        initAdvDistributePop();
        adv_trace_pull.setOnClickListener(v -> {
            rotateImage(180);
            // The popup is built eagerly just above, so this rebuild only runs if mPop was never
            // assigned.
            if (mPop == null) {
                initAdvDistributePop();
            }
            mPop.showAsDropDown(view_anchor);
            StatService.onEvent(getContext(), "clickscreenarea", "点击屏下地区");
        });
    }

    void initAdvDistributePop() {
        // The view is inflated with no parent because its size comes from the PopupWindow, which
        // matches width and wraps height.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_adv_distribute_pop, null);
        FinalRecyclerView recyclerView = (FinalRecyclerView) contentView.findViewById(R.id.layout_adv_distribute_list);
        // horizontal list, not reversed
        recyclerView.setLinearManager(LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setAdapter(mAdapter = new AdvDistributeAdapter(getContext()));
        // A city with empty keys is ignored and the popup stays open. Otherwise the keys are
        // posted and the popup closes, which also fires the rotate-back listener.
        mAdapter.setOnItemClickListener((holder, item, position) -> {
            if (!TextUtils.isEmpty(item.getKeys())) {
                getRxManager().post("location_change", item.getKeys());
                mPop.dismiss();
            }
        });
        // Passing true makes the popup focusable. With a background drawable set and outside
        // touches allowed, a tap outside it dismisses it.
        mPop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPop.setOutsideTouchable(true);
        mPop.setOnDismissListener(() -> rotateImage(0));
        setCitiesDistribute();
    }

    /**
     * On success the adapter is filled, and the first city's keys are posted as the starting
     * location, so listeners receive a location without any tap. An empty list leaves the adapter
     * empty and posts nothing.
     */
    void setCitiesDistribute() {
        getRxManager().add(RxHelper.wrap(RxHelper.getService().getCities(), true).subscribe(new RxSubscriber<CityArray>() {
            @Override
            public void onSucceed(CityArray cities) {
                if (!cities.isEmpty()) {
                    mAdapter.setItems(cities);
                    String city = cities.get(0).getKeys();
                    if (!TextUtils.isEmpty(city)) {
                        getRxManager().post("location_change", city);
                    }
                }
            }
        }));
    }

    void rotateImage(float angle) {
        ViewCompat.animate(adv_trace_pull).rotation(angle).start();
    }

    /**
     * Each row shows a city's keys as its name and its value as the distribution number.
     */
    static class AdvDistributeAdapter extends BaseRecyclerAdapter<CityArray.City> {
        public AdvDistributeAdapter(Context context) {
            super(context);
        }

        @Override
        public View onCreateItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_city_distribute, parent, false);
        }

        @Override
        public void convert(RecyclerViewHolder holder, CityArray.City item, int position) {
            holder.setText(R.id.item_city_name, item.getKeys());
            holder.setText(R.id.item_city_distribute_number, item.getValue());
        }
    }
}
