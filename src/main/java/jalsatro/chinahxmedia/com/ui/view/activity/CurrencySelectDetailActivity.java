/*
 * Fills a currency card from the Hybridity passed in the launching Intent: its first picture, its
 * title set into the currency_content string, and its date plus time in the countdown field.
 * Without one, the content shows placeholder text and the countdown shows elapsedRealtime
 * formatted by AppUtils.parseTimeStamp. Title, subtitle and price get the same fixed text on both
 * paths.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.AppUtils;
import jalsatro.chinahxmedia.com.assit.ImageUtils;
import jalsatro.chinahxmedia.com.base.BaseActivity;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.view.FixedImageView;

import butterknife.BindView;

public class CurrencySelectDetailActivity extends BaseActivity {


    @BindView(R.id.currency_pager_image)
    FixedImageView pager_image;

    @BindView(R.id.currency_pager_title)
    TextView pager_title;
    @BindView(R.id.currency_pager_subtitle)
    TextView pager_subtitle;
    @BindView(R.id.currency_pager_content)
    TextView pager_content;
    @BindView(R.id.currency_pager_price)
    TextView pager_price;
    @BindView(R.id.currency_pager_count_down)
    TextView pager_count_down;

    @Override
    public int layoutResID() {
        return R.layout.activity_currency_pager;
    }

    @Override
    public void onBind(final Bundle savedInstanceState) {
        setTitle(R.string.home_currency_select);


        final Hybridity hybridity = (Hybridity) getIntentParcelable();
        if (hybridity!=null){
            String[] pics = hybridity.getPic();
            // Only the first picture is shown. A null or empty array leaves the image view as it
            // is.
            if (pics!=null && pics.length>0){
                ImageUtils.display(pager_image, pics[0]);
            }
            pager_title.setText("币种");
            pager_subtitle.setText("币种类型");
            pager_content.setText(getString(R.string.currency_content,
                    hybridity.getTitle()));
            pager_price.setText("暂无");
            // Date and time are joined with a single space.
            pager_count_down.setText(hybridity.getDate()+" "+hybridity.getTime());
        }else{
            pager_title.setText("币种");
            pager_subtitle.setText("币种类型");
            pager_content.setText(getString(R.string.currency_content,
                    "暂无"));
            pager_price.setText("暂无");
            pager_count_down.setText(AppUtils.parseTimeStamp(SystemClock.elapsedRealtime()));
        }
    }
}
