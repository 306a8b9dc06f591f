/*
 * Provides two login flows and two single-call helpers. The phone-and-code login and the chained
 * Wx sign-in each turn a first response into a "remark" value, use it to load the user, and copy
 * it onto the emitted UserEntity. The Wx chain matches LoginModel but also reads an "isfirst"
 * flag. sendCode and acquireUserInfo just forward one service call each.
 */
package jalsatro.chinahxmedia.com.ui.model;

import android.util.Log;

import jalsatro.chinahxmedia.com.assit.rx.BusinessException;
import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.data.RespObject;
import jalsatro.chinahxmedia.com.data.entity.LoginRespEntity;
import jalsatro.chinahxmedia.com.data.entity.UserEntity;
import jalsatro.chinahxmedia.com.data.entity.WxUserEntity;
import jalsatro.chinahxmedia.com.ui.contract.LoginContract1;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

public class LoginModel1 implements LoginContract1.Model {

    private static final String TAG = "LoginModel";

    @Override
    public Observable<UserEntity> loginWithParams(String phone, String code, String imei, String device, String version) {
        // The login reply's result remark is used twice: as the argument to acquireUserInfo, and
        // again copied onto the loaded user, so the emitted UserEntity carries the same value the
        // login returned.
        return RxHelper.wrap(RxHelper.getService().loginWithParams(phone, code, imei, device, version)
                .flatMap(new Func1<LoginRespEntity, Observable<UserEntity>>() {
                    @Override
                    public Observable<UserEntity> call(final LoginRespEntity entity) {
                        if (entity != null) {

                            return RxHelper.wrap(RxHelper.getService().acquireUserInfo(entity.getResult().getRemark()))
                                    .map(new Func1<UserEntity, UserEntity>() {
                                        @Override
                                        public UserEntity call(UserEntity userEntity) {
                                            userEntity.setRemark(entity.getResult().getRemark());
                                            return userEntity;
                                        }
                                    });
                        } else {

                            return Observable.error(new BusinessException((entity.getResult().getRemark())));
                        }
                    }
                }));

    }

    @Override
    public Observable<UserEntity> ExistWxUser(String code, final String imei) {
        return RxHelper.wrap(RxHelper.getService().getopenid(code)
                .flatMap(new Func1<Object, Observable<WxUserEntity>>() {
                    @Override
                    public Observable<WxUserEntity> call(Object simpleEntity) {
                        // As in LoginModel, the Object reply is reparsed from its string form. An
                        // unparsable reply degrades to empty access_token and openid rather than
                        // raising an error at this step.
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
                }).flatMap(new Func1<WxUserEntity, Observable<UserEntity>>() {
                    @Override
                    public Observable<UserEntity> call(final WxUserEntity a) {
                        Log.d(TAG, "a.getUnionid(): " + a.toString());

                        // The unionid identifies the user to WxLogin, and nickname and headimgurl
                        // are sent along. imei comes from the enclosing method's final parameter.
                        return RxHelper.wrap(RxHelper.getService().WxLogin(a.getUnionid(), imei, a.getNickname(), a.getHeadimgurl(), "android"))
                                .flatMap(new Func1<Map, Observable<UserEntity>>() {
                                    @Override
                                    public Observable<UserEntity> call(final Map entity) {
                                        Log.d(TAG, "WxLogin: " + entity.toString());
                                        if (entity.containsKey("remark")) {
                                            return RxHelper.wrap(RxHelper.getService().getUserInfo(entity.get("remark").toString()))
                                                    .map(new Func1<UserEntity, UserEntity>() {
                                                        @Override
                                                        public UserEntity call(UserEntity userEntity) {

                                                            userEntity.setRemark(entity.get("remark").toString());
                                                            // The success path here also needs an "isfirst"
                                                            // entry whose string form parses as an int. A
                                                            // missing key throws NullPointerException, and text
                                                            // such as "1.0" throws NumberFormatException inside
                                                            // map, which reaches the subscriber as onError.
                                                            userEntity.setIsfirst(Integer.parseInt(entity.get("isfirst").toString()));
                                                            return userEntity;
                                                        }
                                                    });

                                        } else {
                                            // When "remark" is absent, the error message is the
                                            // text "null", as in LoginModel.
                                            return Observable.error(new BusinessException(String.valueOf(entity.get("remark"))));
                                        }
                                    }
                                });
                    }
                })
        );

    }

    @Override
    public Observable<RespObject<String>> sendCode(String mobile, String type) {
        // These two methods use the two-argument wrap with true, while the login chains use the
        // one-argument form. Neither adds logic of its own.
        return RxHelper.wrap(RxHelper.getService().sendCode(mobile, type), true);
    }

    @Override
    public Observable<UserEntity> acquireUserInfo(String token) {
        return RxHelper.wrap(RxHelper.getService().acquireUserInfo(token), true);
    }
}
