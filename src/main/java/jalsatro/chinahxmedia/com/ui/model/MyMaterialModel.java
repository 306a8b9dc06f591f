/*
 * Handles profile changes for the signed-in user: an avatar upload followed by a profile reload, a
 * direct profile edit, and binding or unbinding a Wx account. Binding reuses the openid exchange
 * from the login models, but instead of logging in it sends the unionid with the remark stored in
 * DribblePrefs. It therefore relies on a remark having been saved before it runs.
 */
package jalsatro.chinahxmedia.com.ui.model;

import android.util.Log;

import jalsatro.chinahxmedia.com.App;
import jalsatro.chinahxmedia.com.assit.prefs.DribblePrefs;
import jalsatro.chinahxmedia.com.assit.rx.BusinessException;
import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.data.entity.BindMobileEntity;
import jalsatro.chinahxmedia.com.data.entity.EditRespEntity;
import jalsatro.chinahxmedia.com.data.entity.SimpleEntity;
import jalsatro.chinahxmedia.com.data.entity.UserEntity;
import jalsatro.chinahxmedia.com.data.entity.WxUserEntity;
import jalsatro.chinahxmedia.com.ui.contract.MyMaterialContract;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

public class MyMaterialModel implements MyMaterialContract.Model {

    private static final String TAG = "MyMaterialModel";
    /**
     * Assigned from the application context inside the bind chain on each run; it stays null until
     * an ExistWxUser chain reaches its second step.
     */
    private DribblePrefs prefs;

    public MyMaterialModel() {
    }

    @Override
    public Observable<UserEntity> uploadPic(final String token, File file) {

        // The image goes in a multipart part named "File" under the file's own name, and the token
        // travels as a separate form field named "id". Both parts are handed to uploadAvatar.
        final RequestBody requestFile = RequestBody.create(MediaType.parse("IMAGE/JPEG"), file);
        final MultipartBody.Part body = MultipartBody.Part.createFormData("File", file.getName(), requestFile);
        MultipartBody.Part id = MultipartBody.Part.createFormData("id", token);

        // Upload success is judged by SimpleEntity.ok(). On success the same token fetches the
        // user again, so the caller gets a reloaded UserEntity rather than the upload reply. On
        // failure the chain errors with a fixed message.
        return RxHelper.wrap(RxHelper.getService().uploadAvatar(id, body)).flatMap(new Func1<SimpleEntity, Observable<UserEntity>>() {
            @Override
            public Observable<UserEntity> call(SimpleEntity simpleEntity) {
                if (simpleEntity.ok()) {
                    return RxHelper.wrap(RxHelper.getService().getUserInfo(token));
                } else {
                    return Observable.error(new BusinessException("头像上传失败"));
                }
            }
        });
    }

    @Override
    public Observable<EditRespEntity> editUserInfo(final String token, final String nickname, final int sex, final String birthday, final int industry, final int occupation) {
        // All fields are forwarded unchanged. sex, industry and occupation are passed as ints with
        // no range check here.
        return RxHelper.wrap(RxHelper.getService().editUserInfo(token, nickname, sex, birthday, industry, occupation), true);
    }

    @Override
    public Observable<BindMobileEntity> ExistWxUser(String code, String imei) {
        return RxHelper.wrap(RxHelper.getService().getopenid(code)
                .flatMap(new Func1<Object, Observable<WxUserEntity>>() {
                    @Override
                    public Observable<WxUserEntity> call(Object simpleEntity) {
                        // The reply is reparsed from its string form, and a parse failure falls
                        // back to an empty object, giving empty access_token and openid.
                        JSONObject object;
                        try {
                            object = new JSONObject(simpleEntity.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            object = new JSONObject();
                        }
                        String access_token = object.optString("access_token");
                        String openid = object.optString("openid");

                        return RxHelper.wrap(RxHelper.getService().getWxUser(access_token, openid));
                    }
                }).flatMap(new Func1<WxUserEntity, Observable<BindMobileEntity>>() {

                    @Override
                    public Observable<BindMobileEntity> call(WxUserEntity a) {
                        Log.d(TAG, "a.getUnionid(): " + a.toString());
                        // The bind target is the remark read from DribblePrefs at this moment, not
                        // a method argument, so it uses whatever was stored last.
                        prefs = DribblePrefs.get(App.getAppContext());
                        Log.e("net", a.getUnionid() + "=========" + prefs.getRemark());
                        return RxHelper.wrap(RxHelper.getService().bindWeixin(prefs.getRemark(), a.getUnionid()), true);

                    }
                })
        );
    }

    @Override
    public Observable<BindMobileEntity> unbindWeixin(String token, String type) {

        // Unbinding is a single wrapped call with no follow-up profile reload.
        return RxHelper.wrap(RxHelper.getService().unbindWeixin(token, type), true);
    }
}
