/*
 * Drives the user screen: an unread-message badge, opening the latest pushed message, avatar
 * capture and upload, and refreshing the stored user. The latest message is kept as JSON under
 * "latest_message" in the default SharedPreferences. It is written when a "message_received" event
 * arrives and is read back by the static helpers to decide the badge. An avatar change runs as a
 * chain of activity results: openCamera or openGallery, then cropRawPhoto, then the crop result is
 * decoded, saved to the app's files directory and sent by uploadPic. uploadPic updates
 * DribblePrefs and broadcasts the new head picture.
 */
package jalsatro.chinahxmedia.com.ui.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;

import jalsatro.chinahxmedia.com.App;
import jalsatro.chinahxmedia.com.assit.Toastor;
import jalsatro.chinahxmedia.com.assit.db.DbManager;
import jalsatro.chinahxmedia.com.assit.prefs.DribblePrefs;
import jalsatro.chinahxmedia.com.assit.rx.RxSubscriber;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.data.entity.Message;
import jalsatro.chinahxmedia.com.data.entity.OrdinaryArray;
import jalsatro.chinahxmedia.com.data.entity.UserEntity;
import jalsatro.chinahxmedia.com.ui.contract.UserContract;
import jalsatro.chinahxmedia.com.ui.view.activity.HistoryMessageActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.InfoDetailActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.LiveRoomActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.MediaPlayerActivity;

import com.app.aop.utils.Logger;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

import rx.functions.Action1;

public class UserPresenter extends UserContract.Presenter {

    /**
     * Distinct request codes let onActivityResult tell gallery, camera and crop results apart.
     */
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    private static final int CODE_RESULT_REQUEST = 0xa2;
    /**
     * The cropped avatar is written under this name in the internal files directory, while the
     * camera's raw shot goes to the temp name on external storage.
     */
    private static final String IMAGE_FILE_NAME = "head_image.jpg";
    private static final String IMAGE_FILE_TEMP_NAME = "temp_head_image.jpg";

    // 尺寸
    private static final int output_X = 320;
    /**
     * Crop output size in pixels; used with a 1:1 aspect ratio, so the avatar comes out square at
     * 320 by 320.
     */
    private static final int output_Y = 320;
    /**
     * Target of the message-detail jumps, which do nothing while it is null.
     */
    private Hybridity mCurMessage;

    @Override
    public void onPrepared() {
        super.onPrepared();

        // The badge shows only when a stored latest message exists and is unread.
        mView.changeMessageState(!isMessageRead());
        // Each pushed message turns the badge on, replaces the stored latest message with the raw
        // JSON, and records the parsed message in the database.
        getRxManager().on("message_received", (Action1<String>) message -> {
            mView.changeMessageState(true);
            saveLatestMessage(message);
            DbManager.getInstance().saveMessage(parseMessage(message));
        });
    }

    /**
     * Logs the item and returns it unchanged, so it can sit inside a chain of calls.
     */
    static Hybridity logHybridity(Hybridity hybridity) {
        Logger.d("hybridities" + hybridity.toString());
        return hybridity;
    }

    @Override
    public void toMessageDetail() {
        // Clears the badge, then writes the stored latest message back in re-serialized form
        // before opening the history list.
        mView.changeMessageState(false);
        Message message = getLatestMessage();
        saveLatestMessage(new Gson().toJson(message));
        getContext().startActivity(new Intent(getContext(), HistoryMessageActivity.class));
    }

    // ================================================================================
    // 解析消息
    // ================================================================================
    public static Message parseMessage(String message) {
        // Returns null instead of throwing when the JSON is malformed, and for null input, so
        // callers must handle a null Message.
        Message info = null;
        try {
            info = new Gson().fromJson(message, Message.class);
        } catch (Exception e) {
            Logger.e(e.toString());
        }
        return info;
    }

    private static String toJson(Message message) {
        // An absent message is stored as an empty string rather than serialized.
        if (message == null) {
            return "";
        }

        return new Gson().toJson(message);
    }

