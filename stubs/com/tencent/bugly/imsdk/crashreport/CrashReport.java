/* Stand-in for the Bugly crash report SDK (not served by any registry): nothing is reported. */
package com.tencent.bugly.imsdk.crashreport;

import android.content.Context;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
    }

    public static class UserStrategy {
        private String appVersion;
        private boolean logUpload;

        public UserStrategy(Context context) {
        }

        public UserStrategy setAppVersion(String version) {
            appVersion = version;
            return this;
        }

        public UserStrategy setBuglyLogUpload(boolean upload) {
            logUpload = upload;
            return this;
        }
    }
}
