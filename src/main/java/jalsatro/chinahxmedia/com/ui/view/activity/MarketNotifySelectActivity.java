/*
 * Lists the currencies from DbManager.queryCurrencies in MarketNotifySelectListAdapter and records
 * the starting count in mCount. The single menu item flips between edit and done through its
 * selected state, and the adapter's mode follows it. On destroy, a changed item count posts
 * "optional_change" through the RxManager with a null payload.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.db.DbManager;
import jalsatro.chinahxmedia.com.base.BaseActivity;
import jalsatro.chinahxmedia.com.ui.view.adapter.MarketNotifySelectListAdapter;

/**
 * The watch-list currencies that market warnings cover; the menu switches delete mode on and off.
 */
public class MarketNotifySelectActivity extends BaseActivity {

    private MarketNotifySelectListAdapter mAdapter;
    private TextView mEditMenu;
    /**
     * Item count right after loading; onDestroy compares against it, so only a change in the
     * number of items triggers the post.
     */
    private int mCount;

    @Override
    public int layoutResID() {
        return R.layout.activity_market_notify_select;
    }

    @Override
    public void onBind(Bundle savedInstanceState) {
        setTitle(R.string.market_notify_select_title);
        mEditMenu = addTextMenu(R.string.market_notify_select_edit, R.id.market_notify_select_menu);
        RecyclerView list = (RecyclerView) findViewById(R.id.market_notify_select_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(mAdapter = new MarketNotifySelectListAdapter(this));
        mAdapter.setItems(DbManager.getInstance().queryCurrencies());
        // Starts in normal mode, matching the menu's initial unselected state that onMenuSelected
        // reads.
        mAdapter.setMode(MarketNotifySelectListAdapter.MODE_NORMAL);
        mCount = mAdapter.getItemCount();
    }

    /**
     * Every menu tap toggles the mode; id is not checked, since this screen adds only one menu
     * item.
     */
    @Override
    protected void onMenuSelected(View v, int id) {
        // The selected flag is the edit state. From false, a tap switches to edit mode and the
        // done label; the next tap reverses both.
        boolean editing = mEditMenu.isSelected();
        mEditMenu.setSelected(!editing);
        mEditMenu.setText(editing ? R.string.market_notify_select_edit : R.string.market_notify_select_done);
        mAdapter.setMode(editing ? MarketNotifySelectListAdapter.MODE_NORMAL : MarketNotifySelectListAdapter.MODE_EDIT);
    }

    @Override
    protected void onDestroy() {
        // Removed currencies also leave the market tabs.
        if (mAdapter.getItemCount() != mCount)
            getRxManager().post("optional_change", null);
        super.onDestroy();
    }
}
