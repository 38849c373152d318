/*
 * Lets the user set a four-slider lock combination, either fresh when launched with
 * "whichactivity" of "1st" or, with "2nd", only after entering the stored old one. The combination
 * is saved under the keys firstSeekBar to fourSeekBar in "AUTHENTICATION_FILE_NAME".
 * onProgressChanged keeps valueofseekBar in step with every slider move. The lockButton click
 * handler steps through confirming, oldCodeMatched and recordNewCode, comparing entries against
 * matchvalueofseekBar. onCreate also loads a banner ad and an interstitial, applies the curtain
 * theme from "SettingPreference", and, when the lock is enabled, starts LockService and closes the
 * screen once a call goes off hook; onDestroy releases the sound player and the call listener.
 */
package com.galsato.lock.curtian.screen.sescurity.free;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import java.util.Random;

public class MainActivity extends Activity implements
        SeekBar.OnSeekBarChangeListener {

    /**
     * Created and loaded in InterstitialAdmob and shown from that method's own load callback.
     */
    PublisherInterstitialAd interstitialAd;
    int value = 0;
    Random random;
    /**
     * In the "2nd" flow, set once the old combination has been entered correctly; after that,
     * clicks record and confirm the new code instead.
     */
    boolean oldCodeMatched;
    SharedPreferences preferences;
    SharedPreferences prefs;
    SharedPreferences pref1;
    /**
     * Latest progress of each slider, indexes 0 to 3 for first to fourth; onProgressChanged
     * updates it on every change, including the resets to 0, and these are the values saved.
     */
    int[] valueofseekBar = new int[4];
    /**
     * The combination an entry is compared against: the first entry of a new code, or in the "2nd"
     * flow first the stored old code.
     */
    int[] matchvalueofseekBar = new int[4];
    SeekBar firstSeekBar, secondSeekBar, thirldSeekBar, fourSeekBar;
    TextView lockButton;
    TextView messageView;
    Bundle extras;
    String whichActivity;
    /**
     * Used by the "1st" flow: false while waiting for the first entry, true while waiting for its
     * confirmation.
     */
    boolean confirming;
    /**
     * Used by the "2nd" flow: true when the next click should record the first entry of the new
     * code rather than check a confirmation.
     */
    boolean recordNewCode;
    MediaPlayer mediaPlayer;
    /**
     * Stays null unless the listener was registered; onDestroy relies on that to decide whether to
     * unregister.
     */
    StateListener phoneStateListener;

    ImageView newdoor;
    @SuppressLint("WorldWriteableFiles")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        InterstitialAdmob();
confirming=false;
        recordNewCode=false;
   preferences = getSharedPreferences("AUTHENTICATION_FILE_NAME", Context.MODE_PRIVATE);
   prefs = getSharedPreferences(
           "SettingPreference", Context.MODE_PRIVATE);
   pref1=getSharedPreferences("settingpref1",Context.MODE_PRIVATE);
        // Created once here and captured by the click listener; nothing is written until a
        // confirmed match commits it.
        SharedPreferences.Editor editor = preferences.edit();
             firstSeekBar=(SeekBar)findViewById(R.id.firstSeekBar);
              secondSeekBar=(SeekBar)findViewById(R.id.secondSeekBar);
              thirldSeekBar=(SeekBar)findViewById(R.id.thirldSeekBar);
              newdoor =(ImageView)findViewById(R.id.newdoor);
              fourSeekBar=(SeekBar)findViewById(R.id.fourSeekBar);
              // Played by onProgressChanged on every slider change and released in onDestroy.
              mediaPlayer=MediaPlayer.create(MainActivity.this, R.raw.click);
              extras =getIntent().getExtras();
   lockButton=(TextView)findViewById(R.id.imageView1);
   messageView=(TextView)findViewById(R.id.imageView3);
   // Without "whichactivity", whichActivity stays null and the lock button does nothing.
   if (extras != null) {
    whichActivity= extras.getString("whichactivity");
    oldCodeMatched=false;
    
    // Only "1st" skips the old-code check; any other value gets the old-password prompt, though
    // the click handler acts only on "1st" and "2nd".
    if("1st".equals(whichActivity))
    {
     messageView.setText("Please Enter the New\nLock Combination");  
    }
     else{
     messageView.setText("Please Enter the Old\nPassword Combination");   
     }
   }
   // Seeds from the current positions so a slider that is never moved still has its value in the
   // array.
   valueofseekBar[0]=firstSeekBar.getProgress();
   valueofseekBar[1]=secondSeekBar.getProgress();
   valueofseekBar[2]=thirldSeekBar.getProgress();
   valueofseekBar[3]=fourSeekBar.getProgress();

         firstSeekBar.setOnSeekBarChangeListener(this);  
         secondSeekBar.setOnSeekBarChangeListener(this);  
         thirldSeekBar.setOnSeekBarChangeListener(this);  
         fourSeekBar.setOnSeekBarChangeListener(this);  

         // selecttheme 1 to 6 picks curtan1 to curtan6; a missing key counts as 1, and any other
         // number leaves the image set by the layout.
         if(prefs.getInt("selecttheme", 1)==1)
         {
       newdoor.setImageResource(R.drawable.curtan1);          
         }
         else if(prefs.getInt("selecttheme", 1)==2)
         {
          newdoor.setImageResource(R.drawable.curtan2);            
         }
         else if(prefs.getInt("selecttheme", 1)==3)
         {
          newdoor.setImageResource(R.drawable.curtan3);           
         }
         else if(prefs.getInt("selecttheme", 1)==4)
         {
          newdoor.setImageResource(R.drawable.curtan4);             
         }
         else if(prefs.getInt("selecttheme", 1)==5)
         {
          newdoor.setImageResource(R.drawable.curtan5);            
         }
         else if(prefs.getInt("selecttheme", 1)==6)
         {
          newdoor.setImageResource(R.drawable.curtan6);           
         }
        
        // finish() does not return, so with a "kill" of 0 the rest of onCreate still runs,
        // including the service start and the click listener setup.
        if (getIntent() != null && getIntent().hasExtra("kill")) {
            if (getIntent().getExtras().getInt("kill") == 0)
                finish();
        }

        try {
            // Same key and default as the boot receiver, so a missing setting starts LockService.
            // Any exception here is caught and ignored, which can leave phoneStateListener null.
            if (prefs.getBoolean("checkboxPref", true)) {
                Intent intent = new Intent(this, LockService.class);
                startService(intent);

                phoneStateListener = new StateListener();
                TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

            }
        } catch (Exception e) {
        }
   
   
   lockButton.setOnClickListener(new View.OnClickListener() {
    
    @Override
    public void onClick(View v) {
     if("1st".equals(whichActivity))
     {
      if(!confirming){
      // First click of the "1st" flow: takes the current positions as the candidate and resets the
      // sliders for the confirmation entry.
      matchvalueofseekBar[0]=firstSeekBar.getProgress();
      matchvalueofseekBar[1]=secondSeekBar.getProgress();
      matchvalueofseekBar[2]=thirldSeekBar.getProgress();
      matchvalueofseekBar[3]=fourSeekBar.getProgress();
      
      firstSeekBar.setProgress(0);
      secondSeekBar.setProgress(0);
      thirldSeekBar.setProgress(0);
      fourSeekBar.setProgress(0);
      confirming=true;
      messageView.setText("Please Conform the New\nLock Combination");  
      }
       else{
        // All four must equal the candidate; for example candidate 3,7,0,5 against entry 3,7,0,4
        // fails and goes back to the first-entry step.
        if(( firstSeekBar.getProgress() == matchvalueofseekBar[0]) && (secondSeekBar.getProgress() == matchvalueofseekBar[1]) && (thirldSeekBar.getProgress() == matchvalueofseekBar[2]) && (fourSeekBar.getProgress() == matchvalueofseekBar[3]))
        {
         Toast.makeText(getApplicationContext(), "Password Match", Toast.LENGTH_SHORT).show();
         // valueofseekBar tracks the current positions, which equal the candidate at this point;
         // commit writes synchronously before finish closes the screen.
         editor.putInt("firstSeekBar", valueofseekBar[0]);
         editor.putInt("secondSeekBar", valueofseekBar[1]);
         editor.putInt("thirldSeekBar", valueofseekBar[2]);
         editor.putInt("fourSeekBar", valueofseekBar[3]);
         editor.commit();
         finish();
         
        }
        else{
         
         confirming=false;
         Toast.makeText(getApplicationContext(), "Password Not Match", Toast.LENGTH_SHORT).show();
          firstSeekBar.setProgress(0);
          secondSeekBar.setProgress(0);
          thirldSeekBar.setProgress(0);
          fourSeekBar.setProgress(0);
        }
       
       }
     }
     else if("2nd".equals(whichActivity))
     {
      if(!oldCodeMatched){
       // The stored code is reread on every attempt. The defaults are the array's current
       // contents, which start at 0, so when no code was ever stored an entry of all zeros passes.
       matchvalueofseekBar[0] =preferences.getInt("firstSeekBar", matchvalueofseekBar[0]);
          matchvalueofseekBar[1] =preferences.getInt("secondSeekBar", matchvalueofseekBar[1]);
          matchvalueofseekBar[2] =preferences.getInt("thirldSeekBar", matchvalueofseekBar[2]);
          matchvalueofseekBar[3] =preferences.getInt("fourSeekBar", matchvalueofseekBar[3]);
       if(( firstSeekBar.getProgress() == matchvalueofseekBar[0]) && (secondSeekBar.getProgress() == matchvalueofseekBar[1]) && (thirldSeekBar.getProgress() == matchvalueofseekBar[2]) && (fourSeekBar.getProgress() == matchvalueofseekBar[3]))
       {
        messageView.setText("Please Enter the New Lock\nCombination");   
        Toast.makeText(getApplicationContext(), "Match old password", Toast.LENGTH_SHORT).show();
        firstSeekBar.setProgress(0);
        secondSeekBar.setProgress(0);
        thirldSeekBar.setProgress(0);
        fourSeekBar.setProgress(0);

        // oldCodeMatched stays true for the rest of this screen's life, so the old code is asked
        // for only once.
        oldCodeMatched=true;
        recordNewCode=true;
       }
       else{
        // A wrong old code leaves the sliders where they are and the state unchanged, so the user
        // can adjust and try again.
        Toast.makeText(getApplicationContext(), "Old Password Not Match", Toast.LENGTH_SHORT).show();
       }
      }
      else if(oldCodeMatched){
       if(recordNewCode)
       {
        // First entry of the new code: saved as the candidate, then the sliders reset for
        // confirmation.
        matchvalueofseekBar[0]=firstSeekBar.getProgress();
        matchvalueofseekBar[1]=secondSeekBar.getProgress();
        matchvalueofseekBar[2]=thirldSeekBar.getProgress();
        matchvalueofseekBar[3]=fourSeekBar.getProgress();

        firstSeekBar.setProgress(0);
        secondSeekBar.setProgress(0);
        thirldSeekBar.setProgress(0);
        fourSeekBar.setProgress(0);

        recordNewCode=false;
        messageView.setText("Please Conform the New\nLock Combination");   
       }
       else{
       // Confirmation entry of the new code, compared slot by slot as in the "1st" flow.
       if(( firstSeekBar.getProgress() == matchvalueofseekBar[0]) && (secondSeekBar.getProgress() == matchvalueofseekBar[1]) && (thirldSeekBar.getProgress() == matchvalueofseekBar[2]) && (fourSeekBar.getProgress() == matchvalueofseekBar[3]))
       {
        Toast.makeText(getApplicationContext(), "Your New Combination Lock has been set", Toast.LENGTH_SHORT).show();
        // As in the "1st" flow, these current positions equal the confirmed candidate.
        editor.putInt("firstSeekBar", valueofseekBar[0]);
        editor.putInt("secondSeekBar", valueofseekBar[1]);
        editor.putInt("thirldSeekBar", valueofseekBar[2]);
        editor.putInt("fourSeekBar", valueofseekBar[3]);
        editor.commit();
        finish();
       
       }
       else{
        // Clears confirming, which this flow never reads; setting recordNewCode back to true makes
        // the next click record a new first entry.
        confirming=false;
        Toast.makeText(getApplicationContext(), "Password Not Match", Toast.LENGTH_SHORT).show();
         firstSeekBar.setProgress(0);
         secondSeekBar.setProgress(0);
         thirldSeekBar.setProgress(0);
         fourSeekBar.setProgress(0);
         
         recordNewCode=true;
       }
      }
     }
    }
    }
   });
        
   
  }
  
  /**
   * Closes the lock screen when a call goes off hook, that is, answered or dialled; the idle and
   * ringing states are ignored.
   */
  class StateListener extends PhoneStateListener
  {
   @Override
   public void onCallStateChanged(int state, String incomingNumber) {

    super.onCallStateChanged(state, incomingNumber);

    switch(state){
    case TelephonyManager.CALL_STATE_IDLE:
     break;
    case TelephonyManager.CALL_STATE_OFFHOOK:
        System.out.println("call Activity off hook");
        finish();
     break;
    case TelephonyManager.CALL_STATE_RINGING:
     break;
     default: break;
     }
    }
  }
  @Override
  public void onProgressChanged(SeekBar seekBar, int progress,
    boolean fromUser) {
     mediaPlayer.start();
     // One handler serves all four sliders and tells them apart by view id, so a slider with
     // another id is ignored.
     switch (seekBar.getId()) {

      case R.id.firstSeekBar:
       valueofseekBar[0]=progress;
       break;
      case R.id.secondSeekBar:
       valueofseekBar[1]=progress;
       break;
      case R.id.thirldSeekBar:
       valueofseekBar[2]=progress;
       break;
      case R.id.fourSeekBar:
       valueofseekBar[3]=progress;
       break;
      default:
       break;
      }

 }
 @Override
 public void onStartTrackingTouch(SeekBar seekBar) {
  
 }
 @Override
 public void onStopTrackingTouch(SeekBar seekBar) {
  
 }
    
    @Override
    public void onResume() {
     super.onResume();
    }

    @Override
    public void onBackPressed() {

     super.onBackPressed();
    }

    /**
     * The listener is unregistered with LISTEN_NONE only if it was created, since a disabled lock
     * or a caught exception leaves it null.
     */
    @Override
    protected void onDestroy() {
     super.onDestroy();
     mediaPlayer.release();
     if (phoneStateListener != null)
      ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
    }

 
    /**
     * The listener shows the ad as soon as it reports loaded, so the interstitial appears over the
     * lock screen whenever loading finishes.
     */
    public void InterstitialAdmob() {
     interstitialAd = new PublisherInterstitialAd(this);
     // Defined in res/values/strings.xml
     interstitialAd.setAdUnitId(getResources().getString(
       R.string.interstitial_id));
     PublisherAdRequest adRequest=new PublisherAdRequest.Builder().build();
     interstitialAd.loadAd(adRequest);
     interstitialAd.setAdListener(new AdListener() {
      @Override
      public void onAdLoaded() {
       if (interstitialAd.isLoaded()) {
        interstitialAd.show();
       }
      }
     });
    }

}
