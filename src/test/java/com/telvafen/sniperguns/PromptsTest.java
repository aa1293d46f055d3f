/*
 * Checks the launch-counted prompts of Rate and Recommend with Robolectric's dialog shadow. Each
 * test runs a prompt's app_launched on a plain activity and reads the dialog that the last call
 * opened.
 */
package com.telvafen.sniperguns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PromptsTest {

	private final Activity menu = Robolectric.buildActivity(Activity.class).setup().get();

	/** Calls appLaunched as often as MainMenu's launches would; gives the dialog of the last launch, after none before it. */
	private static AlertDialog launches(int times, Runnable appLaunched) {
		// Clears the remembered dialog, so a null below means no call in this run opened one.
		ShadowAlertDialog.reset();
		for (int i = 1; i < times; i++)
			appLaunched.run();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		appLaunched.run();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Dialog button clicks are posted to the main looper, so idling it runs the listener
		// before the test checks its effect.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void rateOpensTheStorePage() {
		AlertDialog rate = launches(5, () -> Rate.app_launched(menu));
		assertEquals("Sniper Rifles", shadowOf(rate).getTitle().toString());
		press(rate, AlertDialog.BUTTON_POSITIVE);
		Intent store = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.telvafen.sniperguns", store.getDataString());
	}

	@Test
	public void rateComesBackAfterLaterAndNeverAfterNoThanks() {
		// Later resets the count to 0, so launches 1 to 4 stay quiet and the fifth asks again.
		press(launches(5, () -> Rate.app_launched(menu)), AlertDialog.BUTTON_NEUTRAL);
		AlertDialog again = launches(5, () -> Rate.app_launched(menu));
		assertNotNull(again);
		press(again, AlertDialog.BUTTON_NEGATIVE);
		// No thanks leaves the count at 5, so the next 20 launches reach 6 to 25 and never match.
		assertNull(launches(20, () -> Rate.app_launched(menu)));
	}

	@Test
	public void recommendSharesTheAppOnce() {
		press(launches(8, () -> Recommend.app_launched(menu)), AlertDialog.BUTTON_POSITIVE);
		Intent chooser = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("Sniper Rifles", share.getStringExtra(Intent.EXTRA_SUBJECT));
		// After the prompt at 8 the count moves on to 9 through 28, so Recommend asks only once.
		assertNull(launches(20, () -> Recommend.app_launched(menu)));
	}
}
