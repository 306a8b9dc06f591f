/*
 * Provides a full-screen, focusable popup holding a comment field, a publish button and an emotion
 * grid that takes turns with the soft keyboard. show(boolean) places the window at the bottom,
 * then opens either the keyboard through showSoftInput or the emotion panel through
 * showEmotionLayout, and each of these first hides the other. An emotion click rebuilds the whole
 * text in the shared mInput buffer, inserts the emotion name at the caret and hands the result to
 * SpanStringUtils. Callers read the text with getInput and call finish to clear the field and
 * buffer and dismiss.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.AppUtils;
import jalsatro.chinahxmedia.com.assit.SpanStringUtils;
import jalsatro.chinahxmedia.com.ui.view.adapter.EmotionAdapter;

import com.cynovia.view.recyclerview.FinalRecyclerView;
import com.cynovia.view.recyclerview.RecyclerViewHolder;

public class CommentInputPopupWindow extends PopupWindow {
    private View contentView;
    private View content_masking;
    private EditText input_edit;
    private ImageButton emotion_button;
    public Button publish;

    private View emotion_layout;
    private FinalRecyclerView emotion_list;
    private InputMethodManager mInputManager;

    private Activity mActivity;
    private EmotionAdapter mEmotionAdapter;
    /**
     * Scratch buffer for emotion insertion. It is emptied before each use and in finish, so it
     * never carries text from an earlier edit.
     */
    private final StringBuilder mInput = new StringBuilder();

    public CommentInputPopupWindow(Activity context) {
        super(context);
        mActivity = context;
        mInputManager = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_comment_input, null);
        content_masking = contentView.findViewById(R.id.comment_input_content_masking);
        input_edit = (EditText) contentView.findViewById(R.id.comment_input_edit);
        emotion_button = (ImageButton) contentView.findViewById(R.id.comment_input_emotion_button);
        publish = (Button) contentView.findViewById(R.id.comment_input_publish);
        emotion_list = (FinalRecyclerView) contentView.findViewById(R.id.comment_input_emotion_list);
        emotion_layout = contentView.findViewById(R.id.rl_comment_input_emotion_layout);
        setContentView(contentView);

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The MATCH_PARENT size covers the whole screen, so a tap outside the input area lands on
        // content_masking, which dismisses the popup.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // INPUT_METHOD_NEEDED lets the keyboard work with this popup, and ADJUST_RESIZE shrinks
        // the window so the input bar stays above the keyboard.
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Runs last because the listeners it installs use the views looked up above.
        onBind(context);
    }

    private void onBind(Activity context) {
        content_masking.setOnClickListener(v -> {
            dismiss();
        });

        // The emotion grid shows seven emotions per row.
        emotion_list.setGridManager(7);
        emotion_list.setAdapter(mEmotionAdapter = new EmotionAdapter(context));

        input_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Publish is enabled only while the field holds at least one character. When
                // finish clears the field, this watcher disables publish again.
                publish.setEnabled(!TextUtils.isEmpty(s));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEmotionAdapter.setOnItemClickListener((holder, name, position) -> {
            // Example: the text is "ab", the caret is at 1 and the name is "[x]". The buffer
            // becomes "a[x]b", the whole string is re-rendered into the field, and the caret moves
            // to 1 + 3 = 4, just after the inserted name.
            mInput.delete(0, mInput.length());
            mInput.append(input_edit.getText());
            int idx = input_edit.getSelectionStart();
            mInput.insert(idx, name);
            SpanStringUtils.transEmotionContent(input_edit, mInput.toString());
            input_edit.setSelection(idx + name.length());
        });

        input_edit.setOnClickListener(v -> {
            showSoftInput();
        });
        emotion_button.setOnClickListener(v -> {
            if (emotion_layout.getVisibility() == View.VISIBLE) {
                showSoftInput();
            } else {
                showEmotionLayout();
            }
        });
    }

    private void showSoftInput() {
        hideEmotionLayout();
        input_edit.requestFocus();
        // The show request is posted, so it runs after the focus request above rather than in the
        // same pass.
        input_edit.post(() -> {
            mInputManager.showSoftInput(input_edit, 0);
        });
    }

    private void hideSoftInput() {
        mInputManager.hideSoftInputFromWindow(input_edit.getWindowToken(), 0);
    }

    private void showEmotionLayout() {
        // The keyboard is hidden first, and the panel is sized to the height from
        // AppUtils.getSupportSoftInputHeight. The 200 ms delay before the panel becomes visible
        // gives the keyboard time to close, so the two are not shown at once.
        hideSoftInput();
        int supportHeight = AppUtils.getSupportSoftInputHeight(mActivity);
        // This icon and the one set in hideEmotionLayout swap with each other, so the button shows
        // which mode is currently active.
        emotion_button.setImageResource(R.drawable.shuru);
        emotion_layout.getLayoutParams().height = supportHeight;
        emotion_layout.postDelayed(() -> {
            emotion_layout.setVisibility(View.VISIBLE);
        }, 200);
    }

    private void hideEmotionLayout() {
        emotion_button.setImageResource(R.drawable.biaoqing);
        if (emotion_layout.getVisibility() == View.VISIBLE) {
            emotion_layout.setVisibility(View.GONE);
        }
    }

    public void show(boolean showInput) {
        // The window is placed at the bottom before the mode is chosen, so the field is already
        // showing when focus and the keyboard are requested.
        super.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        if (showInput) {
            showSoftInput();
        } else {
            showEmotionLayout();
        }
    }

    public String getInput() {
        return input_edit.getText().toString();
    }

    /**
     * The field and buffer are cleared before dismissing, so the next show starts empty and
     * publish starts disabled.
     */
    public void finish() {
        input_edit.setText("");
        mInput.delete(0, mInput.length());
        dismiss();
    }
}
