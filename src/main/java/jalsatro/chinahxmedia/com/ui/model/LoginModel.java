/*
 * Signs a user in through a chain of service calls. An authorization code goes to getopenid, which
 * yields an access_token and openid. Those fetch a WxUserEntity, whose unionid, nickname and
 * headimgurl go to WxLogin with the imei. The "remark" from that reply then loads the UserEntity.
 * Each service call passes through RxHelper.wrap and the whole chain is wrapped once more, so the
 * caller gets one Observable that emits the finished user or an error.
 */
package jalsatro.chinahxmedia.com.ui.model;

import android.util.Log;

import jalsatro.chinahxmedia.com.assit.rx.BusinessException;
import jalsatro.chinahxmedia.com.assit.rx.RxHelper;
import jalsatro.chinahxmedia.com.data.entity.UserEntity;
import jalsatro.chinahxmedia.com.data.entity.WxUserEntity;
import jalsatro.chinahxmedia.com.ui.contract.LoginContract;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

public class LoginModel implements LoginContract.Model {

    private static final String TAG = "LoginModel";

    @Override
    public Observable<UserEntity> login(String account, String password) {
        return null;
    }


    @Override
    public Observable<UserEntity> ExistWxUser(String code, final String imei) {
        return RxHelper.wrap(RxHelper.getService().getopenid(code)
                .flatMap(new Func1<Object, Observable<WxUserEntity>>() {
                    @Override
                    public Observable<WxUserEntity> call(Object simpleEntity) {
                        // The getopenid reply is typed as Object, so it is reparsed from its
                        // toString form. If parsing fails, it falls back to an empty JSONObject,
                        // and optString then gives empty strings for both keys, so getWxUser still
                        // runs with empty arguments instead of the chain failing here.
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

                        // imei is captured from the enclosing method, which is why that parameter
                        // is final. "android" is sent as a fixed fifth argument rather than taken
                        // from the caller.
                        return RxHelper.wrap(RxHelper.getService().WxLogin(a.getUnionid(), imei, a.getNickname(), a.getHeadimgurl(), "android"))
                                .flatMap(new Func1<Map, Observable<UserEntity>>() {
                                    @Override
                                    public Observable<UserEntity> call(final Map entity) {
                                        Log.d(TAG, "WxLogin: " + entity.toString());
                                        // A WxLogin map without a "remark" key ends the chain with
                                        // a BusinessException. Because the key is absent,
                                        // String.valueOf receives null and the message becomes the
                                        // text "null"; for example, a reply map {code=1} gives
                                        // message "null".
                                        if (entity.containsKey("remark")) {
                                            return RxHelper.wrap(RxHelper.getService().getUserInfo(entity.get("remark").toString()))
                                                    .map(new Func1<UserEntity, UserEntity>() {
                                                        @Override
                                                        public UserEntity call(UserEntity userEntity) {

                                                            // The remark that fetched the profile is copied onto
                                                            // the emitted UserEntity, so subscribers receive the
                                                            // token together with the user. The map is final so
                                                            // this inner function can read it.
                                                            userEntity.setRemark(entity.get("remark").toString());

                                                            return userEntity;
                                                        }
                                                    });

                                        } else {
                                            return Observable.error(new BusinessException(String.valueOf(entity.get("remark"))));
                                        }
                                    }
                                });
                    }
                })
        );
    }
}
