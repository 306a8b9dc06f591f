/*
 * Lists the user's saved items, either courses in a two-column grid or news in a divided list,
 * chosen by mType from TypedFragment. News rows use one of three delegates, picked by how many
 * pictures an item has. fetchData lazily creates the matching repository and, after a 200 ms
 * delay, loads page 0, while LoadViewHelper switches between loading, empty, error and content.
 * Removing an item asks for confirmation, deletes it from DbManager and then from the adapter. A
 * "collect" event clears the list and reloads it.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.LoadViewHelper;
import jalsatro.chinahxmedia.com.assit.db.DbManager;
import jalsatro.chinahxmedia.com.assit.rx.RxSubscriber;
import jalsatro.chinahxmedia.com.data.Repository;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.data.repository.CollectionCoursesRepository;
import jalsatro.chinahxmedia.com.data.repository.CollectionNewsRepository;
import jalsatro.chinahxmedia.com.ui.view.adapter.CourseCollectionAdapter;
import jalsatro.chinahxmedia.com.ui.view.adapter.NewsCollectionOneImageItemDelegate;
import jalsatro.chinahxmedia.com.ui.view.adapter.NewsCollectionSimpleItemDelegate;
import jalsatro.chinahxmedia.com.ui.view.adapter.NewsCollectionThirdImageItemDelegate;
import jalsatro.chinahxmedia.com.ui.view.adapter.OnRemoveItemListener;

import butterknife.BindView;

import com.cynovia.utils.DialogUtils;
import com.cynovia.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.cynovia.view.recyclerview.adapter.MultiRecyclerAdapter;
import com.cynovia.view.recyclerview.decoration.HorizontalDividerItemDecoration;
import com.cynovia.view.recyclerview.swipe.SwipeMenuRecyclerView;
import com.cynovia.view.refresh.SwipeRefreshLayout;

import java.util.ArrayList;

/**
 * @used 收藏管理界面
 */
@SuppressLint("ValidFragment")
public class CollectionFragment extends TypedFragment {

    /**
     * View-type keys registered with the MultiRecyclerAdapter and returned by the type observer in
     * onBind; the two must agree.
     */
    private static final int ITEM_TYPE_SIMPLE = 0x01;
    private static final int ITEM_TYPE_ONE_IMAGE = 0x02;
    private static final int ITEM_TYPE_THIRD_IMAGE = 0x03;

    @BindView(R.id.collection_list)
    SwipeMenuRecyclerView collection_list;
    @BindView(R.id.collection_refresh_layout)
    SwipeRefreshLayout refresh_layout;

    private BaseRecyclerAdapter<Hybridity> mAdapter;
    private Repository<ArrayList<Hybridity>> mRepository;

    private LoadViewHelper mHelper;

    /**
     * Used only to delay each load by 200 ms.
     */
    private Handler mHandler = new Handler();

    /**
     * Retry action of the error view: switch back to loading and fetch again.
     */
    private final View.OnClickListener mFailed = v -> {
        mHelper.showLoading();
        fetchData();
    };

