/*
 * Checks PrivacyDialog's consent flow. Agreeing closes the dialog, reports true and stores the
 * AGREE_USER_PRIVACY flag, after which a second call reports true at once without showing any
 * dialog.
 */
package com.quareria.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrivacyDialogTest {

    @Test
    public void agreeingStoresFlagAndLaterCallsReportAtOnce() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<Boolean> answers = new ArrayList<>();

        PrivacyDialog.ShowPrivacyDialog(activity, "https://example.com/t", "https://example.com/p", answers::add);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog);
        // Nothing is reported while the dialog waits for a button.
        assertTrue(answers.isEmpty());
        dialog.findViewById(R.id.agreeBtn).performClick();

        assertFalse(dialog.isShowing());
        assertEquals(List.of(true), answers);
        assertEquals(true, PreferenceTools.get(activity, "AGREE_USER_PRIVACY", false));

        // Clears the last-dialog record so the null check below can only reflect the second call.
        ShadowDialog.reset();
        PrivacyDialog.ShowPrivacyDialog(activity, "https://example.com/t", "https://example.com/p", answers::add);
        assertNull(ShadowDialog.getLatestDialog());
        // The list now holds both answers, the second one delivered straight away.
        assertEquals(List.of(true, true), answers);
    }
}
