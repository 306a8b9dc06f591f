/*
 * Shows the signed-in user's profile and lets them edit it. onBind fills the form from
 * DribblePrefs, and the click handler's dialogs change both the visible text and the backing
 * fields. When Save is tapped, the presenter reads those fields back through the getters. A
 * broadcast receiver is registered in onCreate and unregistered in finish; it passes a wx login
 * code to the presenter. showBindWeixinResult sets the flag that decides whether tapping the wx
 * row binds or offers to unbind, and a successful save returns UPDATE and closes the screen.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.App;
import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.GlideCircleTransform;
import jalsatro.chinahxmedia.com.assit.Toastor;
import jalsatro.chinahxmedia.com.assit.prefs.DribblePrefs;
import jalsatro.chinahxmedia.com.base.BaseSimpleActivity;
import jalsatro.chinahxmedia.com.ui.contract.MyMaterialContract;
import jalsatro.chinahxmedia.com.ui.model.MyMaterialModel;
import jalsatro.chinahxmedia.com.ui.presenter.MyMaterialPresenter;
import jalsatro.chinahxmedia.com.view.PhotoSelectDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.xyzlf.share.library.util.ToastUtil;
import com.zhy.view.RoundProgressBarWidthNumber;

import java.text.SimpleDateFormat;
import java.util.Date;

import rx.functions.Action1;

/**
 * Serves as MyMaterialContract.View: the presenter pulls form values through the getters below and
 * pushes results back through uploadSuccess, editUserInfoSuccess, showBindWeixinResult and
 * showMessage.
 */
