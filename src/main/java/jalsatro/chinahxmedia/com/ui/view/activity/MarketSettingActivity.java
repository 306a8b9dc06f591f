/*
 * Lets the user edit market settings stored in SettingPrefs: the alert and exchange toggles, a
 * currency exchange ratio, and a data update speed. onBind loads the saved values into the views
 * and attaches toggle listeners that write each change back at once. Clicks route through onClick,
 * which opens the notify selection screen, saves the typed ratio, or opens a bottom-sheet wheel
 * picker for the update speed. The picker dialog is built on first use and kept in a field so
 * later opens can reuse it.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.DataVessel;
import jalsatro.chinahxmedia.com.assit.Toastor;
import jalsatro.chinahxmedia.com.assit.prefs.SettingPrefs;
import jalsatro.chinahxmedia.com.base.BaseActivity;
import jalsatro.chinahxmedia.com.view.BottomSheetDialog;
import jalsatro.chinahxmedia.com.view.RadioLayout;
import jalsatro.chinahxmedia.com.view.wheel.WheelPicker;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import cn.jpush.android.api.JPushInterface;

public class MarketSettingActivity extends BaseActivity {

    @BindView(R.id.market_date_update_speed_text)
    TextView tv_update_speed;
    @BindView(R.id.market_setting_exchange_checker)
    RadioLayout exchange_checker;
    @BindView(R.id.market_setting_warning_checker)
    RadioLayout warning_checker;
    @BindView(R.id.market_exchange_rate_edit)
    EditText edit_exchange_rate;
    @BindView(R.id.market_exchange_rate_bg)
    ImageView edit_exchange_rate_bg;

    /**
     * Obtained in onBind; every listener and the dialog read and write settings through it, so
     * none may run before onBind.
     */
    private SettingPrefs mPrefs;
    /**
     * Null until the update speed row is first tapped; the cancel and confirm lambdas read this
     * field when clicked.
     */
    private BottomSheetDialog mMarketSetDialog;

    @Override
    public int layoutResID() {
        return R.layout.activity_market_setting;
    }

    @Override
    public void onBind(Bundle savedInstanceState) {
        setTitle(R.string.market_setting);
        mPrefs = SettingPrefs.get(this);
        warning_checker.setChecked(mPrefs.isWarning());
        exchange_checker.setChecked(mPrefs.isExchange());
        // A stored ratio of 0.0 counts as unset and leaves the field empty rather than showing
        // "0.0".
        if (mPrefs.getExchangeRatio() != 0.0) {
            edit_exchange_rate.setText(String.valueOf(mPrefs.getExchangeRatio()));
            // Puts the cursor after the loaded text so typing appends to it.
            edit_exchange_rate.setSelection(edit_exchange_rate.length());
        }
        // Zero counts as no saved speed, so the label keeps its layout text.
        if (mPrefs.getUpdateSpeed() != 0) {
            tv_update_speed.setText(DataVessel.get().getTimeLimitStringValue(mPrefs.getUpdateSpeed()));
        }
        warning_checker.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The push state is checked before each call, so resume runs only if push is stopped
            // and stop only if it is running; the preference is saved afterwards either way.
            if (isChecked) {
                if (JPushInterface.isPushStopped(this))
                    JPushInterface.resumePush(this);
            } else {
                if (!JPushInterface.isPushStopped(this))
                    JPushInterface.stopPush(this);
            }
            mPrefs.setWarning(isChecked);
        });
        exchange_checker.setOnCheckedChangeListener((buttonView, isChecked) -> mPrefs.setExchange(isChecked));
    }

    @OnFocusChange(R.id.market_exchange_rate_edit)
    public void onEditFocusChange(View view, boolean hasFocus) {
        // The background's selected state follows the edit field's focus.
        edit_exchange_rate_bg.setSelected(hasFocus);
    }

    @OnClick({R.id.market_date_update_speed_layout, R.id.market_notify_select_layout, R.id.market_currency_exchange_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.market_notify_select_layout:
                startActivity(MarketNotifySelectActivity.class);
                break;
            case R.id.market_date_update_speed_layout:
                showMarketSetDialog();
                break;
            case R.id.market_currency_exchange_save: {
                Double ratio;
                try {
                    // Double.valueOf turns "6.5" into 6.5; an empty or non-numeric entry throws
                    // and is handled below.
                    ratio = Double.valueOf(edit_exchange_rate.getText().toString());
                } catch (NumberFormatException e) {
                    // empty or malformed input: nothing to save
                    break;
                }
                // The toast appears only when the prefs call reports success.
                if (mPrefs.setExchangeRatio(ratio)) {
                    Toastor.show("保存成功");
                }
                break;
            }
        }
    }

    private void showMarketSetDialog() {
        // A dialog that exists and is hidden is shown again; if none exists yet, or the current
        // one is showing, a new one is built.
        if (mMarketSetDialog != null && !mMarketSetDialog.isShowing()) {
            mMarketSetDialog.show();
        } else {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_market_update_select_dialog, null);
            WheelPicker wheelView = (WheelPicker) view.findViewById(R.id.dialog_market_setting_wheel);
            wheelView.setItems(DataVessel.get().getTimeLimitStringValues());
            view.findViewById(R.id.dialog_market_setting_cancel).setOnClickListener(v -> mMarketSetDialog.dismiss());
            view.findViewById(R.id.dialog_market_setting_confirm).setOnClickListener(v -> {
                // Reads the label at the wheel's current position, e.g. the third item when the
                // position is 2.
                String val = (String) wheelView.getItems().get(wheelView.getCurrentItemPosition());
                // The label is stored as its integer value, looked up through DataVessel, while
                // the row shows the label text.
                mPrefs.setUpdateSpeed(DataVessel.get().getTimeLimitIntValue(val));
                tv_update_speed.setText(val);
                mMarketSetDialog.dismiss();
                // Posts the speed-change event with no payload after saving, so subscribers read
                // the new value from prefs.
                getRxManager().post("market_update_speed_change", null);
            });
            mMarketSetDialog = new BottomSheetDialog(this);
            mMarketSetDialog.setContentView(view);
            mMarketSetDialog.show();
        }
    }
}
