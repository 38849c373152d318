// Stand-in for Google Mobile Ads, which no package registry here serves: a banner that loads no
// ad and shows a plain grey strip where the ad would be.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.LTGRAY);
	}

	/** There is no ad server: nothing is loaded. */
	public void loadAd(AdRequest request) {
	}
}
