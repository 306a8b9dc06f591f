/*
 * Groups three service flows: an avatar upload chained into a profile reload, a direct profile
 * fetch, and a lookup of one news item as a message detail. The upload builds a multipart body
 * from the file and sends the remark as the id field. A success status leads to getUserInfo with
 * the same remark; any other status leads to a BusinessException with a fixed message. The class
 * holds no state.
 */
package jalsatro.chinahxmedia.com.ui.model;

import jalsatro.chinahxmedia.com.assit.rx.BusinessException;
import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.data.entity.Hybridity;
import jalsatro.chinahxmedia.com.data.entity.NewsEntity;
import jalsatro.chinahxmedia.com.data.entity.SimpleEntity;
import jalsatro.chinahxmedia.com.data.entity.UserEntity;
import jalsatro.chinahxmedia.com.ui.contract.UserContract;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Func1;

public class UserModel implements UserContract.Model {
    @Override
    public Observable<UserEntity> uploadPic(final String remark, File picFile) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("IMAGE/JPEG"), picFile);
        MultipartBody.Part picBody = MultipartBody.Part.createFormData("File", picFile.getName(), requestBody);
        MultipartBody.Part id = MultipartBody.Part.createFormData("id", remark);
        return RxHelper.wrap(RxHelper.getService().uploadAvatar(id, picBody)).flatMap(new Func1<SimpleEntity, Observable<UserEntity>>() {
            @Override
            public Observable<UserEntity> call(SimpleEntity simpleEntity) {
                return simpleEntity.ok() ?
                        RxHelper.wrap(RxHelper.getService().getUserInfo(remark)) :
                        Observable.error(new BusinessException("头像上传失败"));
            }
        });
    }

    @Override
    public Observable<UserEntity> updateUserInfo(String remark) {
        System.out.println("33333333333333333333333333333333333");
        // acquireUserInfo is wrapped with the flag true, unlike the upload chain, which uses the
        // plain wrap.
        return RxHelper.wrap(RxHelper.getService().acquireUserInfo(remark),
                true);
    }

    @Override
    public Observable<Hybridity> getMessageDetail(String newsId) {
        // The news query is called with the fixed arguments 1 and 10, the newsId and null. On an
        // ok response, only the first element of its list is emitted as the detail. Here the
        // flatMap sits inside RxHelper.wrap, whereas uploadPic applies its flatMap after wrapping.
        return RxHelper.wrap(RxHelper.getService().getNews(1, 10, newsId, null).flatMap(new Func1<NewsEntity, Observable<Hybridity>>() {
            @Override
            public Observable<Hybridity> call(NewsEntity newsEntity) {
                return (newsEntity != null && newsEntity.ok()) ? Observable.just(newsEntity.getList().get(0)) : null;
            }
        }));
    }
}
