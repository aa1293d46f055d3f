package com.telvafen.sniperguns;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * Counts the launches and, on the one that reaches LAUNCHES_UNTIL_PROMPT, asks the user to recommend
 * the app to friends, once. The number is no multiple of Rate's, so the two never ask on the same
 * launch.
 */
public class Recommend {

	private final static int LAUNCHES_UNTIL_PROMPT = 8;

	public static void app_launched(final Context context) {
		// This is a separate prefs file, so this count runs independently of Rate's even though
		// the key is the same.
		final SharedPreferences prefs = context.getSharedPreferences("recommend", 0);
		long launches = prefs.getLong("launch_count", 0) + 1;
		prefs.edit().putLong("launch_count", launches).commit();
		// No button resets this count, so whatever the user picks on launch 8, the later launches
		// 9, 10 and on never prompt again.
		if (launches != LAUNCHES_UNTIL_PROMPT)
			return;

		new AlertDialog.Builder(context)
			.setTitle(R.string.app_name)
			.setMessage("Do you like " + context.getString(R.string.app_name) + "? Recommend it to your friends!")
			.setPositiveButton("Share", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					Intent sharingIntent = new Intent(Intent.ACTION_SEND);
					sharingIntent.setType("text/plain");
					sharingIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
					sharingIntent.putExtra(Intent.EXTRA_TEXT, "Sniper Rifles free download - https://play.google.com/store/apps/details?id=com.telvafen.sniperguns");
					// The chooser wraps the send intent, so the user picks the target app.
					context.startActivity(Intent.createChooser(sharingIntent, "Share with friends"));
				}
			})
			.setNegativeButton("No thanks", null)
			.show();
	}
}
