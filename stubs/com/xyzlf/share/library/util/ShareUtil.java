/* Stand-in for the xyzlf share library (not served by any registry): hands the entity to Android's
 * ACTION_SEND chooser instead of the channel SDKs; the channel only names the chooser; text only (a file:// image would be refused on API 24+). */
package com.xyzlf.share.library.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import com.xyzlf.share.library.bean.ShareEntity;

public class ShareUtil {
    public static void startShare(Activity activity, int channel, ShareEntity entity, int requestCode) {
        if (activity == null || entity == null) return;
        StringBuilder text = new StringBuilder();
        for (String s : new String[]{entity.getContent(), entity.getUrl()}) {
            if (!TextUtils.isEmpty(s)) text.append(text.length() > 0 ? "\n" : "").append(s);
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, entity.getTitle());
        send.putExtra(Intent.EXTRA_TEXT, text.length() > 0 ? text.toString() : entity.getTitle());
        try {
            activity.startActivityForResult(Intent.createChooser(send, channelName(channel)), requestCode);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(activity, "没有可分享的应用", false);
        }
    }

    private static String channelName(int channel) {
        switch (channel) {
            case 1: return "分享到微信";
            case 2: return "分享到朋友圈";
            case 4: return "分享到微博";
            case 8: return "分享到QQ";
            case 16: return "分享到QQ空间";
            default: return "分享";
        }
    }
}
