/*
 * Stand-in for the game SDK's splash screen, which no registry serves. It shows the app name as
 * one plain view and, after a short fixed delay on the main looper, calls onSplashStop once.
 */
package com.qk.game;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public abstract class SplashActivity extends Activity {
    private static final long SPLASH_DELAY_MS = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView splash = new TextView(this);
        splash.setText(getApplicationInfo().loadLabel(getPackageManager()));
        setContentView(splash);
        new Handler(Looper.getMainLooper()).postDelayed(this::onSplashStop, SPLASH_DELAY_MS);
    }

    public abstract void onSplashStop();
}
