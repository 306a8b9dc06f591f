/*
 * Handles the profile screen: changing the avatar, editing profile fields, and binding or
 * unbinding WeChat, with every model call's subscription added to getRxManager(). Changing the
 * avatar is a chain of activity results. openCamera or openGallery starts an external activity,
 * onActivityResult passes its image to cropRawPhoto, and the crop returns here under
 * CODE_RESULT_REQUEST. The cropped bitmap is then saved into the app files dir and uploaded. A
 * successful upload updates DribblePrefs, notifies the view, posts "avatar_upload_success" and
 * deletes the camera temp file. weixinLogin sends the WeChat auth request, and wxlogin sends a
 * code plus the device id to mModel.ExistWxUser.
 */
package jalsatro.chinahxmedia.com.ui.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import jalsatro.chinahxmedia.com.App;
import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.PushUtils;
import jalsatro.chinahxmedia.com.assit.Toastor;
import jalsatro.chinahxmedia.com.assit.prefs.DribblePrefs;
import jalsatro.chinahxmedia.com.assit.rx.RxSubscriber;
import jalsatro.chinahxmedia.com.assit.tclogic.TCLoginMgr;
import jalsatro.chinahxmedia.com.data.entity.BindMobileEntity;
import jalsatro.chinahxmedia.com.data.entity.EditRespEntity;
import jalsatro.chinahxmedia.com.data.entity.UserEntity;
import jalsatro.chinahxmedia.com.ui.contract.MyMaterialContract;
import jalsatro.chinahxmedia.com.view.WaitingDialog;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * 个人中心presenter
 */
public class MyMaterialPresenter extends MyMaterialContract.Presenter{

    /**************************** 头像开始 ************************/
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    /**
     * The three request codes let onActivityResult tell the gallery, camera and crop results
     * apart, so they must stay distinct from each other.
     */
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    private static final int CODE_RESULT_REQUEST = 0xa2;
    /**
     * The saved avatar goes to the internal files dir under this name and is overwritten on each
     * change. The temp name is the camera output in the external storage root.
     */
    private static final String IMAGE_FILE_NAME = "head_image.jpg";
    private static final String IMAGE_FILE_TEMP_NAME = "temp_head_image.jpg";
    /**
     * Requested crop output size, sent as outputX/outputY, so a crop yields a 320x320 square.
     */
    private static final int output_X = 320;
    private static final int output_Y = 320;

