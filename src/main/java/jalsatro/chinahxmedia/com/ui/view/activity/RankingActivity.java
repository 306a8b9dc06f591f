/*
 * Shows a RankingFragment inside the activity's frame layout, with a back button that finishes the
 * activity. onBind places a fresh fragment each time it runs. The status-bar mask and frame layout
 * are bound to fields but are not otherwise used here.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.base.BaseSimpleActivity;
import jalsatro.chinahxmedia.com.ui.view.fragment.RankingFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class RankingActivity extends BaseSimpleActivity {


    @BindView(R.id.view_status_bar_masking)
    View viewStatusBarMasking;
    @BindView(R.id.ib_find_back)
    ImageButton ibFindBack;
    @BindView(R.id.simple_frame_layout)
    FrameLayout simpleFrameLayout;

    @Override
    public int layoutResID() {
        return R.layout.activity_ranking;
    }

    @Override
    public void onBind(Bundle savedInstanceState) {
        // replace removes any fragment already in the container, so repeated calls still leave a
        // single RankingFragment there.
        getSupportFragmentManager().beginTransaction().replace(R.id.simple_frame_layout,  new RankingFragment()).commit();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate fills the @BindView fields and attaches the back button's
        // click handler.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.ib_find_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_find_back:
                finish();
                break;
        }
    }
}