    public static boolean isMessageRead() {
        // A missing message, or one that fails to parse, counts as read, so the badge stays off.
        Message message = getLatestMessage();
        return message == null || message.isRead();
    }

    public static Message getLatestMessage() {
        Context context = App.getAppContext();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key yields null, which parseMessage turns into a null Message.
        String s = preferences.getString("latest_message", null);
        return parseMessage(s);
    }

    public static boolean saveLatestMessage(String message) {
        Context context = App.getAppContext();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // commit() writes synchronously and reports whether the write succeeded.
        return preferences.edit().putString("latest_message", message).commit();
    }

    public static boolean setLatestMessageRead() {
        // Reads the stored message and writes it back re-serialized through toJson.
        Message message = getLatestMessage();
        return saveLatestMessage(toJson(message));
    }

    private boolean checkOrJumpMessageDetail(int type) {
        // Reports whether a current message existed and was opened, so a caller can fall back to
        // its own handling otherwise.
        boolean handled = false;
        if (mCurMessage != null) {
            jumpMessageDetail(type);
            handled = true;
        }

        return handled;
    }

    // type: 0 资讯详情, 1 直播间, 2 课程
    private void jumpMessageDetail(int type) {

        if (mCurMessage != null) {
            if (type == 0) {
                getContext().startActivity(new Intent(getContext(), InfoDetailActivity.class)
                        .putExtra("hybridity", mCurMessage));
            } else if (type == 1) {
                // The live room is opened from an Ordinary built from the message's chat id, video
                // URL, title and first picture, if any.
                OrdinaryArray.Ordinary ord = new OrdinaryArray.Ordinary();
                ord.setRoomId(mCurMessage.getChatid());
                ord.setVedioURL(mCurMessage.getVideourl());
                ord.setCaption(mCurMessage.getTitle());
                String[] pic = mCurMessage.getPic();
                if (pic != null && pic.length > 0) {
                    ord.setPic(pic[0]);
                }
                getContext().startActivity(new Intent(getContext(), LiveRoomActivity.class)
                        .putExtra(LiveRoomActivity.class.getSimpleName(), ord));
            } else if (type == 2) {
                // Course messages reuse the media player with the course flag set on mCurMessage
                // itself, so the field is changed in place.
                mCurMessage.setIsCourse(true);
                getContext().startActivity(new Intent(getContext(), MediaPlayerActivity.class)
                        .putExtra("hybridity", mCurMessage));
            }

            // Every type reaches this point, including an unknown one, which rewrites the stored
            // message and clears the badge without opening anything.
            setLatestMessageRead();
            mView.changeMessageState(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled gallery, camera or crop screens are ignored; any other result code is handled.
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case CODE_GALLERY_REQUEST:
                    cropRawPhoto(data.getData());
                    break;
                case CODE_CAMERA_REQUEST:
                    // This branch ignores the camera's result data and reads the photo from the
                    // temp file that openCamera passed as EXTRA_OUTPUT.
                    File tempFile = new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_TEMP_NAME);
                    cropRawPhoto(Uri.fromFile(tempFile));
                    break;
                case CODE_RESULT_REQUEST:
                    // Crop results without data are dropped silently.
                    if (data != null) {
                        Bitmap bitmap = getIntentBitmap(data);

                        File bitmapFile = saveBitmap(bitmap);
                        // A null bitmap makes saveBitmap return null, which reports failure
                        // instead of uploading.
                        if (bitmapFile == null || !bitmapFile.exists()) {
                            mView.showMessage("头像上传失败");
                        } else {
                            uploadPic(bitmapFile);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void openCamera() {
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Directs the camera to write the full photo to the external temp file that the
        // CODE_CAMERA_REQUEST branch later crops.
        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment
                .getExternalStorageDirectory(), IMAGE_FILE_TEMP_NAME)));
        getFragment().startActivityForResult(intentFromCapture, CODE_CAMERA_REQUEST);
    }

    @Override
    public void openGallery() {
        Intent intentFromGallery = new Intent();
        intentFromGallery.setType("image/*"); // 设置文件类型
        intentFromGallery.setAction(Intent.ACTION_PICK);
        getFragment().startActivityForResult(intentFromGallery, CODE_GALLERY_REQUEST);
    }

    @Override
    public void updateUserInfo(String remark) {
        getRxManager().add(mModel.updateUserInfo(remark).subscribe(new RxSubscriber<UserEntity>() {
            @Override
            public void onSucceed(UserEntity data) {
                DribblePrefs prefs = DribblePrefs.get(getContext());

                // Marks the user as not first-time and copies the locally stored remark onto the
                // fetched entity before saving it.
                data.setIsfirst(1);
                data.setRemark(prefs.getRemark());

                boolean update = prefs.update(data);
                // A failed local save is only logged; the view is not told.
                if (!update) {
                    Log.e("修改用户信息页", "修改成功但是保存新数据失败");
                }
            }

            @Override
            public void onFailed(Throwable e) {
                mView.showMessage("无网络连接");
                // Shows the no-network message first, then lets the base subscriber run its
                // default failure handling.
                super.onFailed(e);
            }
        }));
    }

    private void cropRawPhoto(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        // aspectX , aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", output_X);
        intent.putExtra("outputY", output_Y);
        // return-data asks the crop activity to return the bitmap in the result extras, which
        // getIntentBitmap reads under "data".
        intent.putExtra("return-data", true);
        getFragment().startActivityForResult(intent, CODE_RESULT_REQUEST);
    }

    private File saveBitmap(Bitmap bitmap) {

        if (bitmap == null) {
            return null;
        }
        File file = null;
        CompressFormat format = CompressFormat.JPEG;
        int quality = 100;
        OutputStream stream = null;
        try {
            // The same file is overwritten on every upload and is created on first use.
            file = new File(getContext().getFilesDir(), IMAGE_FILE_NAME);
            if (!file.exists()) {
                file.createNewFile();
            }
            stream = new FileOutputStream(file.getPath());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // JPEG at quality 100 keeps the cropped image at full quality.
        bitmap.compress(format, quality, stream);
        return file;
    }

    private Bitmap getIntentBitmap(Intent data) {
        Bitmap bitmap = null;

        // Prefers the inline "data" bitmap from the crop result; otherwise it decodes the image at
        // the result URI and returns null if that cannot be opened.
        if (data.getExtras() != null) {
            Bundle extras = data.getExtras();
            bitmap = (Bitmap) extras.get("data");
        } else {
            Uri uri = data.getData();
            try {
                bitmap = BitmapFactory.decodeStream(getContext().getContentResolver().openInputStream(uri));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        return bitmap;
    }

    private void deleteTempFile() {
        // Removes only the camera temp file; the cropped file in internal storage is kept.
        File cameraTempFile = new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_TEMP_NAME);
        if (cameraTempFile.exists()) {
            cameraTempFile.delete();
        }


    }

    private void uploadPic(File file) {
        getRxManager().add(mModel.uploadPic(DribblePrefs.get(getContext()).getRemark(), file)
                .subscribe(new RxSubscriber<UserEntity>(getContext(), "正在上传头像...") {
                    @Override
                    public void onSucceed(UserEntity data) {
                        // The view and the avatar_upload_success event both read the head picture
                        // back from prefs, so they only see it after this update succeeds.
                        boolean success = DribblePrefs.get(getContext()).update(data);
                        if (success) {
                            mView.showMessage("头像上传成功");
                            mView.uploadSuccess(DribblePrefs.get(getContext()).getUserHeadpic());
                            getRxManager().post("avatar_upload_success", DribblePrefs.get(getContext()).getUserHeadpic());
                            deleteTempFile();
                        } else {
                            // When the local save fails, the temp file stays and only a toast is
                            // shown.
                            Toastor.show("头像上传失败");
                        }
                    }
                }));
    }
}
