/*
 * Runs the personal center screen, showing the avatar, the display name and the logout and
 * change-password entries according to the login state stored in DribblePrefs. onBind fills the
 * views from prefs and registers a login status listener that rewrites them on login or logout.
 * onDestroy removes that same listener through mLoginListener. Clicks open the login, collection,
 * setting and password screens, show the share or photo dialogs, or confirm logout. Photo choices
 * go to the presenter, which answers through uploadSuccess and showMessage, and an Rx event named
 * username_update refreshes the name.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.App;
import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.GlideCircleTransform;
import jalsatro.chinahxmedia.com.assit.Toastor;
import jalsatro.chinahxmedia.com.assit.prefs.DribblePrefs;
import jalsatro.chinahxmedia.com.assit.tclogic.TCLoginMgr;
import jalsatro.chinahxmedia.com.base.BaseFragment;
import jalsatro.chinahxmedia.com.ui.contract.PerCenterContract;
import jalsatro.chinahxmedia.com.ui.model.PerCenterModel;
import jalsatro.chinahxmedia.com.ui.presenter.PerCenterPresenter;
import jalsatro.chinahxmedia.com.ui.view.activity.CollectionActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.LoginActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.PassRetakeActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.SettingActivity;
import jalsatro.chinahxmedia.com.view.PhotoSelectDialog;
import jalsatro.chinahxmedia.com.view.ShareDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.cynovia.app.StatusBarCompat;
import com.cynovia.utils.DialogUtils;

import rx.functions.Action1;

/*
*
* “我的”页面
*
*/

public class PersonalFragment extends BaseFragment<PerCenterPresenter, PerCenterModel> implements PerCenterContract.View {
    @BindView(R.id.view_status_bar_masking) View status_bar_masking;
    @BindView(R.id.user_avatar) ImageView user_avatar;
    @BindView(R.id.user_name_show) TextView user_name;
    @BindView(R.id.logout) Button btn_logout;
    @BindView(R.id.personal_password) TextView password;
    /**
     * Built on the first invite tap and reused on later taps.
     */
    private ShareDialog mShareDialog;
    private PhotoSelectDialog mPhotoSelectDialog;
    /**
     * Holds the exact instance registered in onBind so onDestroy can remove it; assigning another
     * listener here without registering it would leave the first one attached to prefs.
     */
    private DribblePrefs.DribbleLoginStatusListener mLoginListener;

    /**
     * Loads through Glide with the application context and crops the image round with
     * GlideCircleTransform; the default avatar drawable shows while loading and when the load
     * fails.
     */
    void displayAvatar(String url) {
        Glide.with(App.getAppContext())
                .load(url)
                .crossFade()
                .placeholder(R.drawable.touxiang_deep)
                .error(R.drawable.touxiang_deep)
                .transform(new GlideCircleTransform(App.getAppContext()))
                .into(user_avatar);
    }

    @Override
    public int layoutResID() {
        return R.layout.fragment_personal;
    }

    @Override
    public void onBind(View contentView, Bundle savedInstanceState) {

        // From KitKat on, the masking view is sized to the status bar height and made transparent;
        // on older versions it keeps its layout size and color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            status_bar_masking.getLayoutParams().height = StatusBarCompat.getStatusBarHeight(getContext());
            status_bar_masking.setBackgroundColor(Color.TRANSPARENT);
        }

        // Final so the anonymous listener below can read the same prefs object each time it fires.
        final DribblePrefs prefs = DribblePrefs.get(getContext());

        //设置用户头像
        displayAvatar(prefs.getUserHeadpic());

        //设置安全退出的显示与隐藏
        btn_logout.setVisibility(prefs.isLoggedIn() ? View.VISIBLE : View.GONE);

        //设置修改密码的显示与隐藏
        if (!prefs.isLoggedIn()) {
            // When logged out, only the password entry is hidden here; user_name is left with the
            // text the layout gives it.
            password.setVisibility(View.GONE);
        } else {
            // The real name wins; TextUtils.isEmpty treats null and "" alike, so either one falls
            // back to the login user name.
            if (!TextUtils.isEmpty(prefs.getUserRealName())) {
                user_name.setText(prefs.getUserRealName());
            } else {
                user_name.setText(prefs.getUserName());
            }
        }

