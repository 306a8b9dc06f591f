/*
 * Sets up the process-wide application object. onCreate stores the instance in a static field,
 * then starts the map SDK, debug logging, JPush, Baidu statistics, the IM layer and Bugly crash
 * reporting in a fixed order. The static getters hand that instance and its Resources to code that
 * has no Context of its own.
 */
package jalsatro.chinahxmedia.com;

import android.content.Context;
import android.content.res.Resources;
import android.support.multidex.MultiDexApplication;

import jalsatro.chinahxmedia.com.assit.AppUtils;
import jalsatro.chinahxmedia.com.assit.tclogic.TCIMInitMgr;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.app.aop.annotation.TimeLog;
import com.app.aop.utils.Logger;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mobstat.StatService;
import com.tencent.bugly.imsdk.crashreport.CrashReport;
import com.tencent.rtmp.TXRtmpApi;

import java.util.Locale;

public class App extends MultiDexApplication {

    private static App mApp;

    public static boolean isgonggao=false;

    @Override
    @TimeLog
    public void onCreate() {
        super.onCreate();
        // Assigned before any SDK setup so that getAppContext and getAppResources return a usable
        // value to anything called later in onCreate.
        mApp = this;
        SDKInitializer.initialize(getApplicationContext());//初始化百度地图

        ButterKnife.setDebug(true);
        Logger.setDebug(true);
        JPushInterface.init(getApplicationContext());
        JPushInterface.setDebugMode(true);
        StatService.setDebugOn(true);

        StatService.start(this);
        TCIMInitMgr.init(getApplicationContext());
        initCrashReport();
    }

    /**
     * 异常崩溃上报信息
     */
    private void initCrashReport() {
        Context context = getApplicationContext();
        String packageName = context.getPackageName();
        String processName = AppUtils.getProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Bugly log upload is on only in the main process, where the process name equals the
        // package name, or when the name can't be read. A process named like package:remote gets
        // false.
        strategy.setBuglyLogUpload(processName == null || processName.equals(packageName));
        // 以SDK版本号作为上报的版本
        int[] sdkVer = TXRtmpApi.getSDKVersion();
        // The version is set only when there are at least three parts and both major and minor are
        // positive. {2,1,0} becomes "2.1.0", while {0,3,1} or a two-element array keeps Bugly's
        // default.
        if (sdkVer != null && sdkVer.length >= 3 && sdkVer[0] > 0 && sdkVer[1] > 0) {
            strategy.setAppVersion(String.format(Locale.US, "%d.%d.%d", sdkVer[0], sdkVer[1], sdkVer[2]));
        }
        CrashReport.initCrashReport(getApplicationContext(), Constants.BUGLY_APP_ID, true, strategy);
    }

    /**
     * get application context
     *
     * @return static Context
     */
    public static Context getAppContext() {
        return mApp;
    }

    /**
     * get application resources
     *
     * @return static resources
     */
    public static Resources getAppResources() {
        // Depends on mApp just as getAppContext does. Before onCreate runs, getAppContext returns
        // null and this throws NullPointerException.
        return mApp.getResources();
    }
}
