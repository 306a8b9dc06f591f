/*
 * Shows a two-column grid of recommended currencies and swaps it for search results as the user
 * types. The text watcher and the search button both feed startSearch, which stores the keyword in
 * mRepository and loads its first page. getRecommendDatas fetches the recommended list and caches
 * it in mRecommendDatas, so clearing the box can restore that list without a new request. Both
 * paths end in mAdapter.setItems, and a tap on any item opens CurrencyDetailActivity.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import jalsatro.chinahxmedia.com.App;
import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.AppUtils;
import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.assit.rx.RxSubscriber;
import jalsatro.chinahxmedia.com.base.BaseActivity;
import jalsatro.chinahxmedia.com.data.entity.Currency;
import jalsatro.chinahxmedia.com.data.entity.CurrencySubjectArray;
import jalsatro.chinahxmedia.com.data.repository.CurrencySearchRepository;
import jalsatro.chinahxmedia.com.ui.view.adapter.RecommendCurrencyAdapter;

import butterknife.BindView;

import com.baidu.mobstat.StatService;
import com.cynovia.utils.DisplayUtils;
import com.cynovia.view.recyclerview.FinalRecyclerView;
import com.cynovia.view.recyclerview.RecyclerViewHolder;
import com.cynovia.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.cynovia.view.recyclerview.decoration.Divider;
import com.cynovia.view.recyclerview.decoration.DividerItemDecoration;

public class CurrencySearchActivity extends BaseActivity {

    @BindView(R.id.edit_currency_search)
    EditText search_edit;
    @BindView(R.id.currency_search)
    ImageButton search;
    @BindView(R.id.currency_recommend_list)
    FinalRecyclerView recommend_list;

    ///////////////////////////////////////////////////////////////////////////
    // 数据仓库
    ///////////////////////////////////////////////////////////////////////////
    final CurrencySearchRepository mRepository = new CurrencySearchRepository();


    /**
     * Rebinds to either the recommended list or the results for the box's current text; whichever
     * of these requests last succeeds wins.
     */
    private RecommendCurrencyAdapter mAdapter;

    /**
     * Holds the last non-empty recommended list and stays null until a fetch returns items, so
     * after an empty or failed response, clearing the box fetches the list again.
     */
    private CurrencySubjectArray mRecommendDatas;

    @Override
    protected void onMaskNavigateUp() {
        // Tapping the mask's up navigation behaves exactly like the back key.
        onBackPressed();
    }

    @Override
    public int layoutResID() {
        return R.layout.activity_currency_examine;
    }

    @Override
    public void onBind(final Bundle savedInstanceState) {
        setTitle(R.string.home_currency_search);

        //加载推荐币种
        recommend_list.setGridManager(2);
        // GridDividerLookup gives a thin divider line on both axes between the two columns and
        // between rows.
        DividerItemDecoration divider = new DividerItemDecoration();
        divider.setDividerLookup(new GridDividerLookup());
        recommend_list.addItemDecoration(divider);
        recommend_list.setAdapter(mAdapter = new RecommendCurrencyAdapter(this));
        mAdapter.setOnItemClickListener(mItemClickListener);


        //监听edit text
        search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke, so each character typed starts a new search request. An
                // emptied box goes back to the recommended list, taken from the cache when one is
                // held.
                if (TextUtils.isEmpty(s)){
                    //获取之前加载的推荐币种
                    if (mRecommendDatas!=null){
                        mAdapter.setItems(mRecommendDatas);
                        return;
                    }
                    getRecommendDatas();
                }else{
                    startSearch(String.valueOf(s));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //压入搜索
        search.setOnClickListener(v -> {
            // An empty box does nothing here. A non-empty one hides the keyboard and repeats the
            // search the watcher already started for the same text.
            if (!TextUtils.isEmpty(search_edit.getText().toString())){
                AppUtils.hideInput(search_edit);
                startSearch(search_edit.getText().toString());
            }
        });


        //加载推荐币种数据
        getRecommendDatas();
    }

    /**
     * Fetches the recommended currencies through RxHelper and registers the subscription with
     * getRxManager(). An empty result changes neither the cache nor the shown list.
     */
    private void getRecommendDatas(){
        getRxManager().add(RxHelper.wrap(RxHelper.getService().getCurrencies())
                .subscribe(new RxSubscriber<CurrencySubjectArray>() {
                    @Override
                    public void onSucceed(CurrencySubjectArray currencies) {
                        if (!currencies.isEmpty()) {
                            mRecommendDatas = currencies;
                            //noinspection unchecked
                            mAdapter.setItems(currencies);
                        }
                    }
                }));
    }

    private void startSearch(String key){
        //设置搜索关键字
        mRepository.put("key_word",key);
        // Always asks for page 0 with the keyword just put, so results are never appended to those
        // of an earlier search.
        getRxManager().add(mRepository.getPageAt(0)
                .subscribe(new RxSubscriber<CurrencySubjectArray>() {
                    @Override
                    public void onSucceed(CurrencySubjectArray currencies) {
                        StatService.onEvent(CurrencySearchActivity.this,"searchcurrence","币种搜索");
                        // Drops stale replies: if the user typed "b" and then "bt", a reply for
                        // "b" that arrives afterwards no longer matches the box and is ignored. An
                        // empty result also leaves the current list on screen.
                        if (!currencies.isEmpty() && key.equals(search_edit.getText().toString())) {

                            //noinspection unchecked
                            mAdapter.setItems(currencies);
                        }
                    }
                }));
    }





    ///////////////////////////////////////////////////////////////////////////
    // Adapter Listener
    ///////////////////////////////////////////////////////////////////////////

    final BaseRecyclerAdapter.OnItemClickListener<Currency> mItemClickListener= (holder, item, position) -> {
        // The detail screen gets the chat id, the description URL and the whole Currency item
        // under these three extra keys. Opening it is logged as a stats event.
        final Intent intent = new Intent(holder.getContext(), CurrencyDetailActivity.class)
                .putExtra("room_id", item.getChatid())
                .putExtra("currency_url", item.getDescurl())
                .putExtra("currency", item);
        startActivity(intent);
        StatService.onEvent(CurrencySearchActivity.this,"opencurrenceprice","打开币种行情");
    };


    /**
     * Both methods ignore the index and build a new divider on each call. Each divider is 0.5dp
     * converted to pixels, coloured colorDivider, and resolved through the application context.
     */
    static class GridDividerLookup implements DividerItemDecoration.DividerLookup{
        @Override
        public Divider getVerticalDivider(int i) {
            return new Divider.Builder()
                    .size((int) DisplayUtils.dp2px(App.getAppContext(),0.5f))
                    .color(ContextCompat.getColor(App.getAppContext(), R.color.colorDivider))
                    .build();
        }

        @Override
        public Divider getHorizontalDivider(int i) {
            return new Divider.Builder()
                    .size((int) DisplayUtils.dp2px(App.getAppContext(),0.5f))
                    .color(ContextCompat.getColor(App.getAppContext(), R.color.colorDivider))
                    .build();
        }
    }
}
