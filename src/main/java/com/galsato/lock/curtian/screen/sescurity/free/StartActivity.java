/*
 * Runs the full-screen lock screen, unlocked by setting four seek bars to a stored code and then
 * touching the lock button. onCreate applies the chosen theme, loads the sounds and captures the
 * starting bar positions. It also registers clock and battery receivers, which onDestroy
 * unregisters by their flags. onProgressChanged keeps valueofseekBar current. onTouch compares
 * that array with the code stored in "AUTHENTICATION_FILE_NAME": a match runs the exit animation
 * and finishes, and a miss swings the button back. Back, keys, search and the menu are swallowed,
 * and onPause relaunches the activity when another package's task is on top.
 */
package com.galsato.lock.curtian.screen.sescurity.free;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import java.util.List;

public class StartActivity extends Activity implements SeekBar.OnSeekBarChangeListener,
		View.OnTouchListener {
	SeekBar seekbar1, seeekbar2, seekbar3, seekbar4;
	/**
	 * Current positions of the four bars, indexed in the same order as the stored code in
	 * matchvalueofseekBar.
	 */
	int[] valueofseekBar = new int[4];
	int[] matchvalueofseekBar = new int[4];
	ImageView lock, door, mylockview, screenLock, power;
	private TextView timetv ,powertv, datev;
	public Bitmap clockBitmap;
	SharedPreferences preferences, prefs;
	private RelativeLayout layout;
	RelativeLayout relscan, relnum;
	PublisherInterstitialAd interstitialAd;
	private TimeChangeReceiver timeChangeReceiver; 
	private PowerChngeReceiv powerChangeReceiver;
	public RelativeLayout battry,lokimage;
	RelativeLayout relativeLayout1;
	/**
	 * The two receiver flags are set right after each registerReceiver call, so onDestroy
	 * unregisters only what was actually registered.
	 */
	private boolean isPowerReceiverRegistered,isTimeReceiverRegistered, checkbox;
	Animation animMove;

	@SuppressLint({ "WorldWriteableFiles", "CutPasteId" })
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_start);
		

		door = (ImageView) findViewById(R.id.doorView);
		prefs = getSharedPreferences("SettingPreference", MODE_PRIVATE);
		screenLock = (ImageView) findViewById(R.id.openscreenLock);
		power = (ImageView) findViewById(R.id.power);
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		// "selecttheme" defaults to 1, which keeps the layout's own door image. Values 2 to 6 swap
		// in curtan2 to curtan6; for example, a stored 4 shows curtan4. Any value outside 1 to 6
		// leaves both images as laid out.
		if (prefs.getInt("selecttheme", 1) == 1) {
			screenLock.setImageResource(R.drawable.btn11);

		} else if (prefs.getInt("selecttheme", 1) == 2) {
			door.setImageResource(R.drawable.curtan2);
			screenLock.setImageResource(R.drawable.btn11);

		} else if (prefs.getInt("selecttheme", 1) == 3) {
			door.setImageResource(R.drawable.curtan3);
			screenLock.setImageResource(R.drawable.btn11);

		} else if (prefs.getInt("selecttheme", 1) == 4) {
			door.setImageResource(R.drawable.curtan4);
			screenLock.setImageResource(R.drawable.btn11);

		} else if (prefs.getInt("selecttheme", 1) == 5) {
			door.setImageResource(R.drawable.curtan5);
			screenLock.setImageResource(R.drawable.btn11);

		} else if (prefs.getInt("selecttheme", 1) == 6) {
			door.setImageResource(R.drawable.curtan6);
			screenLock.setImageResource(R.drawable.btn11);

		}

		// This file holds the unlock code under the keys "firstSeekBar", "secondSeekBar",
		// "thirldSeekBar" and "fourSeekBar", which onTouch reads back.
		preferences = getSharedPreferences("AUTHENTICATION_FILE_NAME",
				MODE_PRIVATE);

		layout = (RelativeLayout) findViewById(R.id.mylock);

		mylockview = (ImageView) findViewById(R.id.mylock1);
		clockBitmap = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.handle);
		screenLock.setOnTouchListener(this);
		// click plays on every bar move. doorlock plays on each touch of the lock button, and
		// creakingdoor when the unlock animation starts. The last two play only while the "sound"
		// flag is false. All three are released in onDestroy.
		mp1 = MediaPlayer.create(this, R.raw.click);
		mp2 = MediaPlayer.create(this, R.raw.doorlock);
		mp3 = MediaPlayer.create(this, R.raw.creakingdoor);

		seekbar1 = (SeekBar) findViewById(R.id.firstSeekBar);
		seeekbar2 = (SeekBar) findViewById(R.id.secondSeekBar);
		seekbar3 = (SeekBar) findViewById(R.id.thirldSeekBar);
		seekbar4 = (SeekBar) findViewById(R.id.fourSeekBar);

		seekbar1.setOnSeekBarChangeListener(this);
		seeekbar2.setOnSeekBarChangeListener(this);
		seekbar3.setOnSeekBarChangeListener(this);
		seekbar4.setOnSeekBarChangeListener(this);

		// The starting positions are captured so that touching the button before moving any bar
		// compares the positions from the layout.
		valueofseekBar[0] = seekbar1.getProgress();
		valueofseekBar[1] = seeekbar2.getProgress();
		valueofseekBar[2] = seekbar3.getProgress();
		valueofseekBar[3] = seekbar4.getProgress();
		
		timetv = (TextView) findViewById(R.id.tv_time);
		
		powertv = (TextView) findViewById(R.id.tv_power);
		datev = (TextView) findViewById(R.id.tv_date);
		battry = (RelativeLayout) findViewById(R.id.batteryImg);
		lokimage = (RelativeLayout) findViewById(R.id.batteryImg);
		Typeface timeTypeface = Typeface
				.createFromAsset(getAssets(), "abc.ttf");
		Typeface textTypeface = Typeface.createFromAsset(getAssets(),
				"VERDANA.TTF");
		timetv.setTypeface(timeTypeface);
		timetv.setTextColor(Color.CYAN);
		timetv.setTextSize(50);
		
		

		datev.setTypeface(textTypeface);
		datev.setTextSize(22);
		datev.setTextColor(Color.CYAN);
		powertv.setTypeface(textTypeface);
		powertv.setTextColor(Color.WHITE);
		powertv.setTextSize(22);
		powertv.setTypeface(textTypeface);
		powertv.setTextColor(Color.WHITE);
		powertv.setTextSize(22);
		 
		

		 // The system sends TIME_TICK once a minute, and only to receivers registered in code, so
		 // it is registered here at runtime.
		 IntentFilter timeTickFilter = new IntentFilter();
	     timeTickFilter.addAction("android.intent.action.TIME_TICK");
	     timeChangeReceiver = new TimeChangeReceiver(timetv, datev);
	     registerReceiver(this.timeChangeReceiver, timeTickFilter);
	     isTimeReceiverRegistered = true;
	     TimeAndDate timeAndDate = new TimeAndDate(timetv,datev);
	     timeAndDate.setTimeAndDate();
		 
		 // BATTERY_CHANGED is a sticky broadcast, so the receiver gets the last known battery
		 // state as soon as it is registered, without waiting for the next change.
		 IntentFilter batteryFilter = new IntentFilter();
	     batteryFilter.addAction("android.intent.action.BATTERY_CHANGED");
	     powerChangeReceiver = new PowerChngeReceiv(powertv, battry, power);
	     registerReceiver(this.powerChangeReceiver, batteryFilter); 
	     isPowerReceiverRegistered=true;
	}

	/**
	 * Runs for every progress change, whether or not it came from the user, and stores the new
	 * value in the bar's slot. Example: dragging the second bar to 7 sets valueofseekBar[1] to 7.
	 */
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

		mp1.start();
		switch (seekBar.getId()) {
		case R.id.firstSeekBar: {
			valueofseekBar[0] = progress;
			break;
		}
		case R.id.secondSeekBar: {
			valueofseekBar[1] = progress;
			break;
		}
		case R.id.thirldSeekBar: {
			valueofseekBar[2] = progress;
			break;
		}
		case R.id.fourSeekBar: {
			valueofseekBar[3] = progress;
			break;
		}
		}

	}
	
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	/**
	 * Asks for the single most recent task and returns true when that task's base activity belongs
	 * to another package. An empty list or any exception gives false, so on failure the lock
	 * screen is not relaunched.
	 */
	public boolean isApplicationSentToBackground(final Context context) {
		try {

			ActivityManager am = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> tasks = am
					.getRunningTasks(1);
			if (!tasks.isEmpty()) {
				ComponentName topActivity = tasks.get(0).baseActivity;
				if (!topActivity.getPackageName().equals(context.getPackageName())) {
					return true;
				}
			}
		} catch (Exception e) {
		}
		return false;
	}

	public void onPause() {
		// bring the lock screen back if another app has taken the foreground
		if (isApplicationSentToBackground(StartActivity.this)) {
			// The current instance finishes before a new one starts, so only one copy stays.
			// NO_ANIMATION keeps the swap from showing a transition.
			finish();
			Intent i = new Intent(getApplicationContext(), StartActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			startActivity(i);

		}

		super.onPause();

	}

	/**
	 * Returning true marks every key event sent to this activity as handled, so none reaches the
	 * default key handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (event.getKeyCode()) {

		}
		return true;
	}

	/**
	 * The body is empty and super is not called, so Back does nothing here.
	 */
	public void onBackPressed() {

	}

	/**
	 * Returning false here blocks the search request, and onMenuOpened below does the same for the
	 * options menu.
	 */
	public boolean onSearchRequested() {
		return false;
	}

	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		return false;
	}

	

	/**
	 * Created in onCreate and released in onDestroy, so they must not be used after the activity
	 * is destroyed.
	 */
	MediaPlayer mp1, mp2, mp3;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering a receiver that was never registered throws IllegalArgumentException,
		// which is why each call is guarded by its flag.
		if(this.isTimeReceiverRegistered)
		{
			unregisterReceiver(this.timeChangeReceiver);
		}
		
		if (this.isPowerReceiverRegistered)
		{
			unregisterReceiver(this.powerChangeReceiver);	
		}
		mp1.release();
		mp2.release();
		mp3.release();
	}

	/**
	 * Runs on each touch event the lock button delivers, with no filter on the event's action. It
	 * always returns false, so the event is not reported as consumed.
	 */
	public boolean onTouch(View v, MotionEvent event) {

		switch (v.getId()) {
		case R.id.openscreenLock: {
			try {

				// Shows the system wallpaper behind the lock view; any failure getting it is
				// ignored and the view keeps its current background.
				WallpaperManager wallpaperManager = WallpaperManager
						.getInstance(StartActivity.this);
				Drawable wallpaperDrawable = wallpaperManager.getDrawable();
				mylockview.setBackgroundDrawable(wallpaperDrawable);

			} catch (Exception e) {

			}

			// The stored code is reread on every touch. Each default is the array's current value,
			// which starts at 0, so with nothing stored the code is four zeros. Example: stored 3,
			// 0, 5, 9 matches only when the bars sit at 3, 0, 5 and 9.
			matchvalueofseekBar[0] = preferences.getInt("firstSeekBar",
					matchvalueofseekBar[0]);
			matchvalueofseekBar[1] = preferences.getInt("secondSeekBar",
					matchvalueofseekBar[1]);
			matchvalueofseekBar[2] = preferences.getInt("thirldSeekBar",
					matchvalueofseekBar[2]);
			matchvalueofseekBar[3] = preferences.getInt("fourSeekBar",
					matchvalueofseekBar[3]);

			if (prefs.getBoolean("sound", true) == false) {
				mp2.start();
			}

			// The button slides over 2500 ms at constant speed, and fillAfter keeps it at its end
			// position once the animation stops.
			Animation anim = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.moves);
			anim.setInterpolator(new LinearInterpolator());
			anim.setDuration(2500);
			anim.setFillEnabled(true);
			anim.setFillAfter(true);
			screenLock.startAnimation(anim);
			if (matchvalueofseekBar[0] == valueofseekBar[0]
					&& matchvalueofseekBar[1] == valueofseekBar[1]
					&& matchvalueofseekBar[2] == valueofseekBar[2]
					&& matchvalueofseekBar[3] == valueofseekBar[3]) {

				
				Toast.makeText(getApplicationContext(), "Password Match",
						Toast.LENGTH_SHORT).show();
				// On a match, the lock layout plays the exit animation. The creak sound starts
				// with it, and finish() runs when it ends, closing the lock screen.
				Animation animation = AnimationUtils.loadAnimation(this,
						R.anim.animation);
				animation.setAnimationListener(new Animation.AnimationListener() {

					public void onAnimationStart(Animation animation) {
						
						if (prefs.getBoolean("sound", true) == false) {
							mp3.start();
						}
					}

					public void onAnimationRepeat(Animation animation) {

					}

					public void onAnimationEnd(Animation animation) {
						finish();
					}
				});
				layout.startAnimation(animation);
				layout.setVisibility(View.GONE);
			}

			else {
				Toast.makeText(getApplicationContext(), "Password Not Match",
						Toast.LENGTH_SHORT).show();
				// Rotates the button from 30 degrees back to 0 over 500 ms, pivoting at x = 0 and
				// at 70% of its own height, as a swing-back on a wrong code.
				Animation in = new RotateAnimation(30, 0, RotateAnimation.ABSOLUTE, 0,
						Animation.RELATIVE_TO_SELF, 0.7F);
				in.setInterpolator(new LinearInterpolator());
				in.setDuration(500);
				in.setFillEnabled(true);
				in.setFillAfter(true);
				screenLock.startAnimation(in);
			}

			break;
		}

		}
		return false;
	}

	/**
	 * Creates an interstitial ad, loads it and shows it from the listener once loading reports
	 * success.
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

}
