/*
 * Opens the preferences list and checks its three entries in order (two links and the offer wall),
 * then the back key with its fade animation and AdMob interstitial.
 */
package com.telvafen.sniperguns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

	@Test
	public void entriesOpenTheirPagesAndBackShowsTheInterstitial() {
		Preferences screen = Robolectric.buildActivity(Preferences.class).setup().get();
		ListView list = screen.getListView();
		// The list holds exactly three entries, and the clicks below cover each one.
		assertEquals(3, list.getCount());

		shadowOf(list).performItemClick(0);
		// Each click is read off at once, as getNextStartedActivity takes the started intents in
		// order.
		Intent page = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("https://social.example/studio", page.getDataString());
		shadowOf(list).performItemClick(1);
		assertEquals("https://pages.example/studio", shadowOf(screen).getNextStartedActivity().getDataString());
		// Entry 2 starts no activity; its effect shows only as the AppBrain log line.
		shadowOf(list).performItemClick(2);
		assertTrue(MainMenuTest.logged("AppBrain", "showOfferWall"));

		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(screen.isFinishing());
		assertEquals(R.anim.fadein, shadowOf(screen).getPendingTransitionExitAnimationResourceId());
		assertTrue(MainMenuTest.logged("InterstitialAd", "show: YOUR_ADMOB_INTERSTITIAL_ID"));
	}
}
