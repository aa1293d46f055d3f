/*
 * Shows per-rifle shot counts and total play time, read from an encrypted statistics file.
 * onCreate loads the JSON through getStatistics, which needs both the key file and the data file.
 * decrypt reads the key with readFromFile and then decrypts the data bytes. The time entry becomes
 * a clock label and is removed; the remaining keys are numeric rifle ids, turned into rows sorted
 * by shots, and each name row swaps the preview image when tapped. Back finishes the activity and
 * shows an interstitial ad if one has loaded.
 */
package com.telvafen.sniperguns;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

import org.json.JSONObject;

public class Bullets extends Activity {

    private ImageView statsGunPreview;
    private RelativeLayout menuLayout;
    private Typeface font;
    /**
     * Requested in onCreate; shown on back only when isLoaded reports it ready.
     */
    private InterstitialAd interstitial;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	setContentView(R.layout.bullets_activity);
    	
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_ID");
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
    	
    	statsGunPreview =  (ImageView)findViewById(R.id.statsGunPreview);
    	menuLayout = (RelativeLayout)findViewById(R.id.relativeLayout);
    	
    	// Local holder for one JSON entry: the numeric rifle key as a string and its bullet count.
    	class Stats
    	{
    		String gunname="";
    		int bullets=0;
    	}
    	
