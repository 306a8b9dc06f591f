/*
 * A drawer panel that shows the user's avatar and name from DribblePrefs and opens login, profile,
 * watchlist, search, market-setting and exchange-rate screens. onBind fills the views from the
 * stored login state. It registers a login-status listener that refreshes them on login or logout,
 * and it subscribes to Rx events for avatar uploads and name changes. onDestroy removes the
 * listener that onBind added. Each menu click except the avatar records a StatService event before
 * it starts its activity.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.App;
import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.GlideCircleTransform;
import jalsatro.chinahxmedia.com.assit.prefs.DribblePrefs;
import jalsatro.chinahxmedia.com.base.BaseFragment;
import jalsatro.chinahxmedia.com.ui.view.activity.ExchangeSettingActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.LoginActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.MarketSettingActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.OptionalAddActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.PersonalUserActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.SearchActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;

import rx.functions.Action1;

public class DrawerFragment extends BaseFragment
{
    @BindView(R.id.user_avatar)
    ImageView user_avatar;
    @BindView(R.id.login_tip)
    TextView login_tip;
    @BindView(R.id.login_friendly_prompt)
    TextView login_prompt;

    /**
     * Holds the exact listener instance that onBind registers, so onDestroy can remove the same
     * object.
     */
    private DribblePrefs.DribbleLoginStatusListener mLoginListener;

    /**
     * Placeholder and error are both the default avatar, so an empty or failing URL still shows
     * it. The circle transform crops the image round.
     */
    void displayAvatar(String url) {
        Glide.with(App.getAppContext())
                .load(url)
                .crossFade()
                .placeholder(R.drawable.touxiang)
                .error(R.drawable.touxiang)
                .transform(new GlideCircleTransform(App.getAppContext()))
                .into(user_avatar);
    }
    @Override
    public int layoutResID() {
        return R.layout.fragment_drawer;
    }

    @Override
    public void onBind(View contentView, Bundle savedInstanceState) {
        final DribblePrefs prefs = DribblePrefs.get(getContext());

        displayAvatar(prefs.getUserHeadpic());
        // Uses the real name if one is stored and falls back to the user name. When logged out,
        // login_tip keeps its layout text.
        if(prefs.isLoggedIn()){
            if(!TextUtils.isEmpty(prefs.getUserRealName())) {
                login_tip.setText(prefs.getUserRealName());
            } else {
                login_tip.setText(prefs.getUserName());
            }
        }
        // INVISIBLE rather than GONE keeps the prompt's space in the layout when the user is
        // logged in.
        login_prompt.setVisibility(prefs.isLoggedIn() ? View.INVISIBLE : View.VISIBLE);
        // The assignment inside the call stores the listener in mLoginListener for removal in
        // onDestroy.
        prefs.addLoginStatusListener(mLoginListener = new DribblePrefs.DribbleLoginStatusListener() {
            @Override
            public void onDribbleLogin() {
                displayAvatar(prefs.getUserHeadpic());
                login_prompt.setVisibility(View.INVISIBLE);
                if(!TextUtils.isEmpty(prefs.getUserRealName())) {
                    login_tip.setText(prefs.getUserRealName());
                } else {
                    login_tip.setText(prefs.getUserName());
                }
            }

            @Override
            public void onDribbleLogout() {
                // On logout the avatar is reset from a local drawable, with no Glide request.
                user_avatar.setImageResource(R.drawable.touxiang);
                login_tip.setText(R.string.click_login);
                login_prompt.setVisibility(View.VISIBLE);
            }
        });

        // The payload is cast to String, so this event must carry the avatar URL as a String.
        getRxManager().on("avatar_upload_success", new Action1<Object>() {
            @Override
            public void call(Object s) {
                displayAvatar((String)s);
            }
        });
        getRxManager().on("username_update", new Action1<Object>() {
            @Override
            public void call(Object s) {
                // String.valueOf accepts any payload type; a null payload shows as the text
                // "null".
                login_tip.setText(String.valueOf(s));
            }
        });
    }

    @OnClick({R.id.user_avatar, R.id.item_optional_add, R.id.item_currency_search, R.id.item_market_setting, R.id.item_exchange_rate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_avatar:
                // Login state is read at click time, so a login or logout after onBind still picks
                // the right screen.
                final DribblePrefs prefs = DribblePrefs.get(getContext());
                if (!prefs.isLoggedIn()) {
                    //start a new activity for authorization
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(PersonalUserActivity.class);
                }
                break;
            case R.id.item_optional_add:
                //点击添加自选按钮
                StatService.onEvent(getContext(), "clickaddselection", "点击添加自选");
                startActivity(OptionalAddActivity.class);
                break;
            case R.id.item_currency_search:
                //点击币种搜索按钮
                StatService.onEvent(getContext(), "clickcurrencesearch", "点击币种搜索");
                startActivity(SearchActivity.class);
                break;
            case R.id.item_market_setting:
                //点击行情设置
                StatService.onEvent(getContext(), "clickpricesetting", "点击行情设置");
                startActivity(MarketSettingActivity.class);
                break;
            case R.id.item_exchange_rate:
                //点击汇率计算
                StatService.onEvent(getContext(), "clickpricecal", "点击汇率计算");
                startActivity(ExchangeSettingActivity.class);
                break;
            default:break;
        }
    }

    @Override
    public void onDestroy() {
        DribblePrefs.get(getContext()).removeLoginStatusListener(mLoginListener);
        super.onDestroy();
    }
}