public class MyMaterialActivity extends BaseSimpleActivity<MyMaterialPresenter,MyMaterialModel> implements MyMaterialContract.View{

    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.main_title)
    TextView mainTitle;
    @BindView(R.id.view_status_bar_masking)
    View viewStatusBarMasking;
    @BindView(R.id.collection_app_bar)
    AppBarLayout collectionAppBar;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.rl_user_avatar)
    RelativeLayout rlUserAvatar;
    @BindView(R.id.user_avatar)
    ImageView userAvatar;
    @BindView(R.id.my_nickname)
    EditText etMyNickname;
    @BindView(R.id.select_gender)
    RelativeLayout selectGender;
    @BindView(R.id.my_gender)
    TextView myGender;

    @BindView(R.id.select_birthday)
    RelativeLayout selectBirthday;
    @BindView(R.id.my_birthday)
    TextView myBirthday;
    @BindView(R.id.select_industry)
    RelativeLayout selectIndustry;
    @BindView(R.id.my_industry)
    TextView myIndustry;
    @BindView(R.id.select_work)
    RelativeLayout selectWork;
    @BindView(R.id.my_work)
    TextView myWork;
    @BindView(R.id.bind_phone_number)
    RelativeLayout bindPhoneNumber;
    @BindView(R.id.tv_bind_mobile)
    TextView tvBindMobile;
    @BindView(R.id.bind_weixin)
    RelativeLayout bindWeixin;
    @BindView(R.id.tv_bind_weixin)
    TextView tvBindWeixin;

    @BindView(R.id.pb_progress)
    RoundProgressBarWidthNumber pbProgress;
    @BindView(R.id.gender)
    ImageView gender;
    @BindView(R.id.birthday)
    ImageView birthday;
    @BindView(R.id.industry)
    ImageView industry;
    @BindView(R.id.work)
    ImageView work;
    private DribblePrefs.DribbleLoginStatusListener mLoginListener;
    private PhotoSelectDialog mPhotoSelectDialog;
    private final static int BIND_MOBILE = 1;

    /**
     * 1 for 女 and 2 for any other known value, matching items index plus one; it stays 0 when
     * prefs hold an empty sex and nothing is picked.
     */
    private int mySexValue;
    /**
     * Set only by the date picker, so getBirthday returns null when the user never opens it, even
     * though onBind shows the stored date on screen.
     */
    private String myBirthdayValue;
    /**
     * Stored as a 1-based code into industryItems, so 1 is the first entry and 10 the last; onBind
     * seeds it from prefs.
     */
    private int myIndustryValue;
    /**
     * Stored as a 1-based code into workItems, 1 to 8, seeded from prefs the same way as the
     * industry code.
     */
    private int myWorkValue;
    private TimePickerView pvTime;

    /**
     * Entry order is part of the stored codes, since code n maps to index n-1 both when loading
     * and when picking, so reordering changes what saved codes mean.
     */
    private static String [] industryItems = {"互联网","IT","金融","教育","医疗","建筑","传媒","制造业","政府机关","其他"};
    private static String [] workItems = {"学生","白领","中层","高层","创业者","投资人","自由职业","其他"};
    /**
     * Index 0 is 女, so which+1 gives 1 for it, the same code onBind assigns when prefs hold 女.
     */
    private static String[] items = new String[]{"女","男"};
    /**
     * Result code returned to the caller after a successful save.
     */
    public static final int UPDATE = 11;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        StatService.onEvent(this, "clicklogin", "点击登录");
        super.onCreate(savedInstanceState);
        // The receiver and filter must exist before registration, and finish later unregisters
        // this same instance.
        mWxLoginReceiver = new WxLoginReceiver();
        intentFilter = new IntentFilter(wxloginaction);
        // Only this app's own broadcast may hand in a WeChat code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            registerReceiver(mWxLoginReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(mWxLoginReceiver, intentFilter);
        ButterKnife.bind(this);
    }

    @Override
    public int layoutResID() {
        return R.layout.activity_my_materials;
    }

    /**
     * Uses the application context, shows the default head drawable both while loading and on
     * failure, and crops the image to a circle.
     */
    void displayAvatar(String url) {
        Glide.with(App.getAppContext())
                .load(url)
                .crossFade()
                .placeholder(R.drawable.touxiang_deep)
                .error(R.drawable.touxiang_deep)
                .transform(new GlideCircleTransform(App.getAppContext()))
                .into(userAvatar);
    }

    @Override
    public void onBind(Bundle savedInstanceState) {
        // Each cache_clear event on the Rx bus makes the presenter prepare again.
        getRxManager().on("cache_clear", new Action1() {
            @Override
            public void call(Object o) {
                mPresenter.onPrepared();
            }
        });
        // The prefs field assigned here is also read by the wx click branch, so taps rely on
        // onBind having run first.
        prefs = DribblePrefs.get(this);
        if (prefs.getIsWX().equals("1")) {
            wxBinded = true;
        } else {
            wxBinded = false;
        }
        // Prefers the user name and falls back to the real name; the selection call puts the
        // cursor after the loaded text.
        if (!TextUtils.isEmpty(prefs.getUserName())) {
            etMyNickname.setText(prefs.getUserName());
            etMyNickname.setSelection(etMyNickname.getText().toString().length());
        }
        else {
            etMyNickname.setText(prefs.getUserRealName());
        }
        // An empty sex shows the placeholder and leaves mySexValue at 0; 女 maps to 1 and anything
        // else to 2.
        if ("".equals(prefs.getSex())) {
            myGender.setText("请选择");
        } else if ("女".equals(prefs.getSex())) {
            Log.e("性别",prefs.getSex()+"=============================");
            myGender.setText(prefs.getSex());
            mySexValue = 1;
        } else {
            myGender.setText(prefs.getSex());
            mySexValue = 2;
        }

        myIndustryValue = prefs.getIndustry();
        myWorkValue = prefs.getOccupation();

        // A null birthday shows the placeholder; longer strings are cut to their first ten
        // characters, the length of a yyyy-MM-dd date, and shorter ones are shown as stored.
        if (prefs.getBirthday()==null) {
            Log.e("生日",prefs.getBirthday()+"==================");
            myBirthday.setText("请选择");
        } else if(prefs.getBirthday()!=null && prefs.getBirthday().length()>10) {
            myBirthday.setText(prefs.getBirthday().substring(0, 10));
        } else {
            myBirthday.setText(prefs.getBirthday());
        }


        // Only the exact string "1" counts as bound for both the mobile and wx flags.
        if (prefs.getIsMobile().equals("1")) {
            tvBindMobile.setText("已绑定");
        } else {
            tvBindMobile.setText("请绑定");
        }

        if (prefs.getIsWX().equals("1")) {
            tvBindWeixin.setText("已绑定");
        } else {
            tvBindWeixin.setText("未绑定");
        }

        // A stored code of 3 shows industryItems[2], 金融; codes of 0 or below leave the label as
        // laid out.
        if (prefs.getIndustry() >= 1) {
            Log.e("net", prefs.getIndustry() + "============================");
            myIndustry.setText(industryItems[prefs.getIndustry() - 1]);
        }

        if (prefs.getOccupation()>= 1) {
            Log.e("net", prefs.getOccupation() + "============================");
            myWork.setText(workItems[prefs.getOccupation() - 1]);
        }

        // Only non-negative completion values are applied to the progress bar.
        if (prefs.getComplete()>= 0) {
            pbProgress.setProgress(prefs.getComplete());
        }

        displayAvatar(prefs.getUserHeadpic());
    }

    @OnClick({R.id.user_avatar, R.id.select_gender, R.id.select_birthday, R.id.select_industry,
            R.id.select_work, R.id.bind_weixin, R.id.back, R.id.save,R.id.bind_phone_number})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bind_phone_number:
                Intent intent = new Intent(MyMaterialActivity.this, BindMobileInMaterialActivity.class);
                // Request code 10 is matched in onActivityResult to refresh the mobile label.
                startActivityForResult(intent, 10);
                break;
            case R.id.save:
                // The presenter gathers nickname, sex, birthday, industry and work through this
                // activity's getters.
                mPresenter.editUserInfo();
                break;
            case R.id.user_avatar:
                showPhotoSelectDialog();
                break;
            case R.id.select_gender://选择性别
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("请选择您的性别");
                // A checked index of -1 opens the list with nothing preselected, whatever the
                // current value is.
                builder.setSingleChoiceItems(items, -1,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                String content = items[which];
                                mySexValue = which+1;
                                myGender.setText(content);
                                dialog.dismiss();
                            }
                        });
                builder.show();
                break;
            case R.id.select_birthday://时间选择器
                // Only the first three columns are enabled and the labels are blank, so the picker
                // yields a date without a time.
                pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    public void onTimeSelect(Date date, View v) {
                        // Label and field get the same yyyy-MM-dd text, so what is shown is what
                        // gets saved.
                        myBirthday.setText(getTime(date));
                        myBirthdayValue = getTime(date);
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setLabel("", "", "", "", "", "")
                        .isDialog(true)
                        .build();
                pvTime.show();
                break;

            case R.id.select_industry://选择行业
                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                builder1.setTitle("请选择您的行业");
                builder1.setSingleChoiceItems(industryItems, -1,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                String content = industryItems[which];
                                myIndustry.setText(content);
                                // Picking the third row, index 2, stores code 3, the same code
                                // onBind maps back to 金融.
                                myIndustryValue = which+1;
                                dialog.dismiss();
                            }
                        });
                builder1.show();
                break;
            case R.id.select_work://选择职业
                AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
                builder2.setTitle("请选择您的职业");
                builder2.setSingleChoiceItems(workItems, -1,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                String content = workItems[which];
                                myWork.setText(content);
                                myWorkValue = which+1;
                                dialog.dismiss();
                            }
                        });
                builder2.show();
                break;

            case R.id.bind_weixin://绑定微信
                // Unbinding is offered only when a mobile number is also bound. A bound wx account
                // without a mobile only gets a toast, and an unbound one starts the wx login flow.
                if (wxBinded && prefs.getIsMobile().equals("1")) {
                    android.app.AlertDialog.Builder builder3 = new android.app.AlertDialog.Builder(this);
                    builder3.setTitle("警告");
                    builder3.setMessage("确定解绑微信吗?");
                    builder3.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mPresenter.unbindWx();
                        }
                    });
                    // The empty handler still lets the button close the dialog without changes.
                    builder3.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder3.show();

                } else if (wxBinded) {

                    ToastUtil.showToast(MyMaterialActivity.this, "您需要绑定手机号才可以解绑微信", false);//提示绑定
                } else {//绑定微信
                    mPresenter.weixinLogin();
                }
                break;
            default:
                break;
        }
    }

    private DribblePrefs prefs;

    private void showPhotoSelectDialog() {
        // A dialog that exists and is hidden is shown again with its existing listeners. Otherwise
        // a new one is built and wired to the presenter's camera and gallery actions.
        if (mPhotoSelectDialog != null && !mPhotoSelectDialog.isShowing()) {
            mPhotoSelectDialog.show();
        } else {
            mPhotoSelectDialog = new PhotoSelectDialog(this);
            mPhotoSelectDialog.setOnCameraSelected(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
        }
    }

    @Override
    public void uploadSuccess(String url) {
        // The uploaded avatar URL is shown right away through the same circular loading path.
        displayAvatar(url);
    }

    @Override
    public void editUserInfoSuccess() {
        // The result is set before finish so the caller receives UPDATE.
        setResult(UPDATE);
        finish();
    }

    @Override
    public String getToken() {
        // Reads a fresh prefs instance and uses the stored user's remark as the token.
        DribblePrefs prefs = DribblePrefs.get(this);
        return prefs.getUser().getRemark();
    }

    @Override
    public String getNickname() {
        // Trimmed, so a nickname of only spaces reaches the presenter as an empty string.
        return etMyNickname.getText().toString().trim();
    }

    @Override
    public int getSex() {
        return mySexValue;
    }

    @Override
    public String getBirthday() {
        return myBirthdayValue;
    }

    @Override
    public int getOccupation() {
        return myWorkValue;
    }

    @Override
    public int getIndustry() {
        return myIndustryValue;
    }

    private boolean wxBinded = false;

    @Override
    public void showBindWeixinResult(String string) {
        // Only the exact text 已绑定 marks wx as bound; any other text clears the flag that the wx
        // row checks.
        tvBindWeixin.setText(string);
        if (string.equals("已绑定")) {
            wxBinded = true;
        } else {
            wxBinded = false;
        }
    }

    @Override
    public void showMessage(String message) {
        Toastor.show(message);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        super.setTitle("我的资料");
    }

    /**日期的Format*/
    private String getTime(Date date) {
        // A new formatter is made per call in the default locale, producing text such as
        // yyyy-MM-dd with zero-padded month and day.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Serves both as the broadcast action and as the extra key that carries the login code.
     */
    public static final String wxloginaction = "klrbxwxlogin";
    IntentFilter intentFilter;

    public WxLoginReceiver mWxLoginReceiver;

    /**
     * Inner class, so onReceive can reach this activity's presenter directly.
     */
    class WxLoginReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("BaseRespcode", "BaseRespcodeonReceive");
            Log.d("BaseRespcode", "intent" + intent.getData());
            // The code is read under the same key as the action and forwarded as is, even when the
            // extra is absent.
            String code = intent.getStringExtra(wxloginaction);
            Log.d("BaseRespcode", "code received");

            mPresenter.wxlogin(code);
        }

    }


    @Override
    public void finish() {
        // The receiver is unregistered here, so every path that closes the screen goes through
        // this override, including editUserInfoSuccess.
        super.finish();
        unregisterReceiver(mWxLoginReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // A result code of 6 from the mobile-binding screen marks the number as bound; any other
        // result leaves the label unchanged.
        switch (requestCode) {
            case 10:
                if (resultCode == 6) {//重新绑定成功
                    tvBindMobile.setText("已绑定");
                }
                break;
        }
    }
}
