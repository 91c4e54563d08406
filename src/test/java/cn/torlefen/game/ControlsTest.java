/*
 * Checks the start window's controls and the app lifecycle on a game launched through Play. It
 * covers the sound and double toggles with their icons and saved state, the once-a-day share and
 * its event report, the back key across windows and during loading, pausing, and a hand-edited
 * saved profile. The click sound's plays counter, read through clicks(), is the shared probe for
 * whether a sound really played.
 */
package cn.torlefen.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import cn.bravelin.engine.LifecycleManager;
import cn.bravelin.engine.asset.AssetRegistry;
import cn.bravelin.engine.storage.SharedObject;
import cn.bravelin.engine.ui.ImageEntity;
import cn.torlefen.c2.layer.WinStartLayer;
import cn.torlefen.c2.vo.OUser;

import com.pelvenex.sdk.CeltAgent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ControlsTest {
	private static int clicks() {
		return ((org.andengine.audio.sound.a) AssetRegistry.get(GameAssets.SOUND_CLICK)).plays;
	}

	/**
	 * The third child of a button is an image whose texture source names the current icon.
	 */
	private static String icon(Play play, String button) {
		return ((ImageEntity) play.find(button).getChild(2)).textureRegion.getSource();
	}

	@Test
	public void soundDoubleAndFirstPayButtons() {
		Play play = Play.start();
		DataCenter game = DataCenter.instance;
		assertEquals("soundOn", icon(play, "btnSound"));
		play.tap("btnSound");
		assertFalse(game.user.hasSound);
		assertEquals("soundOff", icon(play, "btnSound"));
		// With sound off, tapping btnStat must leave the click count unchanged.
		int clicks = clicks();
		play.tap("btnStat");
		assertEquals(clicks, clicks());
		// Returning to the start window saves the user, so the stored profile already holds
		// hasSound false.
		play.tap("btnReturn");
		OUser saved = new OUser();
		saved.unserialize(SharedObject.getString("SO_USER"));
		assertFalse(saved.hasSound);
		play.tap("btnSound");
		assertEquals("soundOn", icon(play, "btnSound"));

		// Frame 0 is the idle double button. One tap plays a click, switches it to frame 3 and
		// shows icon_selected; a second tap switches both back.
		assertEquals(0, play.find("btnDouble").frame);
		play.tap("btnDouble");
		assertEquals(clicks + 1, clicks());
		assertEquals(3, play.find("btnDouble").frame);
		assertTrue(play.find("icon_selected").isVisible());
		play.tap("btnDouble");
		assertEquals(0, play.find("btnDouble").frame);
		assertFalse(play.find("icon_selected").isVisible());

		// After HAS_FIRST_PAY is set to 0, selecting the current style again must leave
		// btnFirstPay hidden.
		System.setProperty("HAS_FIRST_PAY", "0");
		game.selectStyle(game.user.styleId);
		assertFalse(play.find("btnFirstPay").isVisible());
		System.clearProperty("HAS_FIRST_PAY");
	}

	@Test
	public void shareOnceADayAndReportClicks() {
		Play play = Play.start();
		// Clearing the recorded events first means the click event found below came from this
		// test.
		CeltAgent.getInstance().events.clear();
		play.tap("btnQQ");
		assertTrue(DataCenter.instance.user.hasShare);
		assertTrue(CeltAgent.getInstance().sharedText.contains(DataCenter.instance.style.name));
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		// The restart stays on the same day, so the saved hasShare refuses a second share with the
		// daily-limit toast.
		play = play.restart();
		play.tap("btnQQ");
		assertEquals("每日只能分享一次", ShadowToast.getTextOfLatestToast());
		assertTrue(CeltAgent.getInstance().events.contains("EventClick_WinStart->btnQQ"));
	}

	/**
	 * Sends a full back press, key down then key up, and runs two 16 ms frames.
	 */
	private static void back(Play play) {
		play.main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		play.main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		play.frames(32);
	}

	@Test
	public void backReturnsToTheStartWindowThenQuitsOnTheSecondPress() {
		Play play = Play.start();
		// Each secondary window must close on back and return to the start window.
		for (String button : new String[] { "btnStat", "btnStyle", "btnRank" }) {
			play.tap(button);
			assertFalse(play.window() instanceof WinStartLayer);
			back(play);
			assertTrue(button, play.window() instanceof WinStartLayer);
		}
		// On the start window the first back shows the press-again toast and keeps the activity;
		// the second back finishes it.
		back(play);
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(play.main.isFinishing());
		back(play);
		assertTrue(play.main.isFinishing());
	}

	@Test
	public void backWhileLoadingAsksForASecondPressAndLoadingGoesOn() {
		// Builds the activities by hand, like Play.launch but without waiting, after diverting
		// AsyncTask work into the loading list so nothing loads yet.
		System.setProperty("SERVER_URL", Play.serverUrl());
		List<Runnable> loading = new ArrayList<>();
		ShadowPausedAsyncTask.overrideExecutor(loading::add);
		Play play = new Play();
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		play.controller = Robolectric.buildActivity(Main.class, shadowOf(start).getNextStartedActivity()).setup();
		play.main = play.controller.get();
		// With loading held back no window exists yet, and back must still ask for a second press
		// instead of quitting.
		assertNull(play.window());
		back(play);
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		// Running the held tasks afterwards must let loading finish into the start window despite
		// the earlier back press.
		loading.forEach(Runnable::run);
		play.until(() -> play.window() instanceof WinStartLayer);
	}

	@Test
	public void pausingStopsTheGameAndItsSounds() {
		Play play = Play.start();
		DataCenter game = DataCenter.instance;
		play.tap("btnPlay");
		// ball.middle.x is the moving value. It must stay the same over 500 ms while paused, and a
		// click played during the pause must not count.
		play.controller.pause();
		float angle = game.ball.middle.x;
		int clicks = clicks();
		LifecycleManager.getInstance().playSound(GameAssets.SOUND_CLICK);
		play.frames(500);
		assertEquals(angle, game.ball.middle.x, 0);
		assertEquals(clicks, clicks());
		// After resume, 100 ms of frames must move it, and the same click sound now counts once.
		play.controller.resume();
		play.frames(100);
		assertNotEquals(angle, game.ball.middle.x, 0);
		LifecycleManager.getInstance().playSound(GameAssets.SOUND_CLICK);
		assertEquals(clicks + 1, clicks());
	}

	@Test
	public void anEditedProfileReadsAsNone() {
		Play play = Play.start();
		play.until(() -> DataCenter.instance.user.uid > 0);
		String token = DataCenter.instance.user.uuid;
		// A saved bestScore of 500 must survive a plain restart before the stored string is
		// edited.
		DataCenter.instance.user.bestScore = 500;
		DataCenter.instance.saveUser();
		play = play.restart();
		assertEquals(500, DataCenter.instance.user.bestScore);
		SharedPreferences prefs = play.main.getSharedPreferences("SP", Context.MODE_PRIVATE);
		// Flips startPerfect from 0 to 1 inside the JSON stored under SO_USER in the SP
		// preferences. After the next launch the profile is expected to be dropped, with bestScore
		// back at 0 and a different uuid.
		prefs.edit().putString("SO_USER", prefs.getString("SO_USER", "").replace("\"startPerfect\":0", "\"startPerfect\":1")).commit();
		play.restart();
		assertEquals(0, DataCenter.instance.user.bestScore);
		assertNotEquals(token, DataCenter.instance.user.uuid);
	}
}
