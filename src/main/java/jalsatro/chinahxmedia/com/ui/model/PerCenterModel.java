/*
 * Uploads an avatar image and, if the upload response reports success, fetches the user profile,
 * so the caller gets one UserEntity rather than the upload status. The file goes out as a
 * multipart request. A failed status becomes a BusinessException with a fixed message.
 */
package jalsatro.chinahxmedia.com.ui.model;

import jalsatro.chinahxmedia.com.assit.rx.BusinessException;
import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.data.entity.SimpleEntity;
import jalsatro.chinahxmedia.com.data.entity.UserEntity;
import jalsatro.chinahxmedia.com.ui.contract.PerCenterContract;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Func1;

public class PerCenterModel implements PerCenterContract.Model {
    @Override
    public Observable<UserEntity> uploadPic(final String token, File picFile) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("IMAGE/JPEG"), picFile);
        MultipartBody.Part picBody = MultipartBody.Part.createFormData("File", picFile.getName(), requestBody);
        // The token is sent as the form field named id, and the same token then keys the profile
        // lookup in the flatMap.
        MultipartBody.Part id = MultipartBody.Part.createFormData("id", token);
        return RxHelper.wrap(RxHelper.getService().uploadAvatar(id, picBody)).flatMap(new Func1<SimpleEntity, Observable<UserEntity>>() {
            @Override
            public Observable<UserEntity> call(SimpleEntity simpleEntity) {
                return simpleEntity.ok() ?
                        RxHelper.wrap(RxHelper.getService().getUserInfo(token)) :
                        Observable.error(new BusinessException("头像上传失败"));
            }
        });
    }
}