    	try
	    {
    		//Show statistics in the GUI
	    	JSONObject stats = getStatistics();
	    	// An empty object comes back when either file is missing; the user is told to play
	    	// first and the activity is asked to finish.
	    	if(stats.length() == 0)
			{
	    		Toast.makeText(getApplicationContext(), "Play & Shoot first", Toast.LENGTH_SHORT).show();
	    		finish();
			}
	    	
	    	int time = stats.getInt("time");
			// The total is in seconds: 3725 gives 5 s, 2 min and 1 h, so the label reads 1h:2m:5s.
			// Hours are taken mod 24, so 90000 s also shows as 1h:0m:0s.
			int sec = time%60;
			int min = (time/60)%60;
			int hr = (time/3600)%24;
	    	
	    	TextView idtime = (TextView)findViewById(R.id.statsTime);
			idtime.setText(Integer.toString(hr)+"h:"+Integer.toString(min)+"m:"+Integer.toString(sec)+"s");
	    	// Removed so that every key left is a rifle id; otherwise the parseInt on each name
	    	// below would fail on this key.
	    	stats.remove("time");
	    	
	    	List<Stats> statsList = new ArrayList<Stats>();
	    	for(int x=0; x<stats.length(); x++)
			{
	    		Stats gunStats = new Stats();
		    	// names() gives the keys in no set order; the two sorts below fix the display
		    	// order.
		    	gunStats.gunname = stats.names().get(x).toString();
		    	gunStats.bullets = stats.getInt(stats.names().get(x).toString());
		    	statsList.add(gunStats);
	    	}

	    	// Two passes: first by display name, then by shot count descending. Collections.sort
	    	// is stable, so rifles with equal counts keep the name order; counts 40, 12, 12 list
	    	// the 40 first and the two 12s alphabetically.
	    	Collections.sort(statsList, new Comparator<Stats>() {
    	        @Override
    	        public int compare(Stats first, Stats second)
    	        {
    	            return convertGunNameToFriendlyRead(first.gunname).compareToIgnoreCase(convertGunNameToFriendlyRead(second.gunname));
    	        }
    	    });
	    	
	    	Collections.sort(statsList, new Comparator<Stats>() {
    	        @Override
    	        public int compare(Stats first, Stats second)
    	        {
    	            return (first.bullets == second.bullets) 	? 0 :
    	            		(first.bullets > second.bullets) 	? -1 : 1 ;
    	        }
    	    });
	    	
	    	for(int x=0; x<statsList.size(); x++)
			{
	    		//Print gun name
	    		TextView guns = new TextView(this);
	    		String gunname = statsList.get(x).gunname;
    			guns.setText(convertGunNameToFriendlyRead(gunname));
    			// The tag carries the drawable base name for the click listener. parseInt throws
    			// on a non-numeric key, which ends the loop in the catch below.
    			guns.setTag(getImageName(Integer.parseInt(gunname)));
    			guns.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// Resolves the tag name to a drawable id at click time; getIdentifier
						// returns 0 when no drawable has that name.
						int id = getResources().getIdentifier((String)v.getTag(), "drawable", getApplicationContext().getPackageName());
						statsGunPreview.setImageResource(id);
					}
    			});
    			guns.setGravity(Gravity.RIGHT);
    			
    			
	    		((LinearLayout)findViewById(R.id.weapon)).addView(guns);
	    		
	    		//print bullets fired
	    		TextView shots = new TextView(this);
	    		shots.setText(Integer.toString(statsList.get(x).bullets));
	    		shots.setGravity(Gravity.LEFT);
	    		((LinearLayout)findViewById(R.id.bullets)).addView(shots);
			
	    		// The top row, the most-fired rifle, fills the preview at start, using the
	    		// indicators_ prefixed drawable named by the raw numeric key.
	    		if(x==0)
				{
	    			statsGunPreview.setImageResource(
	    					getResources().getIdentifier("indicators_"+statsList.get(x).gunname, "drawable", getApplicationContext().getPackageName())
	    					);
				}
			}
	    	statsList.clear();
	    }
	    catch (Exception e){e.printStackTrace();}

		 
		 //Import custom font
		 font = Typeface.createFromAsset(getAssets(),"fonts/armalite.ttf");
		 //Set custom font to the elements inside the GUI
		 for(int x=0; x<menuLayout.getChildCount(); x++)
		       if(menuLayout.getChildAt(x) instanceof TextView)
		           ((TextView)menuLayout.getChildAt(x)).setTypeface(font);
		 //Set custom font to the elements inside the GUI
		 for(int x=0; x<((LinearLayout)findViewById(R.id.weapon)).getChildCount(); x++)
		       if(((LinearLayout)findViewById(R.id.weapon)).getChildAt(x) instanceof TextView)
		       {
		    	   ((TextView)((LinearLayout)findViewById(R.id.weapon)).getChildAt(x)).setTypeface(font);
		    	   ((TextView)((LinearLayout)findViewById(R.id.weapon)).getChildAt(x)).setShadowLayer(1.5f, -1.0f, 1.0f, Color.BLACK);
		       }
		 for(int x=0; x<((LinearLayout)findViewById(R.id.weapon)).getChildCount(); x++)
		       if(((LinearLayout)findViewById(R.id.bullets)).getChildAt(x) instanceof TextView)
		       {
		    	   ((TextView)((LinearLayout)findViewById(R.id.bullets)).getChildAt(x)).setTypeface(font);
		    	   ((TextView)((LinearLayout)findViewById(R.id.bullets)).getChildAt(x)).setShadowLayer(1.5f, -1.0f, 1.0f, Color.BLACK);
		       }
	}
    
    /**
     * Returns an empty object unless both the key file and the data file exist in getFilesDir(),
     * the directory that openFileInput reads.
     */
    private JSONObject getStatistics() throws Exception {
		File index = new File(getFilesDir(), "index.dat");
		File jsonFile = new File(getFilesDir(), "stats.dat");
		
		JSONObject json = new JSONObject();
		if(index.exists() && jsonFile.exists())
		{
			// readFromFile yields the deserialized byte array, or null if reading failed, since it
			// swallows its own read errors.
			byte[] jsonbyte	=	(byte[]) readFromFile("stats.dat");
			json			=	new JSONObject(decrypt(jsonbyte));
		}
		return json;
	}
    
    /**
     * Maps the numeric keys "0" to "18" to display names; any other string is returned unchanged.
     */
    String convertGunNameToFriendlyRead(String gunname)
	{
    	if(gunname.equals("0"))
    		gunname = "AS50";
    	else if(gunname.equals("1"))
    		gunname = "Barret 50";
    	else if(gunname.equals("2"))
    		gunname = "Dragunov";
    	else if(gunname.equals("3"))
    		gunname = "G3SG1";
    	else if(gunname.equals("4"))
    		gunname = "L118A";
    	else if(gunname.equals("5"))
    		gunname = "L96A1";
    	else if(gunname.equals("6"))
    		gunname = "M39";
    	else if(gunname.equals("7"))
    		gunname = "M40A5";
    	else if(gunname.equals("8"))
    		gunname = "M82A3";
    	else if(gunname.equals("9"))
    		gunname = "M98B";
    	else if(gunname.equals("10"))
    		gunname = "MK11";
    	else if(gunname.equals("11"))
    		gunname = "MSR";
    	else if(gunname.equals("12"))
    		gunname = "PSG1";
    	else if(gunname.equals("13"))
    		gunname = "RSASS";
    	else if(gunname.equals("14"))
    		gunname = "SKS";
    	else if(gunname.equals("15"))
    		gunname = "SSG08";
    	else if(gunname.equals("16"))
    		gunname = "SV98";
    	else if(gunname.equals("17"))
    		gunname = "SVD";
    	else if(gunname.equals("18"))
    		gunname = "WA2000";
    	
		return gunname;
	}
    
    /**
     * Maps ids 0 to 18 to lowercase drawable base names, in the same order as
     * convertGunNameToFriendlyRead. Other values fall back to their decimal text, so 25 gives
     * "25".
     */
    String getImageName(int position)
    {
		String image;
    	
    	switch(position)
		{
			case 0 : image = "as50";		break;
			case 1 : image = "barret50";	break;
			case 2 : image = "dragunov";	break;
			case 3 : image = "g3sg1";		break;
			case 4 : image = "l118a";		break;
			case 5 : image = "l96a1";		break;
			case 6 : image = "m39";			break;
			case 7 : image = "m40a5";		break;
			case 8 : image = "m82a3";		break;
			case 9 : image = "m98b";		break;
			case 10: image = "mk11";		break;
			case 11: image = "msr";			break;
			case 12: image = "psg1";		break;
			case 13: image = "rsass";		break;
			case 14: image = "sks";			break;
			case 15: image = "ssg08";		break;
			case 16: image = "sv98";		break;
			case 17: image = "svd";			break;
			case 18: image = "wa2000";		break;
			default: image = Integer.toString(position);
		}
		return image;
    }
    
	/**
	 * The key is the SecretKey object deserialized from index.dat. The decrypted bytes become text
	 * in the platform default charset, and any cipher error propagates to the catch in onCreate.
	 */
	private String decrypt(byte[] encrypted) throws Exception 
	{
		SecretKey keyIn = (SecretKey) readFromFile("index.dat");
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.DECRYPT_MODE, keyIn);
        return new String(cipher.doFinal(encrypted));
    }
	
	/**
	 * Deserializes one object from the app's private file. Any read error is printed and null is
	 * returned, while an error from close still propagates. Callers cast the result, so the file
	 * must hold the expected type.
	 */
	private Object readFromFile(String file) throws Exception
	{
		Object object = null;
		ObjectInputStream ois = null;
		FileInputStream fis = null;
	    try 
	    {			 
	    	fis = openFileInput(file);
	    	ois = new ObjectInputStream(fis);
	    	object = ois.readObject();
	    } 
	    catch (Exception e)
	    {
	    	e.printStackTrace();
	    } 
	    finally 
	    {
	    	if (ois != null)
	    		ois.close();
	    	if (fis != null)
	    		fis.close();
	    }
	    return object;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // The fade transition is set after finish() so it applies to this activity's exit; the
	    // interstitial appears only if its load has completed by now.
	    switch (keyCode) {
	    		case KeyEvent.KEYCODE_BACK:
	    			finish();
	    			System.gc();
	    			overridePendingTransition(R.anim.fadeout, R.anim.fadein);
	    			
                    if (interstitial.isLoaded())
                    {
                        interstitial.show();
                    }
	    			
	    			break;
	    }
	    return super.onKeyDown(keyCode, event);
	}
}
