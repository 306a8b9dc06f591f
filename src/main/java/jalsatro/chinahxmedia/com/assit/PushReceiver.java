/*
 * Turns each JPush custom message into one JSON string posted on the "message_received" event, and
 * ignores other actions. Extras that are not a JSON object make the JSONObject constructor throw,
 * so the catch logs the error and nothing is posted.
 */
package jalsatro.chinahxmedia.com.assit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.app.aop.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.android.api.JPushInterface;
import jalsatro.chinahxmedia.com.base.RxManager;

/**
 * Receives JPush's custom messages (registered in the manifest for its MESSAGE_RECEIVED action) and
 * posts each as the "message_received" event that HomePresenter and UserPresenter listen for: the
 * message's extras JSON (the news "id" and its "type") with the push id as "jid" and the text as
 * "message", the fields of data/entity/Message.
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction()))
            return;
        String extras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        try {
            // Missing or empty extras start from an empty object, so only jid and message are
            // posted.
            JSONObject json = new JSONObject(TextUtils.isEmpty(extras) ? "{}" : extras);
            String id = intent.getStringExtra(JPushInterface.EXTRA_MSG_ID);
            // A numeric push id is used as jid, e.g. "4242" gives 4242. A missing or non-numeric
            // id falls back to the current time in milliseconds.
            json.put("jid", !TextUtils.isEmpty(id) && TextUtils.isDigitsOnly(id) ? Long.parseLong(id) : System.currentTimeMillis());
            json.put("message", intent.getStringExtra(JPushInterface.EXTRA_MESSAGE));
            new RxManager().post("message_received", json.toString());
        } catch (JSONException e) {
            Logger.e(e.toString());
        }
    }
}
