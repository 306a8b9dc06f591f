/*
 * Hosts CurrencyReadFragment in a plain frame layout under a primary-coloured status bar. The
 * activity's only work is the status bar colour and a single fragment transaction in onBind.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.base.BaseSimpleActivity;
import jalsatro.chinahxmedia.com.ui.view.fragment.CurrencyReadFragment;

import com.cynovia.app.StatusBarCompat;

public class CurrencyReadActivity extends BaseSimpleActivity {
    @Override
    public int layoutResID() {
        return R.layout.simple_frame_layout;
    }

    @Override
    public void onBind(Bundle savedInstanceState) {
        StatusBarCompat.setColorNoTranslucent(this, ContextCompat.getColor(this, R.color.colorPrimary));
        // Replace, rather than add, swaps out any fragment already in the container, so only one
        // stays in it.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.simple_frame_layout, new CurrencyReadFragment())
                .commit();
    }
}