    private TCLoginMgr mTCLoginMgr;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_CANCELED stops here; any other result code goes on to the switch.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }

        switch (requestCode) {
            // 如果是直接从相册获取
            case CODE_GALLERY_REQUEST:
                // A gallery pick returns the chosen image's Uri in data, which becomes the crop
                // source.
                cropRawPhoto(data.getData());
                break;
            // 如果是调用相机拍照时
            case CODE_CAMERA_REQUEST:
                // The camera wrote to the EXTRA_OUTPUT file set in openCamera, so the same path is
                // rebuilt here instead of being read from data.
                File tempFile = new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_TEMP_NAME);
                cropRawPhoto(Uri.fromFile(tempFile));
                break;
            // 取得裁剪后的图片
            case CODE_RESULT_REQUEST:
                // 放弃裁剪时 data 可能为空
                if (data != null) {
                    // getIntentBitmap can return null, and saveBitmap is called only with a
                    // non-null bitmap. Either a null bitmap or a missing file ends in the failure
                    // message.
                    Bitmap bitmap = getIntentBitmap(data);
                    File pic = bitmap != null ? saveBitmap(bitmap) : null;
                    if (pic!=null&&pic.exists()){
                        // 上传头像
                        uploadPic(pic);
                    }else{
                        mView.showMessage("头像上传失败");
                    }
                }
                break;
        }
    }

    /**
     * 打开相机拍照
     */
    @Override
    public void openCamera() {
        // The capture goes straight to the shared temp file, not into the result intent. That is
        // why the camera branch in onActivityResult rebuilds the path itself.
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(Environment
                        .getExternalStorageDirectory(), IMAGE_FILE_TEMP_NAME)));
        // Started through getActivity(), while the gallery and crop intents cast mView to
        // Activity; either way the result arrives at the host activity.
        getActivity().startActivityForResult(intentFromCapture, CODE_CAMERA_REQUEST);
    }

    /**
     * 打开图库
     */
    @Override
    public void openGallery() {
        Intent intentFromGallery = new Intent();
        intentFromGallery.setType("image/*"); // 设置文件类型
        intentFromGallery.setAction(Intent.ACTION_PICK);
        ((Activity)mView).startActivityForResult(intentFromGallery, CODE_GALLERY_REQUEST);
    }

    /**
     * 编辑个人信息
     */
    @Override
    public void editUserInfo() {
        // All profile fields are read from the view at call time and sent with the view's token in
        // one request.
        getRxManager().add(mModel.editUserInfo(mView.getToken(),mView.getNickname(),mView.getSex(),mView.getBirthday(),
                mView.getIndustry(),mView.getOccupation()).subscribe(new RxSubscriber<EditRespEntity>() {
            @Override
            public void onSucceed(EditRespEntity editRespEntity) {
                prefs =  DribblePrefs.get(App.getAppContext());
                // IsSuccess covers a reply that came back but was refused. Transport or server
                // errors go to onFailed instead.
                if (editRespEntity.IsSuccess){
                    System.out.println("修改成功");
                    mView.editUserInfoSuccess();
                    mView.showMessage("保存成功");
                }else{
                    System.out.println("修改失败");
                    mView.showMessage("保存失败");
                }
            }

            @Override
            public void onFailed(Throwable e) {
                // The default RxSubscriber failure handling runs first, then the generic busy
                // message is shown.
                super.onFailed(e);
                mView.showMessage("服务器忙,请稍后再试");
            }
        }));

    }

    /**
     * 裁剪原始的图片
     */
    private void cropRawPhoto(Uri uri) {
        // Asks a crop activity to crop the image at uri to a 1:1 ratio.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");

        // 设置裁剪
        intent.putExtra("crop", "true");

        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", output_X);
        intent.putExtra("outputY", output_Y);

        // return-data asks the crop activity to return the bitmap in the result extras under
        // "data", which is the key getIntentBitmap reads first.
        intent.putExtra("return-data", true);
        ((Activity) mView).startActivityForResult(intent, CODE_RESULT_REQUEST);
    }

    /**
     * 保存bitmap
     *
     * @param bitmap
     * @return
     */
    private File saveBitmap(Bitmap bitmap) {
        File file = null;
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;// 保存格式
        int quality = 100;// 压缩质量
        OutputStream outputStream = null;
        try {
            // Always the same file, so each new avatar replaces the last one on disk.
            file = new File(getContext().getFilesDir(), IMAGE_FILE_NAME);
            if (!file.exists()) {
                file.createNewFile();
            }
            outputStream = new FileOutputStream(file.getPath());

        } catch (Exception e) {
            e.printStackTrace();
        }
        // JPEG at quality 100. The File is returned whenever it was constructed, and
        // onActivityResult then checks exists() before uploading.
        bitmap.compress(format, quality, outputStream);
        return file;
    }

    /**
     * 将裁剪后的图片转换位bitmap
     */
    private Bitmap getIntentBitmap(Intent data) {
        Bitmap bitmap = null;
        // The "data" extra from return-data is preferred. If the result has extras but no "data"
        // key, the result is null and there is no fallback to the Uri.
        if (data.getExtras() != null) {
            Bundle extras = data.getExtras();
            bitmap = (Bitmap) extras.get("data");
        } else {
            Uri uri = data.getData();
            try {
                // With no extras at all, the image is decoded from the result Uri. A missing
                // stream is only logged and leaves the result null.
                bitmap = BitmapFactory.decodeStream(getContext().getContentResolver().openInputStream(uri));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        return bitmap;
    }

    /**
     * 删除临时文件
     */
    private void deleteTempFile() {
        // Removes the camera temp file; it is called only after a successful upload and prefs
        // update.
        File temp = new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_TEMP_NAME);
        if (temp.exists()) {
            temp.delete();
        }
    }

    /**
     * 上传头像
     */
    private void uploadPic(File pic){
        // The stored remark from DribblePrefs is sent with the file to identify the account, along
        // with a context and progress text.
        getRxManager().add(mModel.uploadPic(DribblePrefs.get(getContext()).getRemark(),pic).subscribe(new RxSubscriber<UserEntity>(getContext(),"正在上传头像...") {
            @Override
            public void onSucceed(UserEntity userEntity) {
                prefs = DribblePrefs.get(getContext());
                // The returned user gets isfirst 1 and the currently stored remark before it
                // replaces the stored user. This keeps the remark the same across the update.
                userEntity.setIsfirst(1);
                userEntity.setRemark(prefs.getRemark());
                if (DribblePrefs.get(getContext()).update(userEntity)) {
                    mView.showMessage("头像上传成功");
                    mView.uploadSuccess(DribblePrefs.get(getContext()).getUserHeadpic());
                    // After prefs are updated, the new headpic is broadcast as
                    // "avatar_upload_success" to other listeners of the rx manager.
                    getRxManager().post("avatar_upload_success", DribblePrefs.get(getContext()).getUserHeadpic());
                    deleteTempFile();
                } else {
                    // When the prefs update fails, a toast is shown rather than a view message,
                    // and the temp file is kept.
                    Toastor.show("头像上传失败");
                }
            }


        }));
    }
    /**************************** 头像结束 ****************************/


    /**********************************  微信授权登陆   **********************/


    @Override
    public void wxlogin(String code) {
        // Sends the code with the device id from PushUtils.getImei(view, "android"). The reply
        // only updates the bind status text.
        getRxManager().add(mModel.ExistWxUser(code, PushUtils.getImei(((Context) mView), "android")).subscribe(new RxSubscriber<BindMobileEntity>() {
            @Override
            public void onSucceed(BindMobileEntity bindMobileEntity) {
                if (bindMobileEntity.IsSuccess) {
                    mView.showMessage("绑定成功");
                    mView.showBindWeixinResult("已绑定");
                }else {
                    mView.showMessage("绑定失败");
                    mView.showBindWeixinResult("未绑定");
                }
            }
            @Override
            public void onFailed(Throwable e) {
                // Failure only runs the default handling and leaves the bind status text
                // unchanged.
                super.onFailed(e);
            }
        }));
    }

    /**
     * 微信授权登陆
     */
    private IWXAPI api;

/**********授权登陆结束*************/

    private DribblePrefs prefs;

    /**
     * 微信授权登陆
     */
    public void weixinLogin(){

        // Reads the app id from R.string.weixin_key, creates and registers the API, then sends a
        // SendAuth request with scope snsapi_userinfo and a fixed state string.
        String wxappid = getContext().getString(R.string.weixin_key);
        api = WXAPIFactory.createWXAPI(getContext(), wxappid, false);
        api.registerApp(wxappid);

        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }

    /**
     * 点击解绑
     */
    @Override
    public void unbindWx() {
        // The account remark from prefs and the type "weixin" select the binding to remove.
        prefs = DribblePrefs.get(App.getAppContext());
       String remark = prefs.getRemark();
        String type = "weixin";
        Log.e("net", remark + "======================");
        // 解绑
            getRxManager().add(mModel.unbindWeixin(remark, type).subscribe(new RxSubscriber<BindMobileEntity>() {
                @Override
                public void onStart() {
                    // onStart shows the dialog before the request runs.
                    showLoadingDialog();
                }

                @Override
                public void onSucceed(BindMobileEntity entity) {
                    if (entity.IsSuccess) {
                        mView.showMessage("解绑成功");
                        mView.showBindWeixinResult("未绑定");

                        // The dialog is dismissed in both reply branches and in onFailed, so it
                        // closes whatever the outcome.
                        dismissLoadingDialog();
                    } else {
                        mView.showMessage("解绑失败");
                        dismissLoadingDialog();
                    }
                }

                @Override
                public void onFailed(Throwable e) {
                    // Failure is only logged and the dialog closed; the view gets no message.
                    Log.e("什么原因", e.toString() + "===================");
                    dismissLoadingDialog();

                }
            }));
        }


    /***************
     * 进度条
     */
    private WaitingDialog mWaitingDialog;

    private void showLoadingDialog() {
        if (mWaitingDialog == null) {
            mWaitingDialog = new WaitingDialog(getContext());
            mWaitingDialog.setMessage("正在解绑...");
        }
        mWaitingDialog.show();
    }

    private void dismissLoadingDialog() {
        // The isShowing check makes dismissing harmless when the dialog was never shown.
        if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
            mWaitingDialog.dismiss();
        }
    }
}
