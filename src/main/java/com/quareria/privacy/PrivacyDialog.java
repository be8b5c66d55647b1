/*
 * Shows a consent dialog whose text links to terms and privacy URLs, and remembers agreement
 * through PreferenceTools. ShowPrivacyDialog is the entry point and skips the dialog when the flag
 * is already stored. Otherwise onCreate inflates the layout and calls setupAgreementText, which
 * styles the two link ranges and wires the agree button. Agreeing dismisses the dialog, stores the
 * flag and calls the listener with true; nothing here calls it with false.
 */
package com.quareria.privacy;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

public class PrivacyDialog extends AlertDialog {

	/**
	 * This key and file are the same ones PrivacyDialogEx uses, so agreeing in either dialog skips
	 * both afterwards.
	 */
	static private String agreeKey = "AGREE_USER_PRIVACY";
	static private int linkColor = Color.parseColor("#0098FA");
	private Context context;
	private OnPrivacyListener listener;
	private String privacyUrl;
	private String termsUrl;
	
	/**
	 * The constructor is private, so every instance comes through ShowPrivacyDialog and its
	 * stored-flag check.
	 */
	private PrivacyDialog(Context context, String termsUrl, String privacyUrl , OnPrivacyListener listener) {
		super(context);

		this.context = context;
		this.listener = listener;
		this.termsUrl = termsUrl;
		this.privacyUrl = privacyUrl;
	}

	/**
	 * A missing flag reads as the false default and shows the dialog. A stored true calls the
	 * listener synchronously, before this method returns, and creates no dialog.
	 */
	public static void ShowPrivacyDialog(Context context, String termsUrl, String privacyUrl , OnPrivacyListener listener){
        Object value = PreferenceTools.get(context, agreeKey , false);
        if( !(Boolean) value ){
            PrivacyDialog dialog = new PrivacyDialog(context , termsUrl, privacyUrl ,  listener);
            dialog.show();
        }else{
            listener.onClick(true);
        }
    }

	/**
	 * Hands the URL to whatever app handles ACTION_VIEW for it, starting it from the context given
	 * to ShowPrivacyDialog.
	 */
	private void openUrl(String url){
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		context.startActivity(intent);
	}

	/**
	 * The content view must already be set, because userArgTv and agreeBtn are looked up in it.
	 */
	private void setupAgreementText(){

		TextView mAgreementTv = (TextView) findViewById(R.id.userArgTv);

		String title = context.getResources().getString(R.string.user_content);
		final String terms = context.getResources().getString(R.string.user_terms);
		final String privacy = context.getResources().getString(R.string.user_privacy);

		// user_content must contain both the user_terms and user_privacy text. If either is
		// absent, indexOf gives -1 and the setSpan calls below throw IndexOutOfBoundsException.
		final int termsStart = title.indexOf(terms);
		final int termsEnd = termsStart + terms.length();
		
		final int privacyStart = title.indexOf(privacy);
		final int privacyEnd = privacyStart + privacy.length();
		
		SpannableString spString = new SpannableString(title);
		ForegroundColorSpan termsColorSpan = new ForegroundColorSpan(linkColor);
		ForegroundColorSpan privacyColorSpan = new ForegroundColorSpan(linkColor);

		UnderlineSpan termsUnderline = new UnderlineSpan();
		UnderlineSpan privacyUnderline = new UnderlineSpan();
		
		ClickableSpan termsSpan = new ClickableSpan() {
			// This override keeps the clickable span from drawing its own underline or shadow and
			// paints it linkColor.
			@Override
			public void updateDrawState(TextPaint ds) {
				ds.setUnderlineText(false);
				ds.setColor(linkColor);
				ds.clearShadowLayer();
			}

			@Override
			public void onClick(View widget) {
				openUrl(termsUrl);
			}
		};

		ClickableSpan privacySpan = new ClickableSpan() {
			@Override
			public void updateDrawState(TextPaint ds) {
				ds.setColor(linkColor);
				ds.setUnderlineText(false);
				ds.clearShadowLayer();
			}

			@Override
			public void onClick(View widget) {
				openUrl(privacyUrl);
			}
		};

		this.findViewById(R.id.agreeBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissing, then storing the flag, then notifying ensures the flag is saved
				// before the listener starts the next screen.
				dismiss();
				PreferenceTools.put(context, agreeKey, true);
				listener.onClick(true);
			}
		});
		
		spString.setSpan(termsColorSpan,
				termsStart,
                termsEnd,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		// The underline skips the first and last character of the range. For example, terms at
		// 10..17 gets colour and click on 10..17 but underline on 11..16.
		spString.setSpan(termsUnderline,
				termsStart + 1,
				termsEnd - 1,
				Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		spString.setSpan(termsSpan,termsStart,
                termsEnd,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		
		spString.setSpan(privacyColorSpan,
				privacyStart,
                privacyEnd,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		spString.setSpan(privacyUnderline,
				privacyStart + 1,
				privacyEnd - 1,
				Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		spString.setSpan(privacySpan,
				privacyStart,
                privacyEnd,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

		// LinkMovementMethod is what delivers taps to the ClickableSpans, and the transparent
		// highlight hides the tint a tapped link would otherwise show.
		mAgreementTv.setMovementMethod(LinkMovementMethod.getInstance());
		mAgreementTv.setHighlightColor(context.getResources().getColor(
				android.R.color.transparent));
		mAgreementTv.setText(spString);

		// With back and outside-touch cancelling turned off, the agree button is the only path
		// here that closes the dialog.
		setCanceledOnTouchOutside(false);
		setCancelable(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set before setupAgreementText, whose findViewById calls would return null
		// without it. The transparent window background leaves only the layout's own drawing
		// visible.
		setContentView(R.layout.user_privacy_dialog);
		this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setupAgreementText();
	}
	
}
