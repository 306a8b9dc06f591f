/*
 * Drives the home screen: preparing it starts three model requests (banners, notices,
 * live-or-video), and each result reaches the view only when it is non-null or non-empty. The
 * latest push message is kept as JSON in the default SharedPreferences under "latest_message", and
 * its read flag drives the view's unread indicator. A "message_received" event on the RxManager
 * stores each new message, saves it to the database and turns the indicator on. toMessageDetail
 * marks an unread message as read, fetches its detail by id, and opens the player or info screen
 * depending on its type. When there is no unread message it opens the history list instead.
 */
package jalsatro.chinahxmedia.com.ui.presenter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import jalsatro.chinahxmedia.com.App;
import jalsatro.chinahxmedia.com.assit.db.DbManager;
import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.assit.rx.RxSubscriber;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.data.entity.Message;
import jalsatro.chinahxmedia.com.data.entity.OrdinaryArray;
import jalsatro.chinahxmedia.com.ui.contract.HomeContract;
import jalsatro.chinahxmedia.com.ui.view.activity.HistoryMessageActivity1;
import jalsatro.chinahxmedia.com.ui.view.activity.InfoDetailActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.LiveRoomActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.MediaPlayerActivity;

import com.app.aop.utils.Logger;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;
import rx.functions.Func1;

public class HomePresenter extends HomeContract.Presenter {

    /**
     * Read only by checkOrJumpMessageDetail and jumpMessageDetail, and both do nothing while it is
     * null.
     */
    private Hybridity mCurMessage;

    /**
     * Returns null when the JSON is null or cannot be parsed; parse exceptions are logged, not
     * thrown.
     */
    public static Message parseMessage(String json) {
        Message message = null;
        try {
            message = new Gson().fromJson(json, Message.class);
        } catch (Exception e) {
            Logger.e(e.toString());
        }
        return message;
    }

    /**
     * A null message becomes an empty string, so setLatestMessageRead still writes a value when
     * nothing was stored.
     */
    private static String toJson(Message message) {
        return message == null ? "" : new Gson().toJson(message);
    }

    /**
     * True when nothing is stored or it cannot be parsed, so the indicator shows only for a parsed
     * message whose read flag is false.
     */
    public static boolean isMessageRead() {
        Message message = getLatestMessage();
        return message == null || message.isRead();
    }

    /**
     * Reads and parses the preference on every call; nothing is cached, so each caller gets a
     * fresh Message instance.
     */
    public static Message getLatestMessage() {
        return parseMessage(PreferenceManager.getDefaultSharedPreferences(App
                .getAppContext()).getString("latest_message", null));
    }

