/*
 * Drives the personal-centre screen. It reads login state, user name and avatar from DribblePrefs,
 * and keeps them current through a login-status listener and two RxManager events. Clicks route to
 * login, collection, settings, QR-code and profile screens, and a confirm dialog handles logout.
 * The presenter handles camera or gallery picks and profile updates, then calls back through
 * uploadSuccess, showMessage and changeMessageState. ButterKnife binds views in onCreateView and
 * unbinds them in onDestroyView, while the login listener lives from onBind until onDestroy.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.App;
import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.GlideCircleTransform;
import jalsatro.chinahxmedia.com.assit.Toastor;
import jalsatro.chinahxmedia.com.assit.prefs.DribblePrefs;
import jalsatro.chinahxmedia.com.assit.tclogic.TCLoginMgr;
import jalsatro.chinahxmedia.com.base.BaseFragment;
import jalsatro.chinahxmedia.com.ui.contract.UserContract;
import jalsatro.chinahxmedia.com.ui.model.UserModel;
import jalsatro.chinahxmedia.com.ui.presenter.UserPresenter;
import jalsatro.chinahxmedia.com.ui.view.activity.CollectionActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.LoginActivity1;
import jalsatro.chinahxmedia.com.ui.view.activity.MyMaterialActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.MyTwoDimenCodeActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.SettingActivity;
import jalsatro.chinahxmedia.com.view.PhotoSelectDialog;
import jalsatro.chinahxmedia.com.view.ShareDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.cynovia.utils.DialogUtils;

/**
 * 个人中心界面
 * 个人信息修改界面入口
 */
public class UserFragment extends BaseFragment<UserPresenter, UserModel> implements UserContract.View {

    /**
     * Set in onBind, so onActivityResult and the login listener rely on onBind having run first.
     */
    private DribblePrefs prefs;

    @BindView(R.id.user_avatar)
    ImageView userAvatar;
    @BindView(R.id.user_name_show)
    TextView userName;
    @BindView(R.id.collection_app_bar)
    AppBarLayout collectionAppBar;
    @BindView(R.id.user_my_material)
    LinearLayout userMyMaterial;
    @BindView(R.id.our_two_dimen_code)
    ImageButton ourTwoDimenCode;
    @BindView(R.id.personal_collection)
    LinearLayout personalCollection;
    @BindView(R.id.personal_setting)
    LinearLayout personalSetting;
    @BindView(R.id.main_title)
    TextView mainTitle;
    @BindView(R.id.message)
    ImageButton btn_message;
    @BindView(R.id.logout)
    Button btn_logout;
    @BindView(R.id.user_vocation)
    TextView userVocation;
    public static String[] workItems = {"学生", "白领", "中层", "高层", "创业者", "投资人", "自由职业", "其他"};
    Unbinder unbinder;
    private DribblePrefs.DribbleLoginStatusListener mLoginListener;

    private ShareDialog mShareDialog;
    private PhotoSelectDialog mPhotoSelectDialog;

    /**
     * The placeholder and error drawable are the same default avatar, so a null, empty or failing
     * URL still leaves the default avatar. The app context keeps the Glide request off this
     * fragment's lifecycle, and the circle transform crops the image round.
     */
    void displayAvatar(String avatar) {
        Glide.with(App.getAppContext())
                .load(avatar)
                .crossFade()
                .placeholder(R.drawable.touxiang_deep)
                .error(R.drawable.touxiang_deep)
                .transform(new BitmapTransformation[]{new GlideCircleTransform(App.getAppContext())})
                .into(userAvatar);
    }

    void registerPush() {
        JPushInterface.init(getContext());
    }

    @Override
    public int layoutResID() {
        return R.layout.fragment_user;
    }

    @Override
    public void onBind(View contentView, Bundle savedInstanceState) {
        // The message button only delegates to the presenter.
        btn_message.setOnClickListener(v -> {
            mPresenter.toMessageDetail();
        });
        // A "cache_clear" event reruns the presenter's onPrepared so the screen reloads its data.
        getRxManager().on("cache_clear", o -> mPresenter.onPrepared());
        prefs = DribblePrefs.get(getContext());
        // The logout button is shown only while logged in, and the listener below keeps that in
        // step.
        btn_logout.setVisibility(prefs.isLoggedIn() ? View.VISIBLE : View.GONE);

        if (prefs.isLoggedIn()) {
            // The display name falls back to the real name when the user name is empty, and the
            // listener's onDribbleLogin repeats this rule.
            if (!TextUtils.isEmpty(prefs.getUserName())){
                userName.setText(prefs.getUserName());
            }else {
                userName.setText(prefs.getUserRealName());
            }

            displayAvatar(prefs.getUserHeadpic());
            String urll = prefs.getUserHeadpic();
            Log.e("urll",urll+"=============");
        }
        // The listener is kept in a field so that onDestroy can remove this same instance.
        prefs.addLoginStatusListener(mLoginListener = new DribblePrefs.DribbleLoginStatusListener() {
            @Override
            public void onDribbleLogin() {
                displayAvatar(prefs.getUserHeadpic());
                btn_logout.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(prefs.getUserName())){
                    userName.setText(prefs.getUserName());
                }else {
                    userName.setText(prefs.getUserRealName());
                }
                System.out.println("================显示了========="+prefs.getIsfirst());
            }

            @Override
            public void onDribbleLogout() {
                // Logout resets the avatar and name to their defaults and hides the logout button.
                userAvatar.setImageResource(R.drawable.touxiang_deep);
                userName.setText(R.string.click_login);
                btn_logout.setVisibility(View.GONE);
            }
        });

