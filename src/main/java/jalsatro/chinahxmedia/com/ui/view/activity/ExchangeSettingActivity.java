/*
 * Currency conversion screen. It shows a real-time rate and a stored custom rate, lets the user
 * pick a currency for each side from a popup list, and converts between the two amount fields
 * through the presenter. The presenter fills the list through initSpinner and writes results back
 * with setLeftText or setRightText. Each spinner's tag holds the index of its chosen item, and the
 * text watchers send both indices along with the typed text. Focus changes detach the other
 * field's watcher, so the presenter's write into that field is not sent back for conversion.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.Toastor;
import jalsatro.chinahxmedia.com.assit.prefs.SettingPrefs;
import jalsatro.chinahxmedia.com.base.BaseActivity;
import jalsatro.chinahxmedia.com.ui.contract.ExchangeContract;
import jalsatro.chinahxmedia.com.ui.model.ExchangeModel;
import jalsatro.chinahxmedia.com.ui.presenter.ExchangePresenter;

import butterknife.BindView;
import butterknife.OnFocusChange;

import com.cynovia.utils.DisplayUtils;
import com.cynovia.view.recyclerview.RecyclerViewHolder;
import com.cynovia.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.cynovia.view.recyclerview.decoration.HorizontalDividerItemDecoration;

import java.util.ArrayList;

public class ExchangeSettingActivity extends BaseActivity<ExchangePresenter, ExchangeModel> implements ExchangeContract.View {
    @BindView(R.id.exchange_real_time)
    TextView rt_exchange;
    @BindView(R.id.exchange_custom)
    TextView custom_exchange;
    @BindView(R.id.exchange_spinner_left)
    View spinner_left;
    @BindView(R.id.exchange_spinner_right)
    View spinner_right;
    @BindView(R.id.exchange_spinner_text_left)
    TextView spinner_left_text;
    @BindView(R.id.exchange_spinner_text_right)
    TextView spinner_right_text;
    @BindView(R.id.exchange_edit_left)
    EditText edit_left;
    @BindView(R.id.exchange_edit_right)
    EditText edit_right;
    @BindView(R.id.exchange_edit_left_bg)
    ImageView edit_left_bg;
    @BindView(R.id.exchange_edit_right_bg)
    ImageView edit_right_bg;

    @Override
    public int layoutResID() {
        return R.layout.activity_exchange_setting;
    }

    @Override
    public void onBind(Bundle savedInstanceState) {
        setTitle(R.string.exchange_rate);

        // A stored ratio of 0 counts as unset, and the custom field then keeps its layout text.
        double custom_exc = SettingPrefs.get(this).getExchangeRatio();
        if (custom_exc != 0) custom_exchange.setText(String.valueOf(custom_exc));

        // One adapter serves both spinners. Each spinner click installs a new item listener, so a
        // pick goes to the side whose popup is open.
        mSpinnerAdapter = new SpinnerAdapter(this);
        spinner_left.setOnClickListener(view -> {
            showPopupWindow(view);
            mSpinnerAdapter.setOnItemClickListener((holder, item, position) -> {
                // The old amount is cleared when the currency changes, and the tag records the new
                // item index that the text watchers read.
                edit_left.setText("");
                spinner_left_text.setText(item);
                spinner_left.setTag(position);
                mPopupMenu.dismiss();
            });
        });
        spinner_right.setOnClickListener(view -> {
            showPopupWindow(view);
            mSpinnerAdapter.setOnItemClickListener((holder, item, position) -> {
                edit_right.setText("");
                spinner_right_text.setText(item);
                spinner_right.setTag(position);
                mPopupMenu.dismiss();
            });
        });
        edit_left.addTextChangedListener(mLeftTextWatcher);
        edit_right.addTextChangedListener(mRightTextWatcher);
    }

    /**
     * Replaced on every open. The item listeners dismiss whichever popup was shown last.
     */
    private PopupWindow mPopupMenu;
    private SpinnerAdapter mSpinnerAdapter;

    /**
     * Builds a new list popup on each call, as wide as the anchor and 3dp below it. Until the
     * presenter has supplied items, nothing is shown.
     */
    private void showPopupWindow(View anchor) {
        if (!mSpinnerAdapter.isEmpty()) {
            RecyclerView recyclerView = new RecyclerView(this);
            recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                    .drawable(R.drawable.common_list_divider).build());
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(mSpinnerAdapter);
            // Focusable and outside-touchable, so a tap outside the popup or the back key closes
            // it.
            mPopupMenu = new PopupWindow(recyclerView, anchor.getWidth(),
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopupMenu.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            // setElevation exists only from Lollipop on, so older devices get the background
            // drawable without a shadow.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                mPopupMenu.setElevation(DisplayUtils.dp2px(this, 10));
            mPopupMenu.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.exchange_spinner_list_bg));
            mPopupMenu.setOutsideTouchable(true);
            mPopupMenu.showAsDropDown(anchor, 0, (int) DisplayUtils.dp2px(this, 3));
        }
    }

    /**
     * Selects the focused field's background and clears the other one. A field gaining focus
     * detaches the other field's watcher, and losing focus reattaches it. For example, while the
     * left field has focus, setRightText changes the right field without calling
     * onRightTextChanged.
     */
    @OnFocusChange({R.id.exchange_edit_left, R.id.exchange_edit_right})
    public void onEditFocusChange(View view, boolean focus) {
        if (view.getId() == R.id.exchange_edit_left) {
            edit_left_bg.setSelected(focus);
            edit_right_bg.setSelected(!focus);
            if (focus) edit_right.removeTextChangedListener(mRightTextWatcher);
            else edit_right.addTextChangedListener(mRightTextWatcher);
        }
        if (view.getId() == R.id.exchange_edit_right) {
            edit_left_bg.setSelected(!focus);
            edit_right_bg.setSelected(focus);
            if (focus) edit_left.removeTextChangedListener(mLeftTextWatcher);
            else edit_left.addTextChangedListener(mLeftTextWatcher);
        }
    }

    /**
     * Forwards only edits made while the left field has focus. The casts read the tags set in
     * initSpinner, and a non-empty adapter means initSpinner has already run, so the tags are
     * present.
     */
    private final TextWatcher mLeftTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (edit_left.hasFocus() && !mSpinnerAdapter.isEmpty())
                mPresenter.onLeftTextChanged(String.valueOf(s), (int) spinner_left.getTag(), (int) spinner_right.getTag());
        }

        @Override
        public void afterTextChanged(Editable s) {}
    };

    /**
     * Mirror of the left watcher. It calls onRightTextChanged with the indices in the same order,
     * left then right.
     */
    private final TextWatcher mRightTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (edit_right.hasFocus() && !mSpinnerAdapter.isEmpty())
                mPresenter.onRightTextChanged(String.valueOf(s), (int) spinner_left.getTag(), (int) spinner_right.getTag());
        }

        @Override
        public void afterTextChanged(Editable s) {}
    };

    @Override
    public void initSpinner(ArrayList<String> datas) {
        mSpinnerAdapter.setItems(datas);
        spinner_right_text.setText(mSpinnerAdapter.getItem(0));
        spinner_left_text.setText(mSpinnerAdapter.getItem(0));
        spinner_left.setTag(0);
        spinner_right.setTag(0);
    }

    @Override
    public void setRatio(String ratio) {
        rt_exchange.setText(ratio);
    }

    @Override
    public void setLeftText(String text) {
        edit_left.setText(text);
    }

    @Override
    public void setRightText(String text) {
        edit_right.setText(text);
    }

    @Override
    public void showMessage(String message) {
        Toastor.show(message);
    }

    /**
     * Row adapter for the currency popup. Each row inflates the simple list item layout and shows
     * one string.
     */
    static class SpinnerAdapter extends BaseRecyclerAdapter<String> {
        public SpinnerAdapter(Context context) {
            super(context);
        }

        @Override
        public View onCreateItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(getContext()).inflate(R.layout.simple_list_item, parent, false);
        }

        @Override
        public void convert(RecyclerViewHolder holder, String item, int position) {
            holder.setText(R.id.simple_list_item, item);
        }
    }
}
