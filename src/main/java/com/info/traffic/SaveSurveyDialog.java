package com.info.traffic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

/**
 * Closing dialog after a survey has been submitted: it thanks the user, and OK closes the survey
 * screen that opened it.
 */
public class SaveSurveyDialog extends Dialog {

	Context context;

	public SaveSurveyDialog(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.save_survey_dialog);
		setCancelable(false);
		Button btnOk = (Button) findViewById(R.id.btnOk);
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				((Activity) context).finish();
			}
		});
	}
}
