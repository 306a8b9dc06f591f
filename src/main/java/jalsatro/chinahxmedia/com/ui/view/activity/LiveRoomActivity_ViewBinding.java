/*
 * Binds LiveRoomActivity's view fields to views in a layout and clears them again. The constructor
 * finds each id under source, casting where a class is given, and fails if a required view is
 * missing. unbind nulls every field, then the target, so a second call throws.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.view.ThumbnailView;
import jalsatro.chinahxmedia.com.view.media.MediaPlayerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynovia.view.recyclerview.FinalRecyclerView;

public class LiveRoomActivity_ViewBinding<T extends LiveRoomActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LiveRoomActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.playerView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'playerView'", MediaPlayerView.class);
    target.chat_edit = Utils.findRequiredViewAsType(source, R.id.live_room_chat_edit, "field 'chat_edit'", EditText.class);
    target.chat_send = Utils.findRequiredViewAsType(source, R.id.live_room_chat_send, "field 'chat_send'", Button.class);
    target.emotion_list = Utils.findRequiredViewAsType(source, R.id.chat_emotion_list, "field 'emotion_list'", FinalRecyclerView.class);
    target.room_chat = Utils.findRequiredViewAsType(source, R.id.live_room_chat, "field 'room_chat'", TextView.class);
    target.room_people = Utils.findRequiredViewAsType(source, R.id.live_room_total_people, "field 'room_people'", TextView.class);
    // bottom_bar and emotion_layout are taken as plain View with no cast, matching their field
    // types.
    target.bottom_bar = Utils.findRequiredView(source, R.id.chat_bottom_bar, "field 'bottom_bar'");
    target.emotion_button = Utils.findRequiredViewAsType(source, R.id.live_room_chat_emoji, "field 'emotion_button'", ThumbnailView.class);
    target.emotion_layout = Utils.findRequiredView(source, R.id.rl_chat_emotion_layout, "field 'emotion_layout'");
    target.chat_list = Utils.findRequiredViewAsType(source, R.id.live_room_chat_list, "field 'chat_list'", FinalRecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran; a repeat call fails here instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.playerView = null;
    target.chat_edit = null;
    target.chat_send = null;
    target.emotion_list = null;
    target.room_chat = null;
    target.room_people = null;
    target.bottom_bar = null;
    target.emotion_button = null;
    target.emotion_layout = null;
    target.chat_list = null;

    // Dropping the target reference marks the binding as cleared for the check above.
    this.target = null;
  }
}
