/*
 * Has no layout of its own: onCreate starts LoginActivity1 and finishes at once, so going back
 * from that screen skips this one.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The login under its older name: opens the current login, LoginActivity1, and closes.
 */
public class LoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, LoginActivity1.class));
        finish();
    }
}
