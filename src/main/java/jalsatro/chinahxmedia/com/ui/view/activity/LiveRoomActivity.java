/*
 * Runs a live-stream room: a video player with a group chat and an online-member count beside it.
 * onBind reads the stream info from the intent and registers this activity as listener on the
 * shared chat-room and login managers. If login is needed it logs in as a guest and joins the
 * group only after the nickname request answers; otherwise it joins right away. Player events and
 * onConfigurationChanged together switch between portrait and full-screen landscape. Chat sends,
 * incoming messages and member events all feed the chat list and the mCount counter.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.AppUtils;
import jalsatro.chinahxmedia.com.assit.SpanStringUtils;
import jalsatro.chinahxmedia.com.assit.Toastor;
import jalsatro.chinahxmedia.com.assit.tclogic.ITCUserInfoMgrListener;
import jalsatro.chinahxmedia.com.assit.tclogic.TCChatRoomMgr;
import jalsatro.chinahxmedia.com.assit.tclogic.TCLoginMgr;
import jalsatro.chinahxmedia.com.assit.tclogic.TCUserInfoMgr;
import jalsatro.chinahxmedia.com.base.BaseSimpleActivity;
import jalsatro.chinahxmedia.com.data.entity.ChatEntity;
import jalsatro.chinahxmedia.com.data.entity.OrdinaryArray;
import jalsatro.chinahxmedia.com.data.entity.TCSimpleUserInfo;
import jalsatro.chinahxmedia.com.ui.view.adapter.ChatListAdapter;
import jalsatro.chinahxmedia.com.ui.view.adapter.EmotionAdapter;
import jalsatro.chinahxmedia.com.view.ThumbnailView;
import jalsatro.chinahxmedia.com.view.media.MediaPlayerView;

import butterknife.BindView;

import com.app.aop.utils.Logger;
import com.cynovia.app.StatusBarCompat;
import com.cynovia.view.recyclerview.FinalRecyclerView;
import com.tencent.TIMGroupMemberInfo;

import java.util.List;

public class LiveRoomActivity extends BaseSimpleActivity implements TCChatRoomMgr.TCChatRoomListener,
		MediaPlayerView.OnEventListener, TCLoginMgr.TCLoginCallback {

	private final static String MEMBERS = "members";
	private final static String CHAT = "chat";

	@BindView(R.id.video_view)
	MediaPlayerView playerView;
	@BindView(R.id.live_room_chat_edit)
	EditText chat_edit;
	@BindView(R.id.live_room_chat_send)
	Button chat_send;
	@BindView(R.id.chat_emotion_list)
	FinalRecyclerView emotion_list;
	@BindView(R.id.live_room_chat)
	TextView room_chat;
	@BindView(R.id.live_room_total_people)
	TextView room_people;
	@BindView(R.id.chat_bottom_bar)
	View bottom_bar;
	@BindView(R.id.live_room_chat_emoji)
	ThumbnailView emotion_button;
	@BindView(R.id.rl_chat_emotion_layout)
	View emotion_layout;
	@BindView(R.id.live_room_chat_list)
	FinalRecyclerView chat_list;
	/**
	 * Stream info taken from the intent; it supplies the room id, the three candidate video URLs,
	 * the cover picture and the caption, and later steps read it without a null check.
	 */
	protected OrdinaryArray.Ordinary mLiveInfo;
	private ChatListAdapter mAdapter;
	/**
	 * Scratch buffer used to rebuild the edit text when an emoji is inserted; addMessage empties
	 * it after each own send.
	 */
	private final StringBuilder mMsg = new StringBuilder();
	private TCChatRoomMgr mTCChatRoomMgr;
	private TCLoginMgr mTCLoginMgr;
	/**
	 * Local online count: onGetGroupMembersList replaces it outright, while join, kick and quit
	 * events adjust it by deltas.
	 */
	private int mCount;

	@Override
	public int layoutResID() {
		return R.layout.activity_live_room;
	}

	@Override
	public void onBind(Bundle savedInstanceState) {

		StatusBarCompat.setColorNoTranslucent(this, Color.BLACK);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Every later step in onBind reads mLiveInfo, so this cast must come before the join or
		// login branch.
		mLiveInfo = (OrdinaryArray.Ordinary) getIntentParcelable();

		mTCChatRoomMgr = TCChatRoomMgr.getInstance();
		// The listener is registered before joinGroup or guestLogin so their callbacks reach this
		// activity.
		mTCChatRoomMgr.setMessageListener(this);

		mTCLoginMgr = TCLoginMgr.getInstance();
		mTCLoginMgr.setTCLoginCallback(this);

		/**
		 * 直播逻辑：如果已经登录，加入房间，没有登录，先游客登录
		 */
		if (mTCLoginMgr.needLogin()) {
			// After a guest login, onSuccess sets a nickname and its callback calls joinRoom, so
			// the group is joined only at that point.
			mTCLoginMgr.guestLogin();
		} else {
			mTCChatRoomMgr.joinGroup(mLiveInfo.getRoomId());
		}

		// Takes the first non-empty of three URLs, in the order vedio, vedioURL, lowVedioURL; for
		// example, an empty vedio and a vedioURL of "a" give "a". If all three are empty, setUp
		// receives null.
		String videoUrl = null;
		if (!TextUtils.isEmpty(mLiveInfo.getVedio())) {
			videoUrl = mLiveInfo.getVedio();
		} else if (!TextUtils.isEmpty(mLiveInfo.getVedioURL())) {
			videoUrl = mLiveInfo.getVedioURL();
		} else if (!TextUtils.isEmpty(mLiveInfo.getLowVedioURL())) {
			videoUrl = mLiveInfo.getLowVedioURL();
		}
		playerView.setUp(videoUrl, mLiveInfo.getPic(), mLiveInfo.getCaption());

		playerView.setOnEventListener(this);

		// Lays out the emoji picker as a 7-column grid.
		emotion_list.setGridManager(7);
		final EmotionAdapter adapter = new EmotionAdapter(this);
		emotion_list.setAdapter(adapter);

		chat_edit.setOnClickListener(v -> showSoftInput());

		chat_edit.setOnLongClickListener(v -> {
			showSoftInput();
			return true;
		});

		// The button toggles the emoji panel; hiding it also closes the keyboard, and
		// showEmotionLayout closes the keyboard itself.
		emotion_button.setOnClickListener(v -> {
			if (!emotion_layout.isShown()) {
				showEmotionLayout();
			} else {
				hideEmotionLayout();
				hideSoftInput();
			}
		});

		adapter.setOnItemClickListener((holder, item, position) -> {
			// Rebuilds the current text, inserts the emoji at the cursor, re-renders it through
			// SpanStringUtils, then puts the caret after the emoji: text "hi", cursor 1 and an
			// item of length 4 give h+item+i with the cursor at 5.
			mMsg.delete(0, mMsg.length());
			mMsg.append(chat_edit.getText());
			int index = chat_edit.getSelectionStart();
			mMsg.insert(index, item);
			SpanStringUtils.transEmotionContent(chat_edit, mMsg.toString());
			chat_edit.setSelection(index + item.length());
		});

		chat_send.setOnClickListener(v -> {
			String text = chat_edit.getText().toString();
			// Empty text is ignored; a sent message is shown at once, and the true flag clears the
			// draft.
			if (!TextUtils.isEmpty(text)) {
				mTCChatRoomMgr.sendTextMessage(text);
				addMessage(new ChatEntity("我", text), true);
			}
		});

		// Shows 0 online until the member list or member events arrive.
		room_people.setText(getString(R.string.live_room_online, 0));

		mAdapter = new ChatListAdapter(this);
		chat_list.setAdapter(mAdapter);



	}

	private void showSoftInput() {
		hideEmotionLayout();
		chat_edit.requestFocus();
		// post defers the keyboard until the view has handled the focus request.
		chat_edit.post(() -> AppUtils.showInput(chat_edit));
	}

	private void hideSoftInput() {
		AppUtils.hideInput(chat_edit);
	}

	private void showEmotionLayout() {
		hideSoftInput();
		// The panel is sized to the keyboard height so it takes the keyboard's place, and it
		// appears 200 ms after the keyboard is hidden.
		int softInputHeight = AppUtils.getSupportSoftInputHeight(this);
		emotion_layout.getLayoutParams().height = softInputHeight;
		emotion_layout.postDelayed(() -> emotion_layout.setVisibility(View.VISIBLE), 200);
	}

	private void hideEmotionLayout() {
		emotion_layout.setVisibility(View.GONE);
	}

	/**
	 * 退出群组
	 */
	void quitRoom() {
		// The null check covers a destroy that comes before onBind has set the manager.
		if (mTCChatRoomMgr != null) {
			mTCChatRoomMgr.quitGroup(mLiveInfo.getRoomId());
			mTCChatRoomMgr.removeMsgListener();
		}
	}

	/**
	 * 加入群组 绑定消息监听
	 */
	void joinRoom() {
		// Fetches the singleton again and re-registers the listener before joining, because this
		// runs from the login callback.
		mTCChatRoomMgr = TCChatRoomMgr.getInstance();
		mTCChatRoomMgr.setMessageListener(this);
		mTCChatRoomMgr.joinGroup(mLiveInfo.getRoomId());
	}

	@Override
	public void onBackPressed() {
		// Back press is resolved in order: landscape returns to portrait only; in portrait an open
		// emoji panel is hidden; otherwise an exit message is sent and the activity closes.
		int mOrientation = getResources().getConfiguration().orientation;
		if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			if (emotion_layout.isShown()) {
				hideEmotionLayout();
			} else {
				if (mTCChatRoomMgr != null) {
					mTCChatRoomMgr.sendExitMessage();
				}
				super.onBackPressed();
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Portrait leaves full screen and landscape enters it; any other orientation changes
		// nothing.
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			backFullScreen();
		} else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			beginFullScreen();
		}
	}

	/**
	 * 全屏显示
	 */
	private void beginFullScreen() {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		bottom_bar.setVisibility(View.GONE);
		playerView.onFullPressed();
	}

	/**
	 * 退出全屏显示
	 */
	private void backFullScreen() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		bottom_bar.setVisibility(View.VISIBLE);
		playerView.onBackPressed();
	}

	private void addMessage(ChatEntity item, boolean clearContent) {
		mAdapter.addItem(item);
		// Scrolls toward getItemCount(), one past the last index, so the list lands on the newest
		// message.
		chat_list.smoothScrollToPosition(mAdapter.getItemCount());
		// Only the user's own sends clear the draft, emoji panel and keyboard; received messages
		// leave the draft untouched.
		if (clearContent) {
			mMsg.delete(0, mMsg.length());
			chat_edit.setText("");
			hideEmotionLayout();
			hideSoftInput();
		}
	}

	@Override
	public void onShrinkScreen() {
		int mOrientation = getResources().getConfiguration().orientation;
		if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	@Override
	public void onFullScreen() {
		int mOrientation = getResources().getConfiguration().orientation;
		if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
	}

	@Override
	public void onPlayStart() {

	}

	@Override
	public void onPlayFailure(String errMsg) {
	}

	/**
	 * When playback finishes, landscape is left for portrait.
	 */
	@Override
	public void onPlayFinish() {
		int mOrientation = getResources().getConfiguration().orientation;
		if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	/**
	 * The player's back action runs the same ordered back logic as the system back key.
	 */
	@Override
	public void onBackPress() {
		onBackPressed();
	}


	@Override
	public void onJoinGroupCallback(int code, String msg) {
	}

	@Override
	public void onMemberJoinGroupCallback(List<String> users) {
		// Adds the number of joiners, for example 10 + 3 joined = 13.
		room_people.setText(getString(R.string.live_room_online, mCount += users.size()));
	}

	@Override
	public void onGetGroupMembersList(int code, List<TIMGroupMemberInfo> result) {
		if (result != null) {
			// A null result leaves the count unchanged; otherwise the count is reset to the list
			// size.
			room_people.setText(getString(R.string.live_room_online, (mCount = result.size())));
		}
	}

	@Override
	public void onSendMsgCallback(int code, String msg) {
		// Code -1 shows a failure toast, 2 or 3 appends the message and clears the input, and any
		// other code is only logged.
		if (code == -1) {
			Toastor.show("发送失败");
		} else if (code == 2 || code == 3) {
			addMessage(new ChatEntity("我", msg), true);
		} else {
			Logger.e("消息发送成功 ： " + msg);
		}
	}

	@Override
	public void onReceiveMsg(int type, TCSimpleUserInfo userInfo, String content) {
		// Incoming messages are shown under the sender's nickname and leave the draft in place.
		addMessage(new ChatEntity(userInfo.nickname, content), false);
	}

	@Override
	public void onGroupDelete() {
	}

	@Override
	public void onMemberKickGroupCallback(List<String> users) {
		// Subtracts the kicked users, for example 13 − 2 = 11.
		room_people.setText(getString(R.string.live_room_online, mCount -= users.size()));
	}

	@Override
	public void onMemberQuitGroupCallback(String identifier) {
		// One member left, so the count drops by one.
		room_people.setText(getString(R.string.live_room_online, --mCount));
	}

	@Override
	public void onQuitGroupCallback(int code, String roomId) {
	}

	@Override
	protected void unnormalLogin() {
		super.unnormalLogin();
		// After the base handling, the room is closed.
		finish();
	}

	@Override
	public void onSuccess() {
		// The guest nickname is a fixed prefix plus the current milliseconds, and the user id
		// comes from the last login info. Both listener callbacks call joinRoom whatever the error
		// value.
		String username = "游客" + System.currentTimeMillis();
		TCUserInfoMgr.getInstance().setUserId(mTCLoginMgr.getLastUserInfo().identifier, null);
		TCUserInfoMgr.getInstance().setUserNickName(username, new ITCUserInfoMgrListener() {
			@Override
			public void OnQueryUserInfo(int error, String errorMsg) {
				Logger.e("query user info : " + errorMsg);
				joinRoom();
			}

			@Override
			public void OnSetUserInfo(int error, String errorMsg) {
				Logger.e("set user name : " + errorMsg);
				joinRoom();
			}
		});
		Logger.e("login success");
	}

	@Override
	public void onFailure(int code, String msg) {
		// A login failure is only logged, so the group is never joined.
		Logger.e("login fail : " + msg);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The login callback is attached on resume and removed on pause, so login results reach
		// this activity only while it is in the foreground.
		if (mTCLoginMgr != null)
			mTCLoginMgr.setTCLoginCallback(this);
		playerView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mTCLoginMgr != null)
			mTCLoginMgr.removeTCLoginCallback();
		playerView.onPause();
	}

	@Override
	protected void onDestroy() {
		if (mTCLoginMgr != null)
			mTCLoginMgr.removeTCLoginCallback();
		// Releases the player and leaves the group before the base teardown.
		playerView.onDestroy();
		quitRoom();
		super.onDestroy();
	}
}
