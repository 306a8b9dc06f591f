/*
 * Persists app settings as one Gson JSON entity under the "setting" key of the default
 * SharedPreferences and caches its four values in a lazily created instance. The constructor loads
 * the cache once. Each setter updates its cached field, then rereads, modifies and commits the
 * whole stored entity.
 */
package jalsatro.chinahxmedia.com.assit.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import jalsatro.chinahxmedia.com.assit.DataVessel;
import jalsatro.chinahxmedia.com.data.entity.SettingEntity;

import com.google.gson.Gson;

public class SettingPrefs {

	private static volatile SettingPrefs singleton = null;

	private final SharedPreferences prefs;
	private Context mContext;

	private boolean isWarning,isExchange;
	private int updateSpeed;
	private double exchangeRatio;

	private SettingPrefs(Context context) {
		this.mContext = context;
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		final SettingEntity setting=getSetting();
		// getSetting never returns null, so the cache is always filled from it, including the
		// default update speed.
		if(setting!=null){
			isWarning = setting.isWarning();
			isExchange = setting.isExchange();
			updateSpeed = setting.getUpdateSpeed();
			exchangeRatio = setting.getExchangeRatio();
		}
	}

	/** 懒汉式单例 */
	public static SettingPrefs get(Context context) {
		if (singleton == null) {
			synchronized (SettingPrefs.class) {
				// Only the first call's context is kept; later contexts are ignored.
				singleton = new SettingPrefs(context);
			}
		}
		return singleton;
	}

	public SettingEntity getSetting() {
		SettingEntity setting=new Gson().fromJson(prefs.getString("setting", null), SettingEntity.class);
		if(setting==null){
			setting=new SettingEntity();
		}
		// An update speed of 0, which includes a missing or newly created entity, is replaced with
		// what DataVessel returns for argument 0. The replacement is returned but not written
		// back.
		if(setting.getUpdateSpeed()==0){
			final int updateSpeed=DataVessel.get().getTimeLimitIntValue(0);
			setting.setUpdateSpeed(updateSpeed);
		}
		return setting;
	}
	
	public boolean saveSetting(SettingEntity setting) {
		// Returns commit's result, so false means the write did not reach storage.
		return prefs.edit().putString("setting", new Gson().toJson(setting)).commit();
	}
	
	public boolean setWarning(boolean isWarning) {
		this.isWarning = isWarning;
		// Rereads the stored entity so the other settings keep their saved values when this one is
		// written.
		final SettingEntity setting=getSetting();
		setting.setWarning(isWarning);
		return saveSetting(setting);
	}
	
	public boolean setExchange(boolean isExchange) {
		this.isExchange = isExchange;
		final SettingEntity setting=getSetting();
		setting.setExchange(isExchange);
		return saveSetting(setting);
	}
	
	public boolean setUpdateSpeed(int updateSpeed) {
		this.updateSpeed = updateSpeed;
		final SettingEntity setting=getSetting();
		setting.setUpdateSpeed(updateSpeed);
		return saveSetting(setting);
	}
	
	public boolean setExchangeRatio(double exchangeRatio) {
		this.exchangeRatio = exchangeRatio;
		final SettingEntity setting=getSetting();
		setting.setExchangeRatio(exchangeRatio);
		return saveSetting(setting);
	}
	
	public boolean isWarning() {
		return isWarning;
	}

	public boolean isExchange() {
		return isExchange;
	}
	
	public int getUpdateSpeed() {
		return updateSpeed;
	}
	
	public double getExchangeRatio() {
		return exchangeRatio;
	}

}
