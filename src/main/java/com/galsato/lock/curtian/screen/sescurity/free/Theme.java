/*
 * Records which of the six curtain views was touched as a 1-based number, then closes the screen.
 */
package com.galsato.lock.curtian.screen.sescurity.free;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

/**
 * Shows the six curtains; the one touched is stored as "selecttheme" (1 to 6) in
 * "SettingPreference", which StartActivity and MainActivity read.
 */
public class Theme extends Activity implements View.OnClickListener {
	int[] curtains = {R.id.curtain1, R.id.curtain2, R.id.curtain3, R.id.curtain4, R.id.curtain5, R.id.curtain6};
	SharedPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.theme);
		prefs = getSharedPreferences("SettingPreference", MODE_PRIVATE);
		for (int id : curtains) {
			findViewById(id).setOnClickListener(this);
		}
	}

	public void onClick(View v) {
		// Index i in curtains maps to the stored value i + 1, so touching curtain3 (index 2) saves
		// 3. A click on any other view matches nothing and leaves both the preference and the
		// screen as they were.
		for (int i = 0; i < curtains.length; i++) {
			if (v.getId() == curtains[i]) {
				SharedPreferences.Editor editor = prefs.edit();
				editor.putInt("selecttheme", i + 1);
				editor.commit();
				finish();
			}
		}
	}
}
