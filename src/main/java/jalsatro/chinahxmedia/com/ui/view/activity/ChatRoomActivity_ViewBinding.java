/*
 * Binds ChatRoomActivity's view fields to views looked up by id under a given root view, and
 * clears them again. The constructor fills all eight fields through Utils.findRequiredView or
 * findRequiredViewAsType, passing a text that names the field for the error report if a view is
 * missing. unbind nulls every field and then drops the target, so the activity holds no view
 * references afterwards.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.view.ThumbnailView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynovia.view.recyclerview.FinalRecyclerView;

@SuppressWarnings("unchecked")
public class ChatRoomActivity_ViewBinding<T extends ChatRoomActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ChatRoomActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.root_view = Utils.findRequiredView(source, R.id.chat_room_root_view, "field 'root_view'");
        target.chat_edit = Utils.findRequiredViewAsType(source, R.id.live_room_chat_edit, "field 'chat_edit'", EditText.class);
        target.chat_send = Utils.findRequiredViewAsType(source, R.id.live_room_chat_send, "field 'chat_send'", Button.class);
        target.emotion_list = Utils.findRequiredViewAsType(source, R.id.chat_emotion_list, "field 'emotion_list'", FinalRecyclerView.class);
        target.emotion_button = Utils.findRequiredViewAsType(source, R.id.live_room_chat_emoji, "field 'emotion_button'", ThumbnailView.class);
        target.emotion_layout = Utils.findRequiredView(source, R.id.rl_chat_emotion_layout, "field 'emotion_layout'");
        target.chat_list = Utils.findRequiredViewAsType(source, R.id.live_room_chat_list, "field 'chat_list'", FinalRecyclerView.class);
        target.bottom_bar = Utils.findRequiredView(source, R.id.bottom_bar, "field 'bottom_bar'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so a second call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.root_view = null;
        target.chat_edit = null;
        target.chat_send = null;
        target.emotion_list = null;
        target.emotion_button = null;
        target.emotion_layout = null;
        target.chat_list = null;
        target.bottom_bar = null;

        // Clearing the target is what makes any later unbind call fail the check above.
        this.target = null;
    }
}
