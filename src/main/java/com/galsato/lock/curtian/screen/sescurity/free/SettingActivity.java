/*
 * Shows the lock-screen settings and keeps three private preference files in step with the widgets
 * on screen. onCreate reads the saved flags into the check boxes and the sound icon. After that,
 * user taps flow through onCheckedChanged and onClick, which write the flags back. The first time
 * either of the first two boxes is ticked, a setup activity opens. On later ticks the flag is
 * saved and turnOnOffLockScreen starts or stops LockService from both flags together. The sound
 * button flips the "sound" flag in two of the files at once.
 */
package com.galsato.lock.curtian.screen.sescurity.free;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

public class SettingActivity extends Activity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener{
	
	RelativeLayout rltopenscreen, psword, barview,slectthem, rstpsword, doorviw;

	CheckBox openscreenlock,lockchek2,check3;
	/**
	 * prefs is the "SettingPreference" file, which StartActivity also reads for "sound" and
	 * "selecttheme". pref1 and pref2 are the "check2" and "check3pref2" files.
	 */
	SharedPreferences prefs ,pref1,pref2,sp;
	Boolean mcheck1,mcheck2,mcheck3;
	int againCheck=0;
	ImageView sound;
	PublisherInterstitialAd interstitialAd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		
		sp=PreferenceManager.getDefaultSharedPreferences(this);
		
		prefs = getSharedPreferences("SettingPreference", MODE_PRIVATE);
		pref1 = getSharedPreferences("check2", MODE_PRIVATE);
		pref2 = getSharedPreferences("check3pref2", MODE_PRIVATE);
		barview = (RelativeLayout) findViewById(R.id.barview);
		rltopenscreen = (RelativeLayout) findViewById(R.id.openscreenlock);
		psword = (RelativeLayout) findViewById(R.id.password);
		
		openscreenlock = (CheckBox) findViewById(R.id.checkBox1);
		lockchek2 = (CheckBox) findViewById(R.id.checkBox2);
		check3 = (CheckBox) findViewById(R.id.checkBox3);
		rstpsword = (RelativeLayout) findViewById(R.id.reset);
		slectthem = (RelativeLayout) findViewById(R.id.themeselect);
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
		.build();
		mAdView.loadAd(adRequest);
		
		sound = (ImageView) findViewById(R.id.sound);
		sound.setOnClickListener(this);
		slectthem.setOnClickListener(this);
		rstpsword.setOnClickListener(this);
		doorviw = (RelativeLayout) findViewById(R.id.doorView);
		// The listeners are attached before the saved states are restored. setChecked calls
		// onCheckedChanged whenever the state actually changes, so restoring a stored true for box
		// 1 or 2 runs the same save and service logic as a user tap.
		openscreenlock.setOnCheckedChangeListener(this);
		lockchek2.setOnCheckedChangeListener(this);
		check3.setOnCheckedChangeListener(this);
		
		
		// Each flag defaults to false when nothing has been stored yet.
		mcheck3 = pref2.getBoolean("check3Pref2", false);
		check3.setChecked(mcheck3);
		mcheck2 = pref1.getBoolean("check2Pref1", false);
		lockchek2.setChecked(mcheck2);
		
		mcheck1 = prefs.getBoolean("checkboxPref", false);
		openscreenlock.setChecked(mcheck1);

		
		
		if (prefs.getBoolean("checkboxPref", false) == false) {
			openscreenlock.setChecked(false);
			

			
		} else {
			openscreenlock.setChecked(true);
		}
		
