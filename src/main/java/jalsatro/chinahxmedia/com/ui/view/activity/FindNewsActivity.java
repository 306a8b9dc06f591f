/*
 * Shows a news list for the category passed in the intent. The "position" extra picks the header
 * image, and the "id" extra goes to the NewsListFragment placed in the frame. The back button
 * closes the screen.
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

public class FindNewsActivity extends BaseSimpleActivity {


    @BindView(R.id.ib_find_back)
    ImageButton ibFindBack;
    @BindView(R.id.iv_find_news_top_icon)
    ImageView ivFindNewsTopIcon;


    @Override
    public int layoutResID() {
        return R.layout.activity_find_news1;
    }

    @Override
    public void onBind(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Positions 0 to 4 each pick their own header. Any other value, including the -1 default
        // when the extra is missing, falls through to the last image.
        int position = intent.getIntExtra("position", -1);
        String id = intent.getStringExtra("id");
        String title = intent.getStringExtra("title");

        Log.e("net",id+"========================================");
        if (position == 0) {
            ivFindNewsTopIcon.setImageResource(R.drawable.find_news_top_icon0);
        } else if (position == 1) {
            ivFindNewsTopIcon.setImageResource(R.drawable.find_news_top_icon1);
        } else if (position == 2) {
            ivFindNewsTopIcon.setImageResource(R.drawable.find_news_top_icon2);
        } else if (position == 3) {
            ivFindNewsTopIcon.setImageResource(R.drawable.find_news_top_icon3);
        } else if(position == 4){
            ivFindNewsTopIcon.setImageResource(R.drawable.find_news_top_icon4);
        }else{
            ivFindNewsTopIcon.setImageResource(R.drawable.find_news_top_icon5);
        }
        // No saved-state check is made here, unlike EmailBindActivity, so each onBind call
        // replaces the frame with a new list fragment.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.simple_frame_layout, NewsListFragment.newInstance(id,-1))
                .commit();
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view lookups need the content view to exist, so binding happens only after
        // super.onCreate.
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
