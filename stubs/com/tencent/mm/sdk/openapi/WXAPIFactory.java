/* Stand-in for the WeChat SDK (not served by any registry): there is no WeChat app here, so a sign-in
 * answers "not signed in" (sendReq returns false). A test may set the code WeChat would hand back with
 * setSignInCode; a sign-in request then broadcasts it the way the app listens for it: the action
 * "klrbxwxlogin" with the code in the extra of the same name. */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelmsg.SendAuth;

public class WXAPIFactory {
    public static final String ACTION_LOGIN = "klrbxwxlogin";
    private static String sSignInCode;

    /** Test hook: the code the next sign-ins answer with; null means "not signed in". */
    public static void setSignInCode(String code) {
        sSignInCode = code;
    }

    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                return sSignInCode != null;
            }

            @Override
            public boolean sendReq(SendAuth.Req req) {
                if (sSignInCode == null || req == null) return false;
                Intent intent = new Intent(ACTION_LOGIN).putExtra(ACTION_LOGIN, sSignInCode);
                intent.setPackage(context.getPackageName());
                context.sendBroadcast(intent);
                return true;
            }
        };
    }
}
