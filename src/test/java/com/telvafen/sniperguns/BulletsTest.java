/*
 * Drives the statistics screen through Robolectric. One test writes an encrypted stats file, then
 * checks the play time, the per-gun counts, the preview switch and the back key. The other writes
 * nothing and expects the screen to close.
 */
package com.telvafen.sniperguns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.ObjectOutputStream;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BulletsTest {

	/**
	 * Serialises one object into the app's private file of that name, where the screen under test
	 * is to find it.
	 */
	private static void write(String file, Object object) throws Exception {
		try (ObjectOutputStream out = new ObjectOutputStream(RuntimeEnvironment.getApplication().openFileOutput(file, Context.MODE_PRIVATE))) {
			out.writeObject(object);
		}
	}

	private static String text(LinearLayout column, int row) {
		return ((TextView) column.getChildAt(row)).getText().toString();
	}

	@Test
	public void statsShowTimeAndGunsByBulletsFired() throws Exception {
		// A fresh DES key seals the stats, and the key itself goes to index.dat so the screen can
		// open stats.dat.
		SecretKey key = KeyGenerator.getInstance("DES").generateKey();
		Cipher cipher = Cipher.getInstance("DES");
		cipher.init(Cipher.ENCRYPT_MODE, key);
		write("index.dat", key);
		// time 3725 seconds is 3600 + 120 + 5, hence 1h:2m:5s; the other keys are positions in the
		// gun list with their bullet counts.
		write("stats.dat", cipher.doFinal("{\"time\":3725,\"5\":40,\"0\":12,\"18\":12}".getBytes()));

		Bullets bullets = Robolectric.buildActivity(Bullets.class).setup().get();
		assertEquals("1h:2m:5s", ((TextView) bullets.findViewById(R.id.statsTime)).getText().toString());
		LinearLayout weapon = (LinearLayout) bullets.findViewById(R.id.weapon), count = (LinearLayout) bullets.findViewById(R.id.bullets);
		assertEquals(3, weapon.getChildCount());
		// Rows run by count, highest first: L96A1 (key 5) with 40, then the tie at 12 with AS50
		// (key 0) ahead of WA2000 (key 18).
		assertEquals("L96A1 40 AS50 12 WA2000 12", text(weapon, 0) + " " + text(count, 0) + " " + text(weapon, 1) + " "
				+ text(count, 1) + " " + text(weapon, 2) + " " + text(count, 2));
		ImageView preview = (ImageView) bullets.findViewById(R.id.statsGunPreview);
		assertEquals(R.drawable.indicators_5, shadowOf(preview.getDrawable()).getCreatedFromResId());
		// Clicking the third name row swaps the preview to that gun's picture.
		weapon.getChildAt(2).performClick();
		assertEquals(R.drawable.wa2000, shadowOf(preview.getDrawable()).getCreatedFromResId());

		bullets.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(bullets.isFinishing());
		assertEquals(R.anim.fadein, shadowOf(bullets).getPendingTransitionExitAnimationResourceId());
		assertTrue(MainMenuTest.logged("InterstitialAd", "show: YOUR_ADMOB_INTERSTITIAL_ID"));
	}

	@Test
	public void withoutStatsItAsksToPlayFirstAndCloses() {
		Bullets bullets = Robolectric.buildActivity(Bullets.class).setup().get();
		assertEquals("Play & Shoot first", ShadowToast.getTextOfLatestToast());
		assertTrue(bullets.isFinishing());
	}
}