    /**
     * The string is stored as given, without validation; commit() writes synchronously and returns
     * whether the write succeeded.
     */
    public static boolean saveLatestMessage(String message) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        return sp.edit().putString("latest_message", message)
                .commit();
    }
    /**
     * Re-reads the stored message, sets its flag and writes it back, returning the commit result.
     */
    public static boolean setLatestMessageRead() {
        Message message = getLatestMessage();
        if (message != null) {
            message.setRead(true);
        }
        return saveLatestMessage(toJson(message));
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        reachBanners();
        reachNotices();
        reachLiveOrVideo();
        // Set from the stored state before subscribing, so a message received in an earlier
        // session still shows as unread.
        mView.changeMessageState(!isMessageRead());
        // The payload is cast to String; parseMessage may return null here, and that result goes
        // straight to saveMessage.
        getRxManager().on("message_received", new Action1() {
            @Override
            public void call(Object o) {
                mView.changeMessageState(true);
                String content = (String) o;
                saveLatestMessage(content);
                DbManager.getInstance().saveMessage(parseMessage(content));
            }
        });
    }

    @Override
    public void reachBanners() {
        // The subscription is added to the RxManager; an empty array leaves whatever banners the
        // view already shows.
        getRxManager().add(mModel.getBanners().subscribe(new RxSubscriber<OrdinaryArray>() {

            @Override
            public void onSucceed(OrdinaryArray ordinarys) {
                if (!ordinarys.isEmpty()) {
                    mView.showBanners(ordinarys);
                }
            }
        }));
    }

    @Override
    public void reachNotices() {
        getRxManager().add(mModel.getNotices().subscribe(new RxSubscriber<ArrayList<Hybridity>>() {
            @Override
            public void onSucceed(ArrayList<Hybridity> hybridities) {
                if (hybridities != null && !hybridities.isEmpty()) {
                    mView.showNotices(hybridities);
                }
            }

            @Override
            public void onFinal() {
                // Only the notices request ends the refresh, so the refresh indicator follows this
                // request, not the banners or live requests.
                mView.finishRefresh();
            }
        }));
    }

    @Override
    public void reachLiveOrVideo() {
        getRxManager().add(mModel.getLiveOrVideo().subscribe(
                new RxSubscriber<Hybridity>() {

                    @Override
                    public void onSucceed(Hybridity hybridity) {
                        if (hybridity != null) {
                            mView.showLiveOrVideo(hybridity);

                        }
                    }
                }));

    }


    @Override
    public void toMessageDetail() {
        // The indicator is cleared first, whichever branch runs below.
        mView.changeMessageState(false);
        final Message message = getLatestMessage();
        // isMessageRead counts a missing message as read, so inside this branch message is
        // non-null.
        if (!isMessageRead()) {
            message.setRead(true);
            // Marked read before the detail is fetched, so the message stays read even if the
            // fetch fails.
            saveLatestMessage(new Gson().toJson(message));
            try {

                // The message is round-tripped to a JSONObject to read its "id" and "type" fields;
                // a missing id skips the request entirely.
                final JSONObject json = new JSONObject(new Gson().toJson(message));
                if (!TextUtils.isEmpty(json.optString("id"))) {
                    RxHelper.wrap(RxHelper.getService().getTongzhi(json.optString("id")), true)
                            .map(new Func1<Hybridity, Hybridity>() {
                                @Override
                                public Hybridity call(Hybridity hybridity) {
                                    // Only logs; the item passes through unchanged.
                                    Logger.d("hybridities" + hybridity.toString());
                                    return hybridity;
                                }
                            }).subscribe(new Action1<Hybridity>() {
                        @Override
                        public void call(Hybridity hybridity) {
                            if (hybridity != null) {
                                Logger.d("item" + hybridity.toString());
                                // Type "2" (case-insensitive) opens MediaPlayerActivity; any other
                                // type, including a missing one, opens InfoDetailActivity.
                                if (json.optString("type").equalsIgnoreCase("2")) {
                                    Intent intent;
                                    intent = new Intent(getContext(), MediaPlayerActivity.class);
                                    intent.putExtra("hybridity", hybridity);
                                    getContext().startActivity(intent);
                                } else {
                                    Intent intent = new Intent(getContext(), InfoDetailActivity.class);
                                    intent.putExtra("hybridity", hybridity);
                                    getContext().startActivity(intent);
                                }
                            }
                        }

                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Errors are only logged; the view gets no feedback.
                            Logger.e(throwable.toString());
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else {
            // Reached when the stored message is already read or absent.
            getContext().startActivity(new Intent(getContext(), HistoryMessageActivity1.class));
        }

    }

    /**
     * Returns true and navigates only when mCurMessage is set; otherwise returns false without
     * side effects.
     */
    private boolean checkOrJumpMessageDetail(int index) {
        boolean flag = false;
        if (mCurMessage != null) {
            jumpMessageDetail(index);
            flag = true;
        }
        return flag;
    }

    /**
     * Index 0 opens the info detail, 1 a live room built from the message, 2 the media player as a
     * course. Any other index navigates nowhere but still marks the message read and clears the
     * indicator.
     */
    private void jumpMessageDetail(int index) {
        if (mCurMessage != null) {
            if (index == 0) {
                getContext().startActivity(new Intent(getContext(),
                        InfoDetailActivity.class).putExtra("hybridity", mCurMessage));
            } else if (index == 1) {
                OrdinaryArray.Ordinary room = new OrdinaryArray.Ordinary();
                room.setRoomId(mCurMessage.getChatid());
                room.setVedioURL(mCurMessage.getVideourl());
                room.setCaption(mCurMessage.getTitle());
                // Only the first picture is used; a null or empty array leaves the room picture
                // unset.
                String[] pic = mCurMessage.getPic();
                if (pic != null && pic.length > 0) {
                    room.setPic(pic[0]);
                }
                // The extra key is LiveRoomActivity's simple class name, not "hybridity".
                getContext().startActivity(new Intent(getContext(),
                        LiveRoomActivity.class).putExtra(
                        LiveRoomActivity.class.getSimpleName(), room));
            } else if (index == 2) {
                mCurMessage.setIsCourse(true);
                getContext().startActivity(new Intent(getContext(),MediaPlayerActivity.class).putExtra("hybridity",mCurMessage));
            }
            setLatestMessageRead();
            mView.changeMessageState(false);
        }
    }


    @Override
    public void onDetached() {
        super.onDetached();
    }


}
