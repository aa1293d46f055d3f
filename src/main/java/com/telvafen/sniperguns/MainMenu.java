/*
 * Runs the start menu: buttons open the rifle sections, preferences and statistics screens, two
 * buttons toggle hidden submenus of links, sharing and an offer wall, and a short load sound
 * plays. Advertising comes from a banner, an interstitial fetched in onCreate and displayed by a
 * countdown seven seconds after the activity starts, and an interstitial shown on back. The sound
 * player follows the lifecycle: it is paused in onPause, stopped in onStop, prepared again in
 * onRestart and started in onResume, then released in onDestroy.
 */
package com.telvafen.sniperguns;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appbrain.AdService;
import com.appbrain.AppBrain;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.millennialmedia.android.MMInterstitial;

import java.io.IOException;

public class MainMenu extends Activity {
	
	private Button play, options, shots, social, more, cat1, cat2, cat3, cat4, cat5;
	private TextView text;
	private Typeface font;
	private AdView adView;
	private MediaPlayer mediaPlayer;
	AudioManager audioManager; 
	int LOAD = 1;
	/**
	 * Only onFinish matters: after the full countdown the fetched interstitial is displayed, and
	 * ticks are ignored.
	 */
	class timer extends CountDownTimer
    {
        public timer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
         
        @Override
        public void onFinish() {
            mMInterstitial.display();
        }
         
        @Override
        public void onTick(long millisUntilFinished) { }
    }
	/**
	 * A 7000 ms countdown with 1000 ms ticks. It is started in onStart and cancelled in onStop, so
	 * the ad appears only if the menu stays started for seven seconds.
	 */
	timer timer = new timer(7000,1000);
	private MMInterstitial mMInterstitial;

	public void onCreate(Bundle savedInstanceState) {
       	super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_activity);
        adView = (AdView)this.findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
        // Fetched here so it can be ready by the time the countdown ends.
        mMInterstitial = new MMInterstitial(this);
        mMInterstitial.setApid("YOUR_MM_APID"); 
        mMInterstitial.fetch();
    	
        
  	   	AppBrain.init(this);
	    // Captured as final so the offer-wall listener below can use the same service.
	    final AdService ads = AppBrain.getAds();
        
	  	 //Import custom font
		 font = Typeface.createFromAsset(getAssets(),"fonts/armalite.ttf");
		 //Set Custom Font to the GUI
		 text = (TextView) findViewById(R.id.textView1);
		 text.setTypeface(font);
		 //Animate Header
		 Animation header = AnimationUtils.loadAnimation(this, R.anim.header);
		 text.startAnimation(header);
		 
		 final RelativeLayout plusSubmenu = (RelativeLayout) findViewById(R.id.plus_submenu);
		 // Both submenus start INVISIBLE; the toggles below treat any state other than VISIBLE as
		 // closed.
		 plusSubmenu.setVisibility(View.INVISIBLE);
		 
		 final RelativeLayout socialSubmenu = (RelativeLayout) findViewById(R.id.social_submenu);
		 socialSubmenu.setVisibility(View.INVISIBLE);
		 
