/*
 * Drives GameSplashActivity through its splash delay and checks what follows. Without a stored
 * agreement, an uncancellable PrivacyDialogEx shows the agreement text and nothing starts until
 * the user agrees; agreeing saves the flag and starts MainActivity as the splash finishes. With
 * the flag already stored, no dialog appears and MainActivity starts directly.
 */
package com.tellevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.qk.game.MainActivity;
import com.quareria.privacy.PreferenceTools;
import com.quareria.privacy.PrivacyDialogEx;
import com.quareria.privacy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GameSplashActivityTest {

    private GameSplashActivity launchPastSplash() {
        GameSplashActivity activity = Robolectric.buildActivity(GameSplashActivity.class).setup().get();
        // Five seconds of main-looper time outlasts the 1500 ms delay the splash base class posts,
        // so onSplashStop has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return activity;
    }

    private static void assertStartedMainActivity(GameSplashActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash must close itself after handing over to the game screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstLaunchShowsConsentDialogThatCannotBeCancelled() {
        GameSplashActivity activity = launchPastSplash();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialogEx);
        assertTrue(dialog.isShowing());
        TextView text = dialog.findViewById(R.id.userArgTv);
        assertEquals(activity.getString(R.string.user_content), text.getText().toString());
        // Neither back nor a touch outside may dismiss the consent dialog.
        assertFalse(shadowOf(dialog).isCancelable());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        // The game must not start while consent is pending.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void agreeingStoresFlagAndStartsGame() {
        GameSplashActivity activity = launchPastSplash();

        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.agreeBtn).performClick();

        assertFalse(dialog.isShowing());
        // Reads the flag straight from the preferences file named ysdk_app_data rather than
        // through PreferenceTools.
        assertTrue(activity.getSharedPreferences("ysdk_app_data", 0).getBoolean("AGREE_USER_PRIVACY", false));
        assertStartedMainActivity(activity);
    }

    @Test
    public void storedAgreementSkipsDialog() {
        // Preset on the application context before launch, so the splash sees an existing
        // agreement.
        PreferenceTools.put(RuntimeEnvironment.getApplication(), "AGREE_USER_PRIVACY", true);

        GameSplashActivity activity = launchPastSplash();

        assertNull(ShadowDialog.getLatestDialog());
        assertStartedMainActivity(activity);
    }
}
