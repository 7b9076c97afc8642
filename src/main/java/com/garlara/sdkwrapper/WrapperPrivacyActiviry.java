/*
 * Shows a consent dialog as soon as the activity is created and acts on the user's choice. Two red
 * clickable spans in the text open the agreement and privacy URLs from SDKWrapperConfig. Agreeing
 * stores false through SDKHelper.saveFirstRun, starts the SDK and closes this activity. Declining
 * stores true, finishes this activity and the registered current activity, then ends the process.
 */
package com.garlara.sdkwrapper;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class WrapperPrivacyActiviry extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showPrivacyDlg();
	}


	protected void showPrivacyDlg() {
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		// setCancelable(false) stops Back and outside taps from closing the dialog, so the two
		// buttons are the only way out.
		alertDialog.show();
		alertDialog.setCancelable(false);
		Window window = alertDialog.getWindow();
		if (window!=null) {
			window.setContentView(R.layout.wrapper_dialog_layout);
			window.setGravity(Gravity.CENTER);

			TextView contentView = window.findViewById(R.id.wrapper_dialog_tv_content);
			TextView cancelView = window.findViewById(R.id.wrapper_dialog_tv_cancel);
			TextView agreeView = window.findViewById(R.id.wrapper_dialog_tv_agree);

			SpannableStringBuilder str = new SpannableStringBuilder();
			str.append("感谢您使用我们游戏！\n我们非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们游戏前，请务必审慎阅读《用户协议》和《隐私政策》内额所有条款。\n");
			// The offsets 60–66 here and 67–73 below are fixed character positions in the text
			// appended above. Changing that text changes which characters are clickable.
			str.setSpan(new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					SDKHelper.openUrl(WrapperPrivacyActiviry.this,
							SDKWrapperConfig.getInstance().getAgreementUrl());
				}

				@Override
				public void updateDrawState(TextPaint ds) {
					super.updateDrawState(ds);
					ds.setColor(Color.RED);
					ds.setUnderlineText(false);
				}
			}, 60, 66, 0);

			str.setSpan(new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					SDKHelper.openUrl(WrapperPrivacyActiviry.this,
							SDKWrapperConfig.getInstance().getPrivacyUrl());
				}

				@Override
				public void updateDrawState(TextPaint ds) {
					super.updateDrawState(ds);
					ds.setColor(Color.RED);
					ds.setUnderlineText(false);
				}
			}, 67, 73, 0);

			// Without LinkMovementMethod, taps on the spans would not reach their onClick.
			contentView.setMovementMethod(LinkMovementMethod.getInstance());
			contentView.setText(str, TextView.BufferType.SPANNABLE);


			cancelView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SDKHelper.saveFirstRun(true);
					WrapperPrivacyActiviry.this.finish();
					// This activity never registers itself, so the current activity here is the
					// one registered before the dialog was shown.
					WrapperApplicationManager.getInstance().getCurrentActivity().finish();
					System.exit(0);
				}
			});

			agreeView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The SDK is started through SDKHelper here, not through SDKWrapper as in the
					// wrapper activities.
					SDKHelper.saveFirstRun(false);
					alertDialog.cancel();
					SDKHelper.initSDK();
					WrapperPrivacyActiviry.this.finish();
				}
			});
		}
	}
}