		// A stored false means sounds are enabled, so the "on" image is shown; StartActivity plays
		// its clips only while this flag is false.
		if (prefs.getBoolean("sound",true)== false){
			sound.setBackgroundResource(R.drawable.on);
					
		} else {
			sound.setBackgroundResource(R.drawable.off);
		}
		if (pref1.getBoolean("check2Pref1", false) == false) {
			lockchek2.setChecked(false);
					
			
		} else {
			lockchek2.setChecked(true);
		}
		if (pref1.getBoolean("sound", true) == false) {
			sound.setBackgroundResource(R.drawable.on);
					
			
		} else {
			sound.setBackgroundResource(R.drawable.off);
		}
		if (pref2.getBoolean("check3pref2", false) == false) {
			check3.setChecked(false);
					
			
		} else {
			check3.setChecked(true);
		}
		// This block runs last, so the icon ends up following the "sound" flag in the "check2"
		// file, whatever the earlier blocks chose.
		if (pref1.getBoolean("sound", true) == false) {
			sound.setBackgroundResource(R.drawable.on);
		} else {
			sound.setBackgroundResource(R.drawable.off);
		}
		
	}
	
	/**
	 * Only boxes 1 and 2 are handled; a change on checkBox3 falls through the switch and is not
	 * saved. Each box has its own first-use flag, "firstvalue" in prefs and "firstvalue2" in
	 * pref1, which separates the setup path from the plain save-and-toggle path.
	 */
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		switch (buttonView.getId())
		{
			case R.id.checkBox1: {
				if (prefs.getBoolean("firstvalue", false)) {
					SharedPreferences.Editor editor = prefs.edit();
					editor.putBoolean("checkboxPref", isChecked);
					editor.commit();
					// The flag is committed first because turnOnOffLockScreen reads it back from
					// the preferences to decide the service state.
					turnOnOffLockScreen();
				} else {
					// First use: MainActivity opens with "whichactivity" set to "1st", then the
					// box state and the first-use flag are stored. On this path the service is
					// neither started nor stopped.
					Intent i = new Intent(getApplicationContext(),
							MainActivity.class);
					i.putExtra("whichactivity", "1st");
					startActivity(i);
					SharedPreferences.Editor editor = prefs.edit();
					editor.putBoolean("checkboxPref", isChecked);
					editor.commit();
					SharedPreferences.Editor editor11 = prefs.edit();
					editor11.putBoolean("firstvalue", true);
					editor11.commit();
				}
				break;
			}
			case R.id.checkBox2: {
				// "firstvalue2" in "check2" marks that the lock screen has been shown once.
				if (pref1.getBoolean("firstvalue2", false)) {
					SharedPreferences.Editor edit = pref1.edit();
					edit.putBoolean("check2Pref1", isChecked);
					edit.commit();
					turnOnOffLockScreen();
				} else {
					// First use of box 2 opens StartActivity, the lock screen itself, instead of
					// MainActivity.
					Intent i = new Intent(getApplicationContext(),
							StartActivity.class);
					i.putExtra("whichactivity", "1st");
					startActivity(i);
					SharedPreferences.Editor editor = pref1.edit();
					editor.putBoolean("check2Pref1", isChecked);
					editor.commit();
					SharedPreferences.Editor edit = pref1.edit();
					edit.putBoolean("firstvalue2", true);
					edit.commit();
				}
				break;
			}
		}	
			
		
	}
	
	/**
	 * Both flags control the same LockService: it runs while either box is ticked and stops when
	 * both are clear.
	 */
	public void turnOnOffLockScreen() {
		if (prefs.getBoolean("checkboxPref", false) == true || pref1.getBoolean("check2Pref1", false) == true) {
			startService(new Intent(this, LockService.class));
		} else {
			stopService(new Intent(this, LockService.class));
		}
	}

	public void onResume()
	{
		super.onResume();
	}
	
	
	public void onBackPressed() {
		finish();
		
		super.onBackPressed();
	}
	public void onClick(View v) {
		switch(v.getId())
		{
		// Opens MainActivity with "2nd", which separates this launch from the first-use launch
		// that passes "1st".
		case R.id.reset: {
			Intent i = new Intent(getApplicationContext(),
					MainActivity.class);
			i.putExtra("whichactivity", "2nd");
			startActivity(i);
			
			break;
		}
		case R.id.themeselect:
		{
			Intent ii = new Intent(getApplicationContext(),
					Theme.class);
			startActivity(ii);
			
			break;
		}
		
		// Flips "sound" separately in prefs and in pref1, setting the icon each time, so the
		// second block decides the final image. Example: both files hold true, so both become
		// false and the icon shows "on".
		case R.id.sound:
		{
			SharedPreferences.Editor e;
			SharedPreferences.Editor e1;
			if (prefs.getBoolean("sound",true) == true) {
				
				sound.setBackgroundResource(R.drawable.on);
				 
				e = prefs.edit();
				e.putBoolean("sound", false);
				e.commit();
				
			} else {
				
				sound.setBackgroundResource(R.drawable.off);
				
				 e1 = prefs.edit();
				e1.putBoolean("sound", true);
				e1.commit();
				
				
			}
			
			if (pref1.getBoolean("sound", true) ==true) {
				
				sound.setBackgroundResource(R.drawable.on);
				 
				e = pref1.edit();
				e.putBoolean("sound", false);
				e.commit();
				
			} else {
				
				sound.setBackgroundResource(R.drawable.off);
				
				 e1 = pref1.edit();
				e1.putBoolean("sound", true);
				e1.commit();
				
			
				
				
			}
			break;
		}
		}
	
		
	
	}
	/**
	 * Creates an interstitial ad, starts loading it and shows it as soon as the listener reports
	 * it loaded.
	 */
	public void InterstitialAdmob() {
		interstitialAd = new PublisherInterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(
				R.string.interstitial_id));
		interstitialAd.loadAd(new PublisherAdRequest.Builder().build());

		interstitialAd.setAdListener(new AdListener() {
			public void onAdLoaded() {
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
			}
		});

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	
	
	
}
