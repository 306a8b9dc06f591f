/*
 * Shows a list of currencies in one of two modes chosen by the fragment type: hot currencies that
 * can be added to the optional list, or a history that grows from events. onBind sets up a
 * divider, a single-delegate adapter and the hook for the chosen mode, then asks the presenter for
 * the matching data. showCurrencies puts the result into the adapter. Tapping any row opens the
 * currency detail screen.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.Toastor;
import jalsatro.chinahxmedia.com.assit.db.DbManager;
import jalsatro.chinahxmedia.com.data.entity.Currency;
import jalsatro.chinahxmedia.com.data.entity.CurrencySubjectArray;
import jalsatro.chinahxmedia.com.ui.contract.CurrencySearchContract;
import jalsatro.chinahxmedia.com.ui.model.CurrencySearchModel;
import jalsatro.chinahxmedia.com.ui.presenter.CurrencySearchPresenter;
import jalsatro.chinahxmedia.com.ui.view.activity.CurrencyDetailActivity;
import jalsatro.chinahxmedia.com.ui.view.adapter.HotCurrencyItemDelegate;

import butterknife.BindView;

import com.cynovia.view.recyclerview.FinalRecyclerView;
import com.cynovia.view.recyclerview.RecyclerViewHolder;
import com.cynovia.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.cynovia.view.recyclerview.adapter.MultiRecyclerAdapter;
import com.cynovia.view.recyclerview.decoration.HorizontalDividerItemDecoration;

/**
 * The lint check on fragment constructors is suppressed because of the one-argument constructor;
 * since the type is stored in the arguments bundle, a re-creation through the no-argument
 * constructor still restores it.
 */
@SuppressLint("ValidFragment")
public class SearchListFragment extends TypedFragment<CurrencySearchPresenter, CurrencySearchModel>
        implements CurrencySearchContract.View {

    @BindView(R.id.simple_recycler_view_3)
    FinalRecyclerView currency_search_list;

    /**
     * Created in onBind; showCurrencies and the history subscription both depend on onBind having
     * run first.
     */
    private MultiRecyclerAdapter mAdapter;

    public SearchListFragment(){
    }
    public SearchListFragment(int type) {
        super(type);
    }

    public static SearchListFragment newInstance(int type) {
        SearchListFragment fragment = new SearchListFragment(type);
        return fragment;
    }

    @Override
    public int layoutResID() {
        return R.layout.simple_recyclerview_3;
    }

    @Override
    public void onBind(View contentView, Bundle savedInstanceState) {
        currency_search_list.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .drawable(R.drawable.common_list_divider).build());
        mAdapter = new MultiRecyclerAdapter<>(getContext());
        HotCurrencyItemDelegate itemDelegate = new HotCurrencyItemDelegate();
        mAdapter.addItemViewDelegate(itemDelegate);
        // Only TYPE_PRIMARY takes this branch; TYPE_SECONDARY and the default 0 from a missing
        // argument both fall through to the history branch.
        if (mType == TYPE_PRIMARY) {
            itemDelegate.setOnAddToOptionalListener((holder, item, pos)->{
                // The item is flagged and written back into the adapter before the database call,
                // so the flag is set even when addCurrency returns false; only the two view
                // changes wait for a true result.
                item.setIsAdded(true);
                mAdapter.setItemSilent(item, pos);
                if (DbManager.getInstance().addCurrency(item)) {
                    // Shows the added marker and hides the add control in place for this row.
                    holder.setVisibility(R.id.item_currency_hot_select_tv, View.VISIBLE);
                    holder.setVisibility(R.id.item_currency_hot_select, View.INVISIBLE);
                }
            });
        } else {
            // Appends each add_history payload as a new row; this subscription is made only in the
            // non-primary mode.
            getRxManager().on("add_history", object -> {
                mAdapter.addItem(object);
            });
        }
        currency_search_list.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<Currency>() {
            @Override
            public void onItemClick(RecyclerViewHolder holder, Currency item, int position) {
                // Passes the chat id, the description URL and the whole Currency to the detail
                // screen under the keys room_id, currency_url and currency.
                startActivity(new Intent(holder.getContext(), CurrencyDetailActivity.class)
                        .putExtra("room_id", item.getChatid())
                        .putExtra("currency_url", item.getDescurl())
                        .putExtra("currency", item));
            }
        });

        // Requested last, after mAdapter exists, because showCurrencies writes into it.
        if(mType == TYPE_PRIMARY) {
            mPresenter.reachHotCurrencies();
        } else {
            mPresenter.reachHistory();
        }
    }

    @Override
    public void showMessage(String message) {
        Toastor.show(message);
    }

    @Override
    public void showCurrencies(CurrencySubjectArray currencies) {
        // Puts the presenter's result into the list in either mode.
        mAdapter.setItems(currencies);
    }
}
