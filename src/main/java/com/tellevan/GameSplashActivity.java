/*
 * Gates the move from the splash screen to MainActivity on privacy consent. onSplashStop asks
 * PrivacyDialogEx, which reports a stored agreement at once or shows the dialog; agreement starts
 * MainActivity, refusal ends the process.
 */
package com.tellevan;

import android.content.Intent;

import com.qk.game.MainActivity;
import com.qk.game.SplashActivity;
import com.unity3d.player.R;
import com.quareria.privacy.OnPrivacyListener;
import com.quareria.privacy.PrivacyDialogEx;

public class GameSplashActivity extends SplashActivity {
    @Override
    public void onSplashStop() {
        PrivacyDialogEx.ShowPrivacyDialog(this, getResources().getString(R.string.url_terms), getResources().getString(R.string.url_privacy), new OnPrivacyListener() {
            @Override
            public void onClick(boolean agreed) {
                if(agreed){
                    goNext();
                }else{
                    System.exit(1);
                }
            }
        });
    }

    private void goNext() {
        Intent intent = new Intent(this , MainActivity.class);
        startActivity(intent);
        // finish removes this splash activity from the back stack, so pressing back in
        // MainActivity does not return here.
        finish();
    }
}
