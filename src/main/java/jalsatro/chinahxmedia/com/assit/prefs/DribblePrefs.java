/*
 * Keeps the signed-in user's profile in two places: as Gson JSON under the "user" key in the
 * default SharedPreferences, and as plain fields cached in one lazily created instance. The
 * constructor reloads the fields from the stored JSON. Login replaces them and persists the new
 * user, update merges changes into the stored user, and logout clears both the store and the
 * fields. A user counts as logged in only when its remark is non-empty, and that remark also
 * becomes the JPush alias. Registered listeners are told after each login, update and logout.
 */
package jalsatro.chinahxmedia.com.assit.prefs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import jalsatro.chinahxmedia.com.App;
import jalsatro.chinahxmedia.com.Constants;
import jalsatro.chinahxmedia.com.data.entity.UserEntity;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.app.aop.utils.Logger;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class DribblePrefs {
	private static volatile DribblePrefs singleton = null;
	private final SharedPreferences prefs;
	private static final String LOGIN_ACTION = "jalsatro.chinahxmedia.com.ui.view.activity.LoginActivity1";
	private boolean isLoggedIn = false;

	private int complete;
	private int occupation;
	private int industry;
	/**
	 * Starts at -1, the same value that logout resets it to.
	 */
	private int isfirst=-1;
	private String userHeadpic;
	private String userPhone;
	private String userTel;
	private String userEmail;
	private String userIdentity;
	private String code;
	private String remark;
	private String accessToken;
	private String userName;
	private String userRealName;
	private String userId;
	private int typeId;

	private String cardID;
	private String isWX;
	private String isMobile;
	private String birthday;
	private String sex;

	public int getIsfirst() {
		return isfirst;
	}

	public void setIsfirst(int isfirst) {
		this.isfirst = isfirst;
	}

	/** 私有化构造函数 */
	private DribblePrefs(Context context) {
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// getUser never returns null, so the branch below always runs and the remark alone decides
		// whether the cached fields are restored.
		UserEntity user = getUser();
		if (null != user) {
			isLoggedIn = !TextUtils.isEmpty(user.getRemark());
			if (isLoggedIn) {
				cardID = user.getCardID();
				isWX = user.getIsWx();
				isMobile = user.getIsMobile();
				birthday = user.getBirthday();
				sex = user.getSex();

				complete = user.getComplete();
				occupation = user.getOccupation();
				industry = user.getIndustry();
				isfirst = user.getIsfirst();
				userName = user.getNikeName();
				userRealName = user.getRealName();
				userId = user.getUserID();
				userHeadpic = "http://avatar.example/head/" + user.getHead();
				if (user.getHead().indexOf("http://") != -1)
					userHeadpic = user.getHead();

				userPhone = user.getMobile();
				userTel = user.getTelephone();
				userEmail = user.getEmail();
				userIdentity = user.getUserIdentity();
				code = user.getCode();
				remark = user.getRemark();
				accessToken = user.getAccessToken();
				typeId = user.getTypeID();
			}

		}
	}

	/** 懒汉式单例 */
	public static DribblePrefs get(Context context) {
		// Only the first call's context is used to open preferences; later calls ignore their
		// argument.
		if (singleton == null) {
			synchronized (DribblePrefs.class) {
				singleton = new DribblePrefs(context);
			}
		}
		return singleton;
	}


	public static String getLoginAction() {
		return LOGIN_ACTION;
	}

	public int getIndustry() {
		return industry;
	}

	public void setIndustry(int industry) {
		this.industry = industry;
	}

	public int getOccupation() {
		return occupation;
	}

	public void setOccupation(int occupation) {
		this.occupation = occupation;
	}

	public int getComplete() {
		return complete;
	}

	public void setComplete(int complete) {
		this.complete = complete;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getIsMobile() {
		return isMobile;
	}

	public void setIsMobile(String isMobile) {
		this.isMobile = isMobile;
	}

	public String getIsWX() {
		return isWX;
	}

	public void setIsWX(String isWX) {
		this.isWX = isWX;
	}

	public String getCardID() {
		return cardID;
	}

	public void setCardID(String cardID) {
		this.cardID = cardID;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserRealName() {
		return userRealName;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserHeadpic() {
		return userHeadpic;
	}

	public String getUserPhone() {
		// Returns an empty string instead of null when no phone is cached, such as after logout.
		return null == userPhone ? "" : userPhone;
	}

	public String getUserTel() {
		return userTel;
	}

	public String getUserEmail() {
		return userEmail;
	}

	public String getUserIdentity() {
		return userIdentity;
	}

	public String getCode() {
		return code;
	}

	public String getRemark() {
		return remark;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public int getTypeId() {
		return typeId;
	}

	public boolean isPersonalUser() {// 是否个人
		return typeId == Constants.TYPE_PERSONAL_USER;
	}

	public boolean isCompanyUser() {// 是否是公司
		return typeId == Constants.TYPE_COMPANY_USER;
	}

	public UserEntity getUser() {// 用户信息
		// Gson returns null for a missing "user" entry, which becomes an empty UserEntity, so
		// callers never receive null.
		final UserEntity user = new Gson().fromJson(prefs.getString("user", null), UserEntity.class);
		return null == user ? new UserEntity() : user;
	}

	public boolean isLoggedIn() {
		return isLoggedIn;
	}

	/**
	 * 登陆修改的值
	 */
	public boolean login(UserEntity user) {
		if (null != user) {
			// An empty remark sets isLoggedIn to false even if a user was already signed in, and
			// in that case nothing is written or dispatched.
			isLoggedIn = !TextUtils.isEmpty(user.getRemark());
			if (isLoggedIn) {
				cardID = user.getCardID();
				isWX = user.getIsWx();
				isMobile = user.getIsMobile();
				birthday = user.getBirthday();
				sex = user.getSex();
				complete = user.getComplete();
				occupation = user.getOccupation();
				industry = user.getIndustry();
				isfirst = user.getIsfirst();

				// Registers the remark as the push alias; the result arrives at sAliasCallback,
				// which only logs it.
				JPushInterface.setAlias(App.getAppContext(),user.getRemark(), sAliasCallback);
				// commit writes synchronously, so the stored JSON already holds the new user
				// before listeners run.
				prefs.edit().putString("user", new Gson().toJson(user)).commit();
				userName = user.getNikeName();
				userRealName = user.getRealName();
				userId = user.getUserID();
				userHeadpic = "http://avatar.example/head/" + user.getHead();
				if (user.getHead().indexOf("http://") != -1)
					userHeadpic = user.getHead();
				userPhone = user.getMobile();
				userTel = user.getTelephone();
				userEmail = user.getEmail();
				userIdentity = user.getUserIdentity();
				code = user.getCode();
				remark = user.getRemark();
				accessToken = user.getAccessToken();
				typeId = user.getTypeID();

				// Listeners are notified only after every field is set, so they can read the new
				// values through the getters.
				dispatchLoginEvent();
			}

		}
		return isLoggedIn;
	}

	/**
	 * 保存修改的值
	 */
	public boolean update(UserEntity user) {
		// Requires a prior successful login; otherwise nothing is stored and false is returned.
		if (null != user && isLoggedIn) {
			UserEntity entity = getUser();
			// Merges the argument into the stored user, and that merged entity is what gets saved;
			// names, avatar, contact details, token and type are then read from it.
			entity.update(user);
			prefs.edit().putString("user", new Gson().toJson(entity)).commit();
			userName = entity.getNikeName();
			userRealName = entity.getRealName();
			userId = entity.getUserID();
			userHeadpic = "http://avatar.example/head/" + entity.getHead();
			if (entity.getHead().indexOf("http://") != -1)
				userHeadpic = entity.getHead();

			// These fields come straight from the argument rather than from the merged entity, so
			// a null in the argument clears the cached value.
			cardID = user.getCardID();
			isWX = user.getIsWx();
			isMobile = user.getIsMobile();
			birthday = user.getBirthday();
			sex = user.getSex();
			complete = user.getComplete();
			occupation = user.getOccupation();
			industry = user.getIndustry();
			isfirst = user.getIsfirst();

			userPhone = entity.getMobile();
			userTel = entity.getTelephone();
			userEmail = entity.getEmail();
			userIdentity = entity.getUserIdentity();
			code = entity.getCode();
			accessToken = entity.getAccessToken();

			typeId = entity.getTypeID();

			// Reuses the login event, so listeners cannot tell an update from a fresh login;
			// remark and isLoggedIn stay as they were.
			dispatchLoginEvent();
			return true;
		}
		return false;
	}

	public void logout() {
		// Storing null removes the saved user, so getUser afterwards returns an empty entity and a
		// later restart restores no login.
		prefs.edit().putString("user", null).commit();

		userName = null;
		userRealName = null;
		userId = null;
		userHeadpic = null;
		userPhone = null;
		userTel = null;
		userEmail = null;
		userIdentity = null;
		code = null;
		remark = null;
		accessToken = null;
		isLoggedIn = false;

		cardID = null;
		isWX = null;
		isMobile = null;
		birthday = null;
		sex = null;

		// Numeric fields reset to -1, whereas a fresh instance with no stored user leaves
		// complete, occupation, industry and typeId at 0.
		complete = -1;
		occupation = -1;
		industry = -1;
		isfirst = -1;
		typeId = -1;

		dispatchLogoutEvent();
	}

	public void login(Context context) {
		// Opens the login screen by intent action string rather than by activity class.
		context.startActivity(new Intent(LOGIN_ACTION));
	}

	private List<DribbleLoginStatusListener> loginStatusListeners;

	/**
	 * The list is created on first registration, and a listener added twice is notified twice.
	 */
	public void addLoginStatusListener(DribbleLoginStatusListener listener) {
		if (loginStatusListeners == null)
			loginStatusListeners = new ArrayList<>();
		loginStatusListeners.add(listener);
	}

	public void removeLoginStatusListener(DribbleLoginStatusListener listener) {
		// List.remove drops only the first matching entry.
		if (loginStatusListeners != null)
			loginStatusListeners.remove(listener);
	}

	private void dispatchLoginEvent() {
		if (loginStatusListeners != null && !loginStatusListeners.isEmpty()) {
			for (DribbleLoginStatusListener listener : loginStatusListeners) {
				listener.onDribbleLogin();
			}
		}
	}

	private void dispatchLogoutEvent() {
		if (loginStatusListeners != null && !loginStatusListeners.isEmpty()) {
			for (DribbleLoginStatusListener listener : loginStatusListeners) {
				listener.onDribbleLogout();
			}
		}
	}



	/**
	 * Both callbacks default to no-ops, so subclasses override just the events they need.
	 */
	public static abstract class DribbleLoginStatusListener {

		/**
		 * 登录
		 */
		public void onDribbleLogin() {
		}

		/**
		 * 退出
		 */
		public void onDribbleLogout() {
		}

	}


	static TagAliasCallback sAliasCallback=new TagAliasCallback() {
		@Override
		public void gotResult(int code, String alias,
		                      Set<String> tags) {
			// Result code 0 is logged as success and any other code is logged as failure; nothing
			// is retried.
			if (code == 0) {
				Logger.d("极光" + alias + "别名设置成功");
			}
			else {
				Logger.d("极光" + alias + "别名设置失败" + code+"set：");
			}
		}
	};
}
