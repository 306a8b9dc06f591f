/*
 * Shows a titled list screen backed by PraiseOnceListAdapter inside a load-more recycler view.
 * onBind sets the title and adds inset dividers, then attaches the adapter and fills it with
 * thirty default entries.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.os.Bundle;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.base.BaseActivity;
import jalsatro.chinahxmedia.com.data.entity.PraiseOncePeopleEntity;
import jalsatro.chinahxmedia.com.ui.view.adapter.PraiseOnceListAdapter;

import butterknife.BindView;

import com.cynovia.utils.DisplayUtils;
import com.cynovia.view.recyclerview.LoadMoreRecyclerView;
import com.cynovia.view.recyclerview.decoration.HorizontalDividerItemDecoration;

import java.util.ArrayList;

public class PraiseOnceListActivity extends BaseActivity {
    @BindView(R.id.simple_recycler_view_4)
    LoadMoreRecyclerView praise_people_list;
    private PraiseOnceListAdapter mAdapter;

    @Override
    public int layoutResID() {
        return R.layout.simple_recyclerview_4;
    }

    @Override
    public void onBind(Bundle savedInstanceState) {
        setTitle(getString(R.string.people_praise_once));
        // Dividers are inset by 10dp on each side. The value is converted to pixels for the
        // current display and truncated to int.
        praise_people_list.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .drawable(R.drawable.common_list_divider_deep)
                .margin((int) DisplayUtils.dp2px(this, 10), (int) DisplayUtils.dp2px(this, 10))
                .build());

        // The adapter is kept in mAdapter so that setItems below fills the instance that is
        // already attached to the list.
        praise_people_list.setAdapter(mAdapter = new PraiseOnceListAdapter(this));

        // Thirty default-constructed entries are built locally; this method loads no data from
        // anywhere else.
        ArrayList<PraiseOncePeopleEntity.PraiseOncePeople> list = new ArrayList<>();
        for(int i = 0; i<30; i++) {
            list.add(new PraiseOncePeopleEntity.PraiseOncePeople());
        }
        mAdapter.setItems(list);
    }
}
