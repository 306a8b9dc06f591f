/*
 * Builds one radio button per entry of SIZES, labelled from the font_setting_sizes array, checks
 * the one equal to the saved "text_size" and sizes the preview to match. Each later check reads
 * the size from the button's tag, writes it back to the default SharedPreferences and rescales the
 * preview.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.base.BaseActivity;

/**
 * Picks the article text size, kept as the percent zoom "text_size" (default 110) that the
 * article pages read.
 */
public class FontSettingActivity extends BaseActivity {

    /**
     * Percent zooms offered. A saved value outside this list leaves no button checked and the
     * preview at its layout size.
     */
    private static final int[] SIZES = {90, 110, 130, 150};

    @Override
    public int layoutResID() {
        return R.layout.activity_font_setting;
    }

    @Override
    public void onBind(Bundle savedInstanceState) {
        setTitle(R.string.font_setting_title);
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        final TextView preview = (TextView) findViewById(R.id.font_setting_preview);
        RadioGroup group = (RadioGroup) findViewById(R.id.font_setting_group);
        // Must hold at least SIZES.length entries, since labels[i] is read for every size.
        String[] labels = getResources().getStringArray(R.array.font_setting_sizes);
        int current = prefs.getInt("text_size", 110);
        for (int i = 0; i < SIZES.length; i++) {
            RadioButton button = new RadioButton(this);
            // Ids 1 to 4 are what the listener receives as checkedId and looks up with
            // findViewById to reach the tag.
            button.setId(i + 1);
            button.setText(labels[i]);
            button.setTag(SIZES[i]);
            group.addView(button);
            if (SIZES[i] == current) {
                button.setChecked(true);
                // A base of 16sp scaled by the percent: 130 gives 16 * 130 / 100f = 20.8sp. The
                // float divisor keeps the fraction that integer division would drop.
                preview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16 * current / 100f);
            }
        }
        group.setOnCheckedChangeListener((g, checkedId) -> {
            int size = (Integer) g.findViewById(checkedId).getTag();
            // apply saves in the background, so the article pages see the new value on their next
            // read.
            prefs.edit().putInt("text_size", size).apply();
            preview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16 * size / 100f);
        });
    }
}
