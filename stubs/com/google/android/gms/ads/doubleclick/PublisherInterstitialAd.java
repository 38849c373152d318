// Stand-in for Google Mobile Ads, which no package registry here serves: there is no ad server,
// so nothing loads, isLoaded is false and nothing is shown.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public class PublisherInterstitialAd {

	public PublisherInterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(PublisherAdRequest request) {
	}

	public void setAdListener(AdListener listener) {
	}

	public boolean isLoaded() {
		// Unlike the library, this never turns true after a load.
		return false;
	}

	public void show() {
	}
}
