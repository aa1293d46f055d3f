package com.telvafen.sniperguns;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Counts the launches and, on the one that reaches LAUNCHES_UNTIL_PROMPT, asks the user to rate the
 * app. The count only grows past it, so Rate and No thanks end the prompt for good.
 */
public class Rate {

	private final static int LAUNCHES_UNTIL_PROMPT = 5;

	public static void app_launched(final Context context) {
		// Mode 0 is MODE_PRIVATE. The file name "rate" keeps this count apart from Recommend's,
		// which uses the same key in another file.
		final SharedPreferences prefs = context.getSharedPreferences("rate", 0);
		// On the first launch nothing is stored, so the count starts at 1.
		long launches = prefs.getLong("launch_count", 0) + 1;
		// The count is saved before the check, so every launch counts, including the one that
		// prompts.
		prefs.edit().putLong("launch_count", launches).commit();
		// Only exact equality prompts. After launch 5 the count goes 6, 7 and on, so only a reset
		// by Later can bring it back to 5.
		if (launches != LAUNCHES_UNTIL_PROMPT)
			return;

		new AlertDialog.Builder(context)
			.setTitle(R.string.app_name)
			.setMessage("If you enjoy " + context.getString(R.string.app_name) + ", please take a moment to rate it. Thanks for your support!")
			.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
				}
			})
			// Later starts the count again, so the prompt comes back after as many launches more.
			.setNeutralButton("Later", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					prefs.edit().putLong("launch_count", 0).commit();
				}
			})
			.setNegativeButton("No thanks", null)
			.show();
	}
}