    {
        // Assigned in an instance initializer so the final field is set for both constructors; the
        // lambda reads mAdapter and mHelper only when a remove action fires, after onBind has set
        // them.
        mRemoveItemListener = item -> {
            if (mAdapter != null) {
                DialogUtils.dialogBuilder(getContext(), "提示", "是否确定取消收藏？")
                        .setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The adapter row is removed only if the database removal reports success;
                        // once the last item is gone the empty view is shown.
                        if (DbManager.getInstance().removeCollection(item)) {
                            mAdapter.removeItem(item);
                            if (mAdapter.isEmpty()) {
                                mHelper.showEmpty();
                            }
                        }
                    }
                }).show();
            }
        };
    }

    private final OnRemoveItemListener<Hybridity> mRemoveItemListener;

    /**
     * Public no-arg constructor lets the framework re-create the fragment; the typed constructor
     * is the one the ValidFragment lint suppression covers.
     */
    public CollectionFragment() {
    }

    public CollectionFragment(int type) {
        super(type);
    }

    public static CollectionFragment newInstance(int type) {
        return new CollectionFragment(type);
    }

    @Override
    public int layoutResID() {
        return R.layout.fragment_collection;
    }

    @Override
    public void onBind(View contentView, Bundle savedInstanceState) {
        mHelper = new LoadViewHelper(refresh_layout, mFailed);

        // TYPE_PRIMARY shows collected courses, anything else collected news
        if (mType == TYPE_PRIMARY) {
            // Pull-to-refresh is wired only for the course grid; the news list has no refresh
            // listener.
            collection_list.setGridManager(2);
            refresh_layout.setOnRefreshListener(() -> fetchData());
            mAdapter = new CourseCollectionAdapter(getContext(), mRemoveItemListener);
        } else {
            collection_list.setLinearManager();

            HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(getContext())
                    .drawable(R.drawable.common_list_divider)
                    .build();
            collection_list.addItemDecoration(divider);

            mAdapter = new MultiRecyclerAdapter<>(getContext());
            ((MultiRecyclerAdapter<Hybridity>) mAdapter).addItemViewDelegate(ITEM_TYPE_SIMPLE, new NewsCollectionSimpleItemDelegate(mRemoveItemListener))
                    .addItemViewDelegate(ITEM_TYPE_ONE_IMAGE, new NewsCollectionOneImageItemDelegate(mRemoveItemListener))
                    .addItemViewDelegate(ITEM_TYPE_THIRD_IMAGE, new NewsCollectionThirdImageItemDelegate(mRemoveItemListener));
            mAdapter.registerItemViewTypeObserver(new BaseRecyclerAdapter.ItemViewTypeObserver<Hybridity>() {
                @Override
                public int getItemViewType(Hybridity news, int position) {
                    // Example: pic null or empty gives ITEM_TYPE_SIMPLE, one picture gives
                    // ITEM_TYPE_ONE_IMAGE, and two or more (say 3) give ITEM_TYPE_THIRD_IMAGE.
                    return (news.getPic() != null && news.getPic().length == 1) ? ITEM_TYPE_ONE_IMAGE :
                            ((news.getPic() != null && news.getPic().length > 1) ? ITEM_TYPE_THIRD_IMAGE : ITEM_TYPE_SIMPLE);
                }
            });
        }
        refresh_layout.setColorSchemeResources(R.color.colorAccent);
        collection_list.setAdapter(mAdapter);

        mHelper.showLoading();
        fetchData();
        // The list is cleared before reloading so stale items are not shown while the new data
        // loads.
        getRxManager().on("collect", o -> {
            mAdapter.clearItems();
            fetchData();
        });
    }

    void fetchData() {
        // The repository is created once and reused, so its type is fixed by mType on the first
        // call.
        if (mRepository == null) {
            if (mType == TYPE_PRIMARY) {
                mRepository = new CollectionCoursesRepository();
            } else {
                mRepository = new CollectionNewsRepository();
            }
        }
        // Only page 0 is ever requested, so every load replaces the list with the first page; the
        // subscription is handed to the RxManager.
        mHandler.postDelayed(() -> getRxManager().add(mRepository.getPageAt(0)
                .subscribe(new RxSubscriber<ArrayList<Hybridity>>() {
                    @Override
                    public void onSucceed(ArrayList<Hybridity> news) {
                        // A null or empty result shows the empty view and leaves the adapter's
                        // items as they were.
                        if (news == null || news.isEmpty()) {
                            mHelper.showEmpty();
                        } else {
                            mAdapter.setItems(news);
                            mHelper.restore();
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                        // The error view's retry runs mFailed, which calls fetchData again.
                        mHelper.showError();
                    }

                    @Override
                    public void onFinal() {
                        // Runs after success or failure, so the refresh spinner stops in both
                        // cases.
                        refresh_layout.setRefreshing(false);
                    }
                })), 200);
    }
}
