/*
 * A plain fragment with no state or logic, only its layout.
 */
package jalsatro.chinahxmedia.com.ui.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jalsatro.chinahxmedia.com.R;

/**
 * The splash picture that SplashScreen shows until MainActivity opens.
 */
public class SplashScreenFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // false leaves attaching the view to the fragment manager, which adds it to the container
        // itself.
        return inflater.inflate(R.layout.fragment_splash_screen, container, false);
    }
}
