/*
 * Shows a news list under a header image chosen from the caller's position. onBind reads
 * "position" and "id" from the intent, picks one of six top icons, and puts a NewsListFragment for
 * that id into the frame layout. The back button closes the screen.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.base.BaseSimpleActivity;
import jalsatro.chinahxmedia.com.ui.view.fragment.NewsListFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class ColumnArticlesActivity1 extends BaseSimpleActivity {
    @BindView(R.id.iv_find_news_top_icon)
    ImageView ivFindNewsTopIcon;
    @BindView(R.id.ib_find_back)
    ImageButton ibFindBack;

    @Override
    public int layoutResID() {
        return R.layout.activity_find_news1;
    }

    @Override
    public void onBind(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Defaults to -1 when the extra is absent, which falls through to the final else branch.
        int position = intent.getIntExtra("position", -1);
        String id = intent.getStringExtra("id");
        Log.e("net", id + "========================================");

        // Positions 0 to 4 each get their own icon. Any other value, such as the -1 default or 7,
        // gets icon 5.
        if (position == 0) {
            ivFindNewsTopIcon.setImageResource(R.drawable.find_news_top_icon0);
        } else if (position == 1) {
            ivFindNewsTopIcon.setImageResource(R.drawable.find_news_top_icon1);
        } else if (position == 2) {
            ivFindNewsTopIcon.setImageResource(R.drawable.find_news_top_icon2);
        } else if (position == 3) {
            ivFindNewsTopIcon.setImageResource(R.drawable.find_news_top_icon3);
        } else if (position == 4) {
            ivFindNewsTopIcon.setImageResource(R.drawable.find_news_top_icon4);
        } else {
            ivFindNewsTopIcon.setImageResource(R.drawable.find_news_top_icon5);
        }
        // Uses replace instead of add, so whatever fragment the frame already holds is swapped out
        // rather than stacked.
        getSupportFragmentManager().beginTransaction().replace(R.id.simple_frame_layout, NewsListFragment.newInstance(id, -1)).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ib_find_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_find_back:
                finish();
                break;
        }
    }
}