		 //The volume buttons must adjust the music stream
		 audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		 // A muted music stream is raised to level 5, with flags 0 so no system volume UI appears,
		 // which keeps the menu sound audible.
		 if(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0)
			 audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,5,0);
		 setVolumeControlStream(AudioManager.STREAM_MUSIC);
		 
		 //Enable Play to open the rifle sections
		 play = (Button) findViewById(R.id.button1);
		 //Set custom font
		 play.setTypeface(font);
		 //Assign Action
		 play.setOnClickListener(new View.OnClickListener() {
			 	public void onClick(View v) {
			 		startActivity(new Intent(MainMenu.this, SectionActivity.class));
			 		overridePendingTransition(R.anim.fadeout, R.anim.fadein);
			    	 }
			 });
		 
		 //Enable Options Menu
		 options = (Button) findViewById(R.id.button2);
		 //set custom font
		 options.setTypeface(font);
		 //assign action
		 options.setOnClickListener(new View.OnClickListener() {
		 	public void onClick(View v) { 
		 		startActivity(new Intent(MainMenu.this, Preferences.class));
		 		overridePendingTransition(R.anim.fadeout, R.anim.fadein);
		    	}
		 });

		 //Enable Statistics Menu
		 shots = (Button) findViewById(R.id.button3);
		 //set custom font
		 shots.setTypeface(font);
		 //assign action
		 shots.setOnClickListener(new View.OnClickListener() {
		 	public void onClick(View v) { 
				startActivity(new Intent(MainMenu.this, Bullets.class));
				overridePendingTransition(R.anim.fadeout, R.anim.fadein);
		    	}
		 });
		
		 social = (Button) findViewById(R.id.button4);
		 social.setOnClickListener(new View.OnClickListener() {
			 	@SuppressWarnings("deprecation")
				public void onClick(View v) { 
			 		
					// Closing uses GONE, which also frees the submenu's layout space, unlike the
					// initial INVISIBLE.
					if (socialSubmenu.getVisibility() == View.VISIBLE) {
						// If the submenu is visible, close it.
						socialSubmenu.setVisibility(View.GONE);
			        } 
					else {
						// If the submenu is hidden, show it.
						socialSubmenu.setVisibility(View.VISIBLE);
			        }
			    	}
		 });
 
		 
		 //Enable plus submenu
		 more = (Button) findViewById(R.id.button5);
		 more.setOnClickListener(new View.OnClickListener() {
			 	@SuppressWarnings("deprecation")
				public void onClick(View v) { 
					if (plusSubmenu.getVisibility() == View.VISIBLE) {
						// If the submenu is visible, close it.
						plusSubmenu.setVisibility(View.GONE);
			        } 
					else {
						// If the submenu is hidden, show it.
						plusSubmenu.setVisibility(View.VISIBLE);
			        }
			    	}
		 });
	
		 //Publisher's other apps
		 cat1 = (Button) findViewById(R.id.category1);
		 cat1.setOnClickListener(new View.OnClickListener() {
			 	public void onClick(View v) { 
				    // Opens a store search listing the publisher's apps.
				    Intent more = new Intent(Intent.ACTION_VIEW,Uri.parse("market://search?q=pub:%22Example%20Studio%22"));
				    startActivity(more);
			           }
		 });
		 
		 //Enable Offerwall
		 cat2 = (Button) findViewById(R.id.category2);
		 cat2.setOnClickListener(new View.OnClickListener() {
			 	public void onClick(View v) { 
				    ads.showOfferWall(MainMenu.this);
			    	   }
		 });
		 
		 //Tell a friend
		 cat3 = (Button) findViewById(R.id.category3);
		 cat3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent sharingIntent = new Intent(Intent.ACTION_SEND);
					sharingIntent.setType("text/plain");
					sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
					sharingIntent.putExtra(Intent.EXTRA_TEXT, "Sniper Rifles free download - https://play.google.com/store/apps/details?id=com.telvafen.sniperguns");
					// The chooser lets the user pick the sharing app each time, with the app name
					// as the subject.
					startActivity(Intent.createChooser(sharingIntent, "Share with friends"));				
				}
			});
		 
		 //Google Plus
		   cat4 = (Button) findViewById(R.id.category4);
		   cat4.setOnClickListener(new View.OnClickListener() {
		 	public void onClick(View v) {
		 		Intent gplus = new Intent(Intent.ACTION_VIEW,Uri.parse("https://social.example/studio"));
		 		startActivity(gplus);		 		
		 	}
		   });
		   
		 //Facebook
		   cat5 = (Button) findViewById(R.id.category5);
		   cat5.setOnClickListener(new View.OnClickListener() {
		 	public void onClick(View v) {
		 		Intent fb = new Intent(Intent.ACTION_VIEW,Uri.parse("https://pages.example/studio"));
		 		startActivity(fb);		 		
		 	}
		   });
		
	    // create() returns an already prepared player, or null if creation failed.
	    mediaPlayer = MediaPlayer.create(MainMenu.this, R.raw.load);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			
			@Override
			public void onPrepared(MediaPlayer mp) {	
				mediaPlayer.setLooping(false);
				mediaPlayer.start();
			}
        });
		 // Starts the sound here too, in case the prepared listener does not fire.
		 if(mediaPlayer!=null) mediaPlayer.start();		 
		 
		 Rate.app_launched(this);
		 Recommend.app_launched(this);
	}
		 
public void onStart()
{
	super.onStart();
	// Restarts the full seven-second countdown on every start.
	timer.start();
}

@Override
public void onResume() {

    adView.resume();

    // On a return this runs after onRestart's prepare, because start needs a prepared player.
    if(mediaPlayer!=null) mediaPlayer.start();
    
    super.onResume();
}

@Override
public void onPause() {
    super.onPause();
    // pause keeps the playback position, and onResume continues from it.
    mediaPlayer.pause();
    adView.pause();
}

@Override
public void onStop() {
	super.onStop();
	// Cancelling keeps the interstitial from being displayed while the menu is not visible.
	timer.cancel();
	// After stop() the player cannot be started again until it is prepared: onRestart prepares it.
	mediaPlayer.stop();
	System.gc();
}

@Override
public void onRestart() {
	super.onRestart();
	try {
		// Puts the stopped player back into the prepared state before onStart and onResume run; a
		// failure is only printed.
		mediaPlayer.prepare();
	} catch (IOException e) {
		e.printStackTrace();
	}
}

@Override
public void onDestroy() {
	super.onDestroy();
	// Released and then nulled, so the null checks in onResume see it gone.
	mediaPlayer.release();
	mediaPlayer = null;
	if (adView != null) {
		adView.removeAllViews();
		adView.destroy();
	}
	System.gc();
}

//Control the exit by the user
@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back finishes the menu and asks the ad service for an interstitial; the event still goes
	    // to the superclass afterwards.
	    switch (keyCode) {
	    		case KeyEvent.KEYCODE_BACK:
	    			finish();
	    			System.gc();
	    			AppBrain.getAds().showInterstitial(this);
	    	}
	    return super.onKeyDown(keyCode, event);
	}
}
