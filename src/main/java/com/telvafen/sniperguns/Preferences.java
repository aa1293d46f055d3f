/*
 * Shows the settings screen built from the preferences XML, writing its default values on first
 * use. Three entries are wired: two open web pages and one opens the offer wall. Back finishes the
 * screen with a fade and shows an interstitial ad if it has finished loading.
 */
package com.telvafen.sniperguns;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import com.appbrain.AdService;
import com.appbrain.AppBrain;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Preferences extends PreferenceActivity {
	
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
    private InterstitialAd interstitial;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    addPreferencesFromResource(R.xml.preferences);
	    
	    interstitial = new InterstitialAd(this);
	    interstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_ID");
	    AdRequest adRequest = new AdRequest.Builder().build();
	    interstitial.loadAd(adRequest);
	    
	    // With readAgain set to false, the XML defaults are written only if they have not been
	    // applied before, so the user's choices are kept.
	    PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
        prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());    
        
	  	AppBrain.init(this);
	   	final AdService ads = AppBrain.getAds();

        // findPreference returns null for a key the XML lacks, so each key used here must be
        // defined there.
        Preference gplus = findPreference("gplus_pref");
        gplus.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
            	Intent gplus = new Intent(Intent.ACTION_VIEW,Uri.parse("https://social.example/studio"));
            	startActivity(gplus);
                // Returning true marks the click as handled.
                return true;
            }
        });
        
        Preference fb = findPreference("fb_pref");
        fb.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
            	Intent fb = new Intent(Intent.ACTION_VIEW,Uri.parse("https://pages.example/studio"));
            	startActivity(fb);
                return true;
            }
        });

        Preference games = findPreference("games_pref");
        games.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
            	 ads.showOfferWall(Preferences.this);
                return true;
            }
        });

	}
	

    @Override
    public void onStart() {
        super.onStart();
    }
    
	@Override
	public void onDestroy(){
	   System.gc();
	   super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    switch (keyCode) {
	    		case KeyEvent.KEYCODE_BACK:
	    			finish();
	    			System.gc();
	    			overridePendingTransition(R.anim.fadeout, R.anim.fadein);
                    // The ad loads asynchronously from onCreate; if it is not ready yet, the
                    // screen simply closes without it.
                    if (interstitial.isLoaded())
                    {
                        interstitial.show();
                    }
	    			break;
	    }
	    return super.onKeyDown(keyCode, event);
	}
}
