/*
 * Lists the currencies under the currency id passed to newInstance, loaded through
 * CurrencySubclassRepository with load-more turned off. Checking or unchecking a row posts two
 * RxManager events and then adds the currency to, or removes it from, the local database.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.os.Bundle;
import android.view.View;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.db.DbManager;
import jalsatro.chinahxmedia.com.base.BaseFragment;
import jalsatro.chinahxmedia.com.data.entity.Currency;
import jalsatro.chinahxmedia.com.data.repository.CurrencySubclassRepository;
import jalsatro.chinahxmedia.com.ui.view.adapter.OptionalAddItemDelegate;
import jalsatro.chinahxmedia.com.view.TRecyclerView;

import butterknife.BindView;

public class OptionalListFragment extends BaseFragment {

    @BindView(R.id.simple_recycler_view_ripe)
    TRecyclerView optional_list;

    public static OptionalListFragment newInstance(String currencyId) {
        OptionalListFragment fragment = new OptionalListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("currency_id", currencyId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int layoutResID() {
        return R.layout.simple_recyclerview_ripe;
    }

    @Override
    public void onBind(View contentView, Bundle savedInstanceState) {
        OptionalAddItemDelegate itemDelegate = new OptionalAddItemDelegate();
        optional_list
                .setLinearManager()
                .setLoadMoreEnabled(false)
                .putParam("currency_id", getArguments().getString("currency_id"))
                .setRepository(CurrencySubclassRepository.class)
                .addItemView(itemDelegate)
                .fetch();

        itemDelegate.setOnCheckedChangeListener((Currency currency, int position, boolean isChecked) -> {
            // Both events are posted before the database write, so listeners that react at once
            // can run before the add or remove has completed.
            getRxManager().post("optional_change", null);
            getRxManager().post("update_item", new TRecyclerView.UpDateData(position, currency, false));
            if (isChecked) {
                DbManager.getInstance().addCurrency(currency);
            } else {
                DbManager.getInstance().removeCurrency(currency);
            }
        });
    }
}
