/*
 * Handles the avatar change for a fragment-hosted personal center, following the same pick, crop,
 * save, upload chain as the profile screen. Every external activity is started through
 * getFragment(), so results come back to that fragment. After upload, the returned UserEntity is
 * stored in DribblePrefs as it is, without setting isfirst or copying the remark. Success notifies
 * the view, posts "avatar_upload_success" with the new headpic and deletes the camera temp file.
 */
package jalsatro.chinahxmedia.com.ui.presenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import jalsatro.chinahxmedia.com.assit.Toastor;
import jalsatro.chinahxmedia.com.assit.prefs.DribblePrefs;
import jalsatro.chinahxmedia.com.assit.rx.RxSubscriber;
import jalsatro.chinahxmedia.com.data.entity.UserEntity;
import jalsatro.chinahxmedia.com.ui.contract.PerCenterContract;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class PerCenterPresenter extends PerCenterContract.Presenter{


    /**************************** 头像开始 ************************/
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    /**
     * Request codes keep the gallery, camera and crop results apart in onActivityResult.
     */
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    private static final int CODE_RESULT_REQUEST = 0xa2;
    /**
     * The avatar is saved under the internal files dir. The temp file in external storage receives
     * the camera photo.
     */
    private static final String IMAGE_FILE_NAME = "head_image.jpg";
    private static final String IMAGE_FILE_TEMP_NAME = "temp_head_image.jpg";
    /**
     * Crop output size in pixels, 320 by 320.
     */
    private static final int output_X = 320;
    private static final int output_Y = 320;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_CANCELED ends handling early; any other code reaches the switch.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }

        switch (requestCode) {
            // 如果是直接从相册获取
            case CODE_GALLERY_REQUEST:
                // A gallery result carries the picked image's Uri.
                cropRawPhoto(data.getData());
                break;
            // 如果是调用相机拍照时
            case CODE_CAMERA_REQUEST:
                // The camera stores its photo at the EXTRA_OUTPUT path set in openCamera, so the
                // path is rebuilt here.
                File tempFile = new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_TEMP_NAME);
                cropRawPhoto(Uri.fromFile(tempFile));
                break;
            // 取得裁剪后的图片
            case CODE_RESULT_REQUEST:
                // 放弃裁剪时 data 可能为空
                if (data != null) {
                    Bitmap bitmap = getIntentBitmap(data);
                    // saveBitmap runs only for a non-null bitmap. Either failure leads to the
                    // upload-failed message.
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
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(Environment
                        .getExternalStorageDirectory(), IMAGE_FILE_TEMP_NAME)));
        // Started from the fragment, so the result comes back through the fragment.
        getFragment().startActivityForResult(intentFromCapture, CODE_CAMERA_REQUEST);
    }

    /**
     * 打开图库
     */
    @Override
    public void openGallery() {
        Intent intentFromGallery = new Intent();
        intentFromGallery.setType("image/*"); // 设置文件类型
        intentFromGallery.setAction(Intent.ACTION_PICK);
        getFragment().startActivityForResult(intentFromGallery, CODE_GALLERY_REQUEST);
    }

    /**
     * 裁剪原始的图片
     */
    private void cropRawPhoto(Uri uri) {
        // A 1:1 crop with return-data set, so the cropped bitmap comes back in the "data" extra.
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

        intent.putExtra("return-data", true);
        getFragment().startActivityForResult(intent, CODE_RESULT_REQUEST);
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
            // The file name is fixed, so each save overwrites the previous avatar.
            file = new File(getContext().getFilesDir(), IMAGE_FILE_NAME);
            if (!file.exists()) {
                file.createNewFile();
            }
            outputStream = new FileOutputStream(file.getPath());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Full-quality JPEG. The caller checks exists() on the returned File before uploading.
        bitmap.compress(format, quality, outputStream);
        return file;
    }

    /**
     * 将裁剪后的图片转换位bitmap
     */
    private Bitmap getIntentBitmap(Intent data) {
        Bitmap bitmap = null;
        // The bundled "data" bitmap is used if there are any extras; only an intent without extras
        // falls back to decoding its Uri.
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

    /**
     * 删除临时文件
     */
    private void deleteTempFile() {
        // Removes the camera temp photo after a successful upload.
        File temp = new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_TEMP_NAME);
        if (temp.exists()) {
            temp.delete();
        }
    }

    /**
     * 上传头像
     */
    private void uploadPic(File pic){
        getRxManager().add(mModel.uploadPic(DribblePrefs.get(getContext()).getRemark(),pic)
                .subscribe(new RxSubscriber<UserEntity>(getContext(),"正在上传头像...") {
            @Override
            public void onSucceed(UserEntity userEntity) {
                // Unlike the profile screen's upload, the returned user is stored without setting
                // isfirst or restoring the remark.
                if (DribblePrefs.get(getContext()).update(userEntity)) {
                    mView.showMessage("头像上传成功");
                    mView.uploadSuccess(DribblePrefs.get(getContext()).getUserHeadpic());
                    // The new headpic URL is broadcast so other subscribers can refresh it.
                    getRxManager().post("avatar_upload_success",DribblePrefs.get(getContext()).getUserHeadpic());
                    deleteTempFile();
                } else {
                    Toastor.show("头像上传失败");
                }
            }
        }));
    }



    /**************************** 头像结束 ****************************/

}