        //登录状态改变的相应控制
        prefs.addLoginStatusListener(mLoginListener = new DribblePrefs.DribbleLoginStatusListener() {
            // Re-reads avatar and name from prefs like the logged-in branch of onBind, and also
            // re-shows the password entry that the logged-out branch hid.
            @Override
            public void onDribbleLogin() {
                displayAvatar(prefs.getUserHeadpic());

                btn_logout.setVisibility(View.VISIBLE);

                password.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(prefs.getUserRealName())) {
                    user_name.setText(prefs.getUserRealName());
                } else {
                    user_name.setText(prefs.getUserName());
                }
            }

            @Override
            public void onDribbleLogout() {
                // Puts back the placeholder avatar and the login prompt text, undoing what
                // onDribbleLogin set.
                user_avatar.setImageResource(R.drawable.touxiang_deep);
                user_name.setText(R.string.click_login);
                btn_logout.setVisibility(View.GONE);
                password.setVisibility(View.GONE);
            }
        });

        //修改用户昵称后更新
        getRxManager().on("username_update", new Action1() {
            @Override
            public void call(Object o) {
                // String.valueOf turns any payload into text, so a null payload would show as the
                // word null.
                user_name.setText(String.valueOf(o));
            }
        });
    }

    @OnClick({R.id.user_avatar, R.id.personal_invite_friends, R.id.personal_collection, R.id.personal_setting, R.id.logout, R.id.personal_password})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.user_avatar:
                // A logged-out user is sent to log in; only a logged-in user gets the photo
                // picker.
                if (!(DribblePrefs.get(getContext()).isLoggedIn())) {
                    startActivity(LoginActivity.class);
                } else {
                    showPhotoSelectDialog();
                }
                break;

            case R.id.logout:
                DialogUtils.dialogBuilder(getContext(), "提示", "是否确认退出当前账号？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Clears the TCLoginMgr session first and then the stored login;
                                // this handler changes no views itself, so the header is only
                                // reset if prefs calls the registered listener.
                                TCLoginMgr.getInstance().logout();
                                DribblePrefs.get(getContext()).logout();
                            }
                        }).show();
                break;

            case R.id.personal_password:
                startActivity(PassRetakeActivity.class);
                break;

            case R.id.personal_collection:
                StatService.onEvent(getContext(),"clickfavorat", "点击收藏");
                startActivity(CollectionActivity.class);
                break;

            case R.id.personal_setting:
                StatService.onEvent(getContext(),"clicksetting", "点击系统设置");
                startActivity(SettingActivity.class);
                break;

            case R.id.personal_invite_friends:
                StatService.onEvent(getContext(),"clickrequestfriend", "点击邀请好友");
                // The share text, link and empty image are set once, when the dialog is first
                // built.
                if (mShareDialog == null) {
                    mShareDialog = new ShareDialog(getActivity())
                            .setShareText("让信任链接一切")
                            .setUrl("http://a.app.qq.com/o/simple.jsp?pkgname=jalsatro.chinahxmedia.com")
                            .setImageUrl(null);
                }
                mShareDialog.show();
                break;

        }
    }

    //弹出头像选择对话框
    private void showPhotoSelectDialog() {
        // A new dialog is created, wired and shown when none exists yet or when the current one
        // reports it is showing; otherwise the existing instance is shown again.
        if (mPhotoSelectDialog == null || mPhotoSelectDialog.isShowing()) {
            mPhotoSelectDialog = new PhotoSelectDialog(getContext());
            mPhotoSelectDialog.setOnCameraSelected(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The presenter handles the picked photo, and uploadSuccess is the callback
                    // that displays the uploaded image url.
                    mPresenter.openCamera();
                }
            });
            mPhotoSelectDialog.setOnGallerySelected(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.openGallery();
                }
            });
            mPhotoSelectDialog.show();
        } else {
            mPhotoSelectDialog.show();
        }
    }

    @Override
    public void uploadSuccess(String imgUrl) {
        displayAvatar(imgUrl);
    }

    @Override
    public void showMessage(String message) {
        Toastor.show(message);
    }

    @Override
    public void onDestroy() {
        // Removes the listener before super.onDestroy, while getContext() still returns the
        // fragment's context.
        DribblePrefs.get(getContext()).removeLoginStatusListener(mLoginListener);
        super.onDestroy();
    }
}
