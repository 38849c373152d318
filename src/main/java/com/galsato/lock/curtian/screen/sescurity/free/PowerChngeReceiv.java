/*
 * Updates a battery display from battery-change broadcasts: the level as text, plus a background
 * that is a static bet_1 to bet_10 image while not charging. While charging it shows the charging
 * icon and either bet_10 at 100% or the R.anim.movie animation. The three views come in through
 * the constructor, so the receiver only works while the screen that owns them exists.
 */
package com.galsato.lock.curtian.screen.sescurity.free;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PowerChngeReceiv extends BroadcastReceiver {
	private TextView tvPower;
	private RelativeLayout background;
	private ImageView charging;
	Context context;
	CountDownTimer object;
	private int[] imageArray = {R.drawable.bet_1, R.drawable.bet_2, R.drawable.bet_3, R.drawable.bet_4, R.drawable.bet_5, R.drawable.bet_6, R.drawable.bet_7, R.drawable.bet_8, R.drawable.bet_9, R.drawable.bet_10};
	public PowerChngeReceiv(TextView txt, RelativeLayout back_ground, ImageView image) {
		this.tvPower = txt;
		this.background = back_ground;
		this.charging = image;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		if ((intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED))) {
			int level = intent.getIntExtra("level", 0);
			String txt = "" + level + "%";
			// Updating "power" View Text with current battery level
			tvPower.setText(txt);
			// Maps the level to an index from 0 to 9. For example, 57 gives 5-1=4 (bet_5), 100
			// gives 9 (bet_10), and 0 to 19 all give 0 (bet_1).
			int pos = ((level / 10) >0) ? ((level / 10)-1) : (level / 10);
			if(PowerUtil.isConnected(context)){
				charging.setVisibility(View.VISIBLE);
				if(level==100)
				{
					background.setBackgroundResource(R.drawable.bet_10);
				}
				else{
					animationFunction();
				}
			}
			else{
				charging.setVisibility(View.GONE);
				background.setBackgroundResource(imageArray[pos]);
			}
		}
	}
	void animationFunction(){
		background.setBackgroundResource(R.anim.movie);
		AnimationDrawable anim = (AnimationDrawable) background.getBackground();
        anim.start();
	}
	
}
