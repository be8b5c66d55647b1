/*
 * Exercises the PreferenceTools key-value store on Robolectric's application context. One test
 * round-trips a value of each type and pins down how the default argument steers get. The other
 * removes and clears entries, then checks that the privacy dialog shows again once the agreement
 * flag is gone.
 */
package com.quareria.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PreferenceToolsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void putAndGetKeepEachType() {
        PreferenceTools.put(context, "s", "text");
        PreferenceTools.put(context, "i", 7);
        PreferenceTools.put(context, "b", true);
        PreferenceTools.put(context, "f", 2.5f);
        PreferenceTools.put(context, "l", 9L);
        PreferenceTools.put(context, "d", 1.5);
        // A null value leaves no entry, as the contains check below confirms.
        PreferenceTools.put(context, "n", null);

        assertEquals("text", PreferenceTools.get(context, "s", ""));
        assertEquals(7, PreferenceTools.get(context, "i", 0));
        assertEquals(true, PreferenceTools.get(context, "b", false));
        assertEquals(2.5f, PreferenceTools.get(context, "f", 0f));
        assertEquals(9L, PreferenceTools.get(context, "l", 0L));
        // A double comes back as its text, so it is read with a String default: 1.5 reads as
        // "1.5".
        assertEquals("1.5", PreferenceTools.get(context, "d", ""));
        assertFalse(PreferenceTools.contains(context, "n"));
        // The default decides how the value is read, not only what to fall back to: a null default
        // or a Double default yields null even though an entry exists.
        assertNull(PreferenceTools.get(context, "s", null));
        assertNull(PreferenceTools.get(context, "d", 0.0));
    }

    @Test
    public void removeAndClearDropEntriesSoConsentIsAskedAgain() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        PreferenceTools.put(context, "AGREE_USER_PRIVACY", true);
        PreferenceTools.put(context, "other", "x");
        // Exact map equality assumes the store held nothing else before these two puts.
        assertEquals(Map.of("AGREE_USER_PRIVACY", true, "other", "x"), PreferenceTools.getAll(context));

        PreferenceTools.remove(context, "other");
        assertFalse(PreferenceTools.contains(context, "other"));
        assertTrue(PreferenceTools.contains(context, "AGREE_USER_PRIVACY"));

        PreferenceTools.clear(context);
        assertTrue(PreferenceTools.getAll(context).isEmpty());
        // With the flag cleared, showing the dialog is expected to open it rather than answer at
        // once.
        PrivacyDialogEx.ShowPrivacyDialog(activity, "https://example.com/t", "https://example.com/p", agreed -> { });
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
