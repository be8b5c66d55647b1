/*
 * Checks the PrivacyDialogEx consent dialog on a Robolectric activity. Refusing reports false
 * through the callback, closes the dialog and stores nothing, so a later call shows a fresh
 * dialog. Each clickable link in the agreement text starts a view intent for its own URL.
 */
package com.quareria.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrivacyDialogExTest {
    private static final String TERMS_URL = "https://example.com/t";
    private static final String PRIVACY_URL = "https://example.com/p";

    private final Activity activity = Robolectric.setupActivity(Activity.class);
    /**
     * Collects every answer the dialog reports, in order.
     */
    private final List<Boolean> answers = new ArrayList<>();

    private Dialog show() {
        PrivacyDialogEx.ShowPrivacyDialog(activity, TERMS_URL, PRIVACY_URL, answers::add);
        // Robolectric's record of the most recently shown dialog, taken as the one just opened.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void refusingReportsFalseAndAsksAgain() {
        Dialog dialog = show();
        dialog.findViewById(R.id.notAgreeBtn).performClick();

        assertEquals(List.of(false), answers);
        assertFalse(dialog.isShowing());
        assertFalse(PreferenceTools.contains(activity, "AGREE_USER_PRIVACY"));

        Dialog again = show();
        assertNotSame(dialog, again);
        assertTrue(again.isShowing());
        // The new dialog reports nothing until a button is pressed, so the list still holds only
        // the earlier refusal.
        assertEquals(List.of(false), answers);
    }

    @Test
    public void linksOpenTheGivenUrls() {
        TextView text = show().findViewById(R.id.userArgTv);
        Spanned content = (Spanned) text.getText();
        String title = content.toString();

        // Each link is found by where its string resource first occurs in the shown text.
        clickSpanOver(text, content, title.indexOf(activity.getString(R.string.user_terms)));
        assertViewed(TERMS_URL);
        clickSpanOver(text, content, title.indexOf(activity.getString(R.string.user_privacy)));
        assertViewed(PRIVACY_URL);
    }

    private static void clickSpanOver(TextView text, Spanned content, int start) {
        // Takes the spans covering the link's first character and demands exactly one, so a
        // missing or overlapping span fails the test.
        ClickableSpan[] spans = content.getSpans(start, start + 1, ClickableSpan.class);
        assertEquals(1, spans.length);
        spans[0].onClick(text);
    }

    private void assertViewed(String url) {
        // Pops the next queued started intent, so checks must follow the order of the clicks.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }
}