        // The event payload goes through String.valueOf, so a null payload shows as the text
        // "null".
        getRxManager().on("username_update", o -> userName.setText(String.valueOf(o)));

    }


    /**
     * An existing dialog that is not showing is reused as is. When none exists, or the existing
     * one is already showing, a new dialog is built and wired to the presenter's camera and
     * gallery actions.
     */
    private void showPhotoSelectDialog() {
        if (mPhotoSelectDialog != null && !mPhotoSelectDialog.isShowing()) {
            mPhotoSelectDialog.show();
        } else {
            mPhotoSelectDialog = new PhotoSelectDialog(getContext());
            mPhotoSelectDialog.setOnCameraSelected(v -> mPresenter.openCamera());
            mPhotoSelectDialog.setOnGallerySelected(v -> mPresenter.openGallery());
            mPhotoSelectDialog.show();
        }
    }

    @Override
    public void uploadSuccess(String imgUrl) {
        // mPhotoSelectDialog must already exist, so this expects the upload to have started from
        // showPhotoSelectDialog.
        displayAvatar(imgUrl);
        mPhotoSelectDialog.dismiss();
    }

    @Override
    public void showMessage(String message) {
        Toastor.show(message);
    }

    @Override
    public void onDestroy() {
        // Removes the listener registered in onBind, so prefs no longer calls into a destroyed
        // fragment.
        DribblePrefs.get(getContext()).removeLoginStatusListener(mLoginListener);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the view first, and ButterKnife then fills the @BindView fields
        // from it. The Unbinder is kept for onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife-bound view fields after the base teardown.
        unbinder.unbind();
    }

    @OnClick({2131690015, 2131689829, 2131689987, 2131689993, 2131690197, 2131689990, 2131689989, 2131689861})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id. A logged-out tap on the avatar or the material row
        // opens login with request code 0. A logged-in tap on the material row opens
        // MyMaterialActivity with request code 110, and its result is handled in onActivityResult.
        switch (view.getId()) {
            case R.id.user_avatar:
                if (!DribblePrefs.get(getContext()).isLoggedIn()) {
                    Intent intent = new Intent(App.getAppContext(), LoginActivity1.class);
                    startActivityForResult(intent, 0);
                }
                break;
            case R.id.logout:
                // The two accounts are logged out only after the positive button is pressed:
                // TCLoginMgr first, then DribblePrefs.
                DialogUtils.dialogBuilder(getContext(), "提示", "是否确认退出当前账号？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", (DialogInterface dialog, int which) -> {
                            TCLoginMgr.getInstance().logout();
                            DribblePrefs.get(getContext()).logout();
                        }).show();
                break;
            case R.id.personal_collection: //收藏
                // Records a Baidu Mobile Stat event before opening the screen, and the settings
                // case does the same.
                StatService.onEvent(getContext(), "clickfavorat", "点击收藏");
                startActivity(CollectionActivity.class);
                break;
            case R.id.personal_setting: //设置
                StatService.onEvent(getContext(), "clicksetting", "点击系统设置");
                startActivity(SettingActivity.class);
                break;
            case R.id.our_two_dimen_code: //二维码
                startActivity(MyTwoDimenCodeActivity.class);
                break;
            case R.id.user_my_material:
                if (!DribblePrefs.get(getContext()).isLoggedIn()) {
                    Intent intent = new Intent(App.getAppContext(), LoginActivity1.class);
                    startActivityForResult(intent, 0);
                } else {
                    Intent intent = new Intent(getActivity().getApplicationContext(), MyMaterialActivity.class);
                    startActivityForResult(intent, 110);
                }
                break;
        }
    }

    /**
     * 结果码为11时按备注更新用户信息
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only MyMaterialActivity.UPDATE is handled, whatever the requestCode, and the remark is
        // read from prefs, not from the intent.
        if (resultCode == MyMaterialActivity.UPDATE) {
            mPresenter.updateUserInfo(prefs.getRemark());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void changeMessageState(boolean hasMessageUnread) {
        // The selected state of the message button marks whether any message is unread.
        btn_message.setSelected(hasMessageUnread);
    }
}
