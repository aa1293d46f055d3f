/*
 * Runs the main menu through its whole life in one test: start-up sound, volume and banner, the
 * three screen buttons, the two submenus with their links, the timed interstitial and the back
 * key. Ad calls are checked through the log lines that the ad classes write.
 */
package com.telvafen.sniperguns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	/** Whether a stand-in logged this line: the call reached it. */
	static boolean logged(String tag, String msg) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			if (item.msg.equals(msg))
				return true;
		return false;
	}

	private Intent click(MainMenu menu, int button) {
		menu.findViewById(button).performClick();
		// Returns the intent the click started, or null if none; each call takes the next one off
		// Robolectric's queue.
		return shadowOf(menu).getNextStartedActivity();
	}

	@Test
	public void menuStartsAndEachButtonDoesItsJob() {
		// The host's part: media info, so that MediaPlayer.create gives a player.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
		MediaPlayer[] intro = new MediaPlayer[1];
		// Captures the player that the menu creates, so its playing state can be read.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> intro[0] = player);
		ActivityController<MainMenu> controller = Robolectric.buildActivity(MainMenu.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
		AudioManager audio = (AudioManager) controller.get().getSystemService(Context.AUDIO_SERVICE);
		// The music volume starts at 0 here, so the later check shows the menu raising it to 5.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
		MainMenu menu = controller.create().get();
		assertTrue(intro[0].isPlaying());
		assertNotNull(menu.findViewById(R.id.textView1).getAnimation());
		// The remaining lifecycle steps run after the first checks, which show the intro already
		// playing from create alone.
		controller.start().postCreate(null).resume().visible();

		assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertTrue(intro[0].isPlaying());
		assertTrue(logged("AdView", "loadAd: banner"));
		View social = menu.findViewById(R.id.social_submenu), plus = menu.findViewById(R.id.plus_submenu);
		assertNotEquals(View.VISIBLE, social.getVisibility());
		assertNotEquals(View.VISIBLE, plus.getVisibility());

		// The first three buttons each start one screen, checked by its class name.
		assertEquals(SectionActivity.class.getName(), click(menu, R.id.button1).getComponent().getClassName());
		assertEquals(Preferences.class.getName(), click(menu, R.id.button2).getComponent().getClassName());
		assertEquals(Bullets.class.getName(), click(menu, R.id.button3).getComponent().getClassName());

		// button4 toggles the social submenu: the first press shows it, the second hides it.
		menu.findViewById(R.id.button4).performClick();
		assertEquals(View.VISIBLE, social.getVisibility());
		assertEquals("https://social.example/studio", click(menu, R.id.category4).getDataString());
		assertEquals("https://pages.example/studio", click(menu, R.id.category5).getDataString());
		menu.findViewById(R.id.button4).performClick();
		assertNotEquals(View.VISIBLE, social.getVisibility());

		menu.findViewById(R.id.button5).performClick();
		assertEquals(View.VISIBLE, plus.getVisibility());
		Intent store = click(menu, R.id.category1);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://search?q=pub:%22Example%20Studio%22", store.getDataString());
		menu.findViewById(R.id.category2).performClick();
		assertTrue(logged("AppBrain", "showOfferWall"));
		// category3 starts a chooser, so the share intent sits inside it as EXTRA_INTENT.
		Intent share = click(menu, R.id.category3).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Sniper Rifles", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Sniper Rifles free download"));
		menu.findViewById(R.id.button5).performClick();
		assertNotEquals(View.VISIBLE, plus.getVisibility());

		// Moves the main looper seven seconds ahead, so the delayed MMInterstitial display comes
		// due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
		assertTrue(logged("MMInterstitial", "display: YOUR_MM_APID"));

		// Back finishes the menu and shows the AppBrain interstitial on the way out.
		menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(menu.isFinishing());
		assertTrue(logged("AppBrain", "showInterstitial"));
	}
}
