/*
 * Shows a consent dialog with agree and refuse buttons, and remembers agreement through
 * PreferenceTools. ShowPrivacyDialog reports an already stored agreement at once; otherwise
 * onCreate inflates user_privacy_dialog_ex and calls setupAgreementText to link the terms and
 * privacy text and wire both buttons. Agreeing stores the flag and notifies true. Refusing
 * notifies false and stores nothing, so the question comes back on the next call.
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

public class PrivacyDialogEx extends AlertDialog {

	/**
	 * This key is the same one PrivacyDialog uses in the same preferences file, so agreement given
	 * in either dialog counts for both.
	 */
	static private String agreeKey = "AGREE_USER_PRIVACY";
	static private int linkColor = Color.parseColor("#0098FA");
	private Context context;
	private OnPrivacyListener listener;
	private String privacyUrl;
	private String termsUrl;
	
	/**
	 * The constructor is private, so dialogs are created only through ShowPrivacyDialog.
	 */
	private PrivacyDialogEx(Context context, String termsUrl, String privacyUrl , OnPrivacyListener listener) {
		super(context);

		this.context = context;
		this.listener = listener;
		this.termsUrl = termsUrl;
		this.privacyUrl = privacyUrl;
	}

	/**
	 * The stored flag defaults to false when absent. When it is true, the listener runs
	 * synchronously with true and no dialog is built.
	 */
	public static void ShowPrivacyDialog(Context context, String termsUrl, String privacyUrl , OnPrivacyListener listener){
        Object value = PreferenceTools.get(context, agreeKey , false);
        if( !(Boolean) value ){
            PrivacyDialogEx dialog = new PrivacyDialogEx(context , termsUrl, privacyUrl ,  listener);
            dialog.show();
        }else{
            listener.onClick(true);
        }
    }

	/**
	 * Opens the URL with ACTION_VIEW through the context passed to ShowPrivacyDialog.
	 */
	private void openUrl(String url){
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		context.startActivity(intent);
	}

	/**
	 * This runs after setContentView, because agreeBtn, notAgreeBtn and userArgTv are found in the
	 * inflated layout.
	 */
	private void setupAgreementText(){

		TextView mAgreementTv = (TextView) findViewById(R.id.userArgTv);

		String title = context.getResources().getString(R.string.user_content);
		final String terms = context.getResources().getString(R.string.user_terms);
		final String privacy = context.getResources().getString(R.string.user_privacy);

		// Both user_terms and user_privacy must appear inside user_content; a missing one gives
		// index -1, which makes setSpan throw IndexOutOfBoundsException.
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
			// Overriding updateDrawState stops the clickable span from adding its default
			// underline and shadow and sets the colour to linkColor.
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
				// The flag is stored before the listener runs, so a listener that moves to another
				// screen still leaves agreement recorded.
				dismiss();
				PreferenceTools.put(context, agreeKey, true);
				listener.onClick(true);
			}
		});

		this.findViewById(R.id.notAgreeBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Refusal is not persisted, so the next ShowPrivacyDialog call shows the dialog
				// again; GameSplashActivity answers false by exiting the process.
				dismiss();
				listener.onClick(false);
			}
		});
		
		spString.setSpan(termsColorSpan,
				termsStart,
                termsEnd,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		// The underline is inset by one character on each side. For example, privacy text at
		// 20..26 is coloured and clickable on 20..26 but underlined on 21..25.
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

		// Without LinkMovementMethod the ClickableSpans get no taps; the transparent highlight
		// removes the tint on pressed links.
		mAgreementTv.setMovementMethod(LinkMovementMethod.getInstance());
		mAgreementTv.setHighlightColor(context.getResources().getColor(
				android.R.color.transparent));
		mAgreementTv.setText(spString);

		// Back and outside touches cannot cancel the dialog, so it closes only through the agree
		// or refuse buttons.
		setCanceledOnTouchOutside(false);
		setCancelable(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The transparent window background means only the layout's own drawing shows, and the
		// layout must exist before setupAgreementText looks up its views.
		setContentView(R.layout.user_privacy_dialog_ex);
		this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setupAgreementText();
	}
	
}
