/*
 * Shows a swipeable guide of full-screen images and lets the host activity close it from the last
 * page. onAttach takes the activity as a FinishHandler if it implements that interface, and onBind
 * passes that handler into the adapter. The fragment lifecycle runs onAttach before onBind, so the
 * handler is set by then. The adapter loads each page image with Glide, and only the page at index
 * 2 reacts to taps, by calling handlerSelf.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import jalsatro.chinahxmedia.com.App;
import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.listener.FinishHandler;
import jalsatro.chinahxmedia.com.base.BaseFragment;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.cynovia.view.viewpager.StaticPagerAdapter;

public class GuideFragment extends BaseFragment {

    @BindView(R.id.guide_pager) ViewPager guide;

    private GuidePagerAdapter mPagerAdapter;
    /**
     * Stays null when the activity does not implement FinishHandler; a tap on the last page then
     * does nothing.
     */
    private FinishHandler mHandler;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof FinishHandler) {
            mHandler = (FinishHandler) activity;
        }
    }

    @Override
    public int layoutResID() {
        // Reuses the activity_guide layout, which has to contain the guide_pager view bound above.
        return R.layout.activity_guide;
    }

    @Override
    public void onBind(View contentView, Bundle savedInstanceState) {
        guide.setAdapter(mPagerAdapter = new GuidePagerAdapter(mHandler));
    }




    static class GuidePagerAdapter extends StaticPagerAdapter {

        /**
         * The page count and order come from this array: getCount returns its length, which is 3.
         */
        final Integer[] imageRes = {
                R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3
        };

        final FinishHandler handler;

        public GuidePagerAdapter(FinishHandler handler) {
            this.handler = handler;
        }

        @Override
        public View getView(ViewGroup container, int position) {
            // A new ImageView is built for each call, scaled with FIT_XY so the image fills the
            // page whatever its aspect ratio.
            ImageView page = new ImageView(container.getContext());
            page.setScaleType(ImageView.ScaleType.FIT_XY);

            // Glide is given the application context, so the load is tied to the app's lifetime,
            // not to this fragment's.
            Glide.with(App.getAppContext())
                    .load(imageRes[position])
                    .crossFade()
                    .into(page);

            // Index 2 is the last page only while imageRes holds three images.
            if (position == 2) {
                page.setOnClickListener((v) -> {
                    // This null check covers host activities that are not a FinishHandler.
                    if (handler != null) {
                        handler.handlerSelf();
                    }
                });
            }
            return page;
        }

        @Override
        public int getCount() {
            return imageRes.length;
        }
    }
}
