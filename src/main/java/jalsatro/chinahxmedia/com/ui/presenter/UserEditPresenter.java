/*
 * Edits one user-profile field, chosen by the launching intent's "key" extra. onPrepared fills the
 * input from the "value" extra and picks a text or numeric keyboard. doEdit sends the new value to
 * the model together with the stored remark. When the server confirms the save, doEdit patches the
 * cached user through editUser, persists it in DribblePrefs, returns the updated user to the
 * caller and finishes.
 */
package jalsatro.chinahxmedia.com.ui.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;

import jalsatro.chinahxmedia.com.assit.Toastor;
import jalsatro.chinahxmedia.com.assit.prefs.DribblePrefs;
import jalsatro.chinahxmedia.com.assit.rx.RxSubscriber;
import jalsatro.chinahxmedia.com.assit.tclogic.ITCUserInfoMgrListener;
import jalsatro.chinahxmedia.com.assit.tclogic.TCUserInfoMgr;
import jalsatro.chinahxmedia.com.data.entity.SimpleEntity;
import jalsatro.chinahxmedia.com.data.entity.UserEntity;
import jalsatro.chinahxmedia.com.ui.contract.UserEditContract;

import com.app.aop.utils.Logger;


public class UserEditPresenter extends UserEditContract.Presenter {

    /**
     * Set in onAttached, so doEdit and editUser must not run before the presenter is attached.
     */
    private DribblePrefs mPrefs;

    @Override
    public void onAttached() {
        super.onAttached();
        mPrefs = DribblePrefs.get(getContext());
    }

    @Override
    public void onPrepared() {
        String key = getIntent().getStringExtra("key");
        String value = getIntent().getStringExtra("value");

        if (!TextUtils.isEmpty(value)) {
            mView.showPreEditValue(value);
        }

        // Only the two name keys get free text; every other key, such as telephone or cardid, gets
        // a numeric keyboard.
        if (TextUtils.equals(key, "realname") || TextUtils.equals(key, "nikename")) {
            mView.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            mView.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    @Override
    public void doEdit() {
        String key = getIntent().getStringExtra("key");
        String value = mView.getValue();
        // Empty input never reaches the model; the user only sees a prompt toast.
        if (TextUtils.isEmpty(value)) {
            Toastor.show("请输入您要修改的信息");
        } else {
            // The subscription is registered with the Rx manager, and the subscriber shows a
            // progress message while the request runs.
            getRxManager().add(mModel.editUserInfo(DribblePrefs.get(getContext()).getRemark(), key, value)
                    .subscribe(new RxSubscriber<SimpleEntity>(getContext(), "正在保存...") {
                        @Override
                        public void onSucceed(SimpleEntity data) {
                            // A delivered response can still report failure, so ok() decides
                            // between the success and failure messages.
                            if (data.ok()) {
                                mView.showMessage("修改成功");
                                UserEntity userEntity = editUser(key, value);
                                boolean success = mPrefs.update(userEntity);
                                // If the local save fails, the screen stays open and no result is
                                // set, even though the server accepted the change.
                                if (success) {
                                    // A real-name change is broadcast as username_update and is
                                    // also pushed as the nickname to TCUserInfoMgr, whose
                                    // callbacks only log the outcome.
                                    if (TextUtils.equals(key, "realname")) {
                                        getRxManager().post("username_update", value);
                                        TCUserInfoMgr.getInstance().setUserNickName(value, new ITCUserInfoMgrListener() {
                                            @Override
                                            public void OnQueryUserInfo(int errorCode, String ErrorInfo) {
                                                Logger.e("query user info : " + ErrorInfo);
                                            }

                                            @Override
                                            public void OnSetUserInfo(int errorCode, String ErrorInfo) {
                                                Logger.e("set user name : " + ErrorInfo);
                                            }
                                        });
                                    }
                                    // The caller receives the whole updated UserEntity under
                                    // "user", not just the edited field.
                                    getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("user", userEntity));
                                    finish();
                                }
                            } else {
                                mView.showMessage("修改失败");
                            }
                        }
                    }));
        }
    }

    /**
     * Copies the new value onto the user read from prefs; for example, key "telephone" with value
     * "123" only calls setTelephone. An unknown key returns the user unchanged. Key must be
     * non-null, because switching on a null String throws NullPointerException.
     */
    UserEntity editUser(String key, String value) {
        UserEntity entity = mPrefs.getUser();
        switch (key) {
            case "realname":
                entity.setRealName(value);
                break;
            case "nikename":
                entity.setNikeName(value);
                break;
            case "telephone":
                entity.setTelephone(value);
                break;
            case "cardid":
                entity.setCardID(value);
                break;
            case "commonid":
                entity.setCommonID(value);
                break;
        }

        return entity;
    }
}
