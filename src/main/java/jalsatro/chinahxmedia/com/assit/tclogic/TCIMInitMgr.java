package jalsatro.chinahxmedia.com.assit.tclogic;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Base64;

import com.app.aop.utils.Logger;
import com.tencent.TIMManager;
import com.tencent.TIMUserStatusListener;

import java.security.GeneralSecurityException;
import java.util.UUID;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Starts the IM service once per process. When the account is taken offline (logged in
 * elsewhere) the local broadcast "EXIT_APP" goes out, which the base activities answer.
 */
public class TCIMInitMgr {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
        TIMManager.getInstance().init(sContext);
        TIMManager.getInstance().setUserStatusListener(new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {
                Logger.e("im force offline");
                LocalBroadcastManager.getInstance(sContext).sendBroadcast(new Intent("EXIT_APP"));
            }
        });
    }

    /**
     * What the accounts keep for a password: "salt:hash", its PBKDF2 hash with a new random salt,
     * or with the salt of stored when given, so that a typed password can be checked against it.
     */
    static String passwordHash(String password, String stored) {
        String salt = stored != null ? stored.substring(0, stored.indexOf(':') + 1) : UUID.randomUUID() + ":";
        try {
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(
                    new PBEKeySpec(password.toCharArray(), salt.getBytes(), 10000, 256)).getEncoded();
            return salt + Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The IM accounts (account -> passwordHash of its password) registered on this device. */
    static SharedPreferences accounts() {
        if (sContext == null) throw new IllegalStateException("TCIMInitMgr.init not called");
        return sContext.getSharedPreferences("tc_accounts", Context.MODE_PRIVATE);
    }
}
