/*
 * Robolectric tests that drive the running game through Play. They cover the tutorial manager
 * focusing buttons step by step, the memory overlay, the vibration helpers, file, preference and
 * asset handling, and the rising float text. Each test starts its own game with Play.start and
 * reads the scene from EngineManager. The tutorial test sets FteManager.instance and registers a
 * notification listener, and undoes both in finally so that later tests see neither.
 */
package cn.bravelin.engine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.net.Uri;
import android.os.Vibrator;

import cn.bravelin.engine.asset.AssetLoader;
import cn.bravelin.engine.asset.AssetRegistry;
import cn.bravelin.engine.core.NotificationCenter;
import cn.bravelin.engine.core.NotificationListener;
import cn.bravelin.engine.debug.MemoryOverlay;
import cn.bravelin.engine.storage.FileHelper;
import cn.bravelin.engine.storage.SharedObject;
import cn.bravelin.engine.ui.*;
import cn.bravelin.engine.utils.VibrateUtil;
import cn.torlefen.c2.layer.FloatTextLayer;
import cn.torlefen.c2.layer.WinStatLayer;
import cn.torlefen.game.DataCenter;
import cn.torlefen.game.Play;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.andengine.entity.a;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.b;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class InGameLibraryTest {
	/**
	 * Casts the i-th child of node to b and returns its text; it throws ClassCastException if that
	 * child is some other kind of node.
	 */
	static String text(a node, int i) {
		return ((b) node.j(i)).getText();
	}

	@Test
	public void tutorialFocusesEachRecordedButtonAndPassesOnlyItsClicks() {
		Play play = Play.start();
		Scene scene = EngineManager.getInstance().getSceneManager();
		KeyHandler win = play.window(), hint = new KeyHandler();
		TouchButton sound = (TouchButton) play.find("btnSound"), stat = (TouchButton) play.find("btnStat");
		ArrayList<FTERecord> records = new ArrayList<>();
		FteManager fte = new FteManager(records, hint);
		// Each record holds the key path that buildKey makes for one button, sound first, so the
		// tutorial is expected to focus sound and then stat.
		for (TouchButton button : new TouchButton[] { sound, stat }) {
			records.add(new FTERecord());
			records.get(records.size() - 1).buttonKey = fte.buildKey(button);
		}
		StringBuilder log = new StringBuilder();
		// Logs the type, then the record's index in records when data is an FTERecord or else the
		// data itself, then ";". For example, type -1001 with record 0 logs "-10010;".
		NotificationListener listener = (nt, data) -> log.append(nt).append(data instanceof FTERecord ? records.indexOf(data) : data).append(";");
		int[] types = { FteManager.EVENT_SHOW_HINT, FteManager.EVENT_HIDE_HINT, -2001 };
		for (int type : types)
			NotificationCenter.addListener(type, listener);
		FteManager.instance = fte;
		try {
			// The first update is expected to put the hint on the first recorded button, with the
			// hint's v() at half that button's width.
			fte.update(scene, 0);
			assertSame(sound, hint.s());
			assertEquals(sound.getWidth() * 0.5f, hint.v(), 0);
			boolean hadSound = DataCenter.instance.user.hasSound;
			// While sound is focused, tapping stat is expected to leave the open window as it was,
			// so the tap never reaches that button.
			play.tap("btnStat");
			assertSame(win, play.window());
			// Tapping the focused button is expected to go through, flipping hasSound, and then to
			// end the step and take the hint off.
			play.tap("btnSound");
			assertEquals(!hadSound, DataCenter.instance.user.hasSound);
			assertNull(hint.s());
			assertEquals(2, fte.getStep());
			// A new FteManager over the same records also reports 2, so progress is kept outside
			// the instance; SharedObject "fte" is checked to hold 2 at the end.
			assertEquals(2, new FteManager(records, new KeyHandler()).getStep());

			fte.update(scene, 0);
			assertSame(stat, hint.s());
			// After stat.c(false), two updates are expected to take the hint away; after
			// stat.c(true), one update is expected to put it back.
			stat.c(false);
			fte.update(scene, 0);
			fte.update(scene, 0);
			assertNull(hint.s());
			stat.c(true);
			fte.update(scene, 0);
			assertSame(stat, hint.s());
			fte.reset();
			// The expected order is: -1001 and -1002 for record 0; -2001 carrying FTE_1; then
			// -1001, -1002 and -1001 for record 1 as stat hides and comes back; and finally -1002
			// with null data from reset.
			assertEquals("-10010;-10020;-2001FTE_1;-10011;-10021;-10011;-1002null;", log.toString());
			assertFalse(fte.hasNextStep());
			assertEquals(2, SharedObject.getInt("fte"));
			assertNull("reset takes the hint off the button", hint.s());
			assertSame("reset leaves the focused button in its window", win, stat.s());
			// After reset, the stat tap is expected to open a WinStatLayer, so the tutorial no
			// longer blocks taps.
			play.tap("btnStat");
			assertTrue(play.window() instanceof WinStatLayer);
		} finally {
			// Cleanup runs even if an assertion fails, so later tests never see this FteManager or
			// the logging listener.
			FteManager.instance = null;
			for (int type : types)
				NotificationCenter.removeListener(type, listener);
		}
	}

	@Test
	public void memoryOverlayShowsFrameTimesAndRefreshesMemoryAndTheDeviceVibrates() {
		Play play = Play.start();
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		// 300L << 20 is 300 × 1,048,576 bytes, which the overlay is expected to show as "300m".
		info.availMem = 300L << 20;
		shadowOf(play.main.getSystemService(ActivityManager.class)).setMemoryInfo(info);
		MemoryOverlay overlay = new MemoryOverlay(0, 0, true);
		EngineManager.getInstance().getSceneManager().a(overlay);
		assertEquals("avm:", text(overlay, 11));
		assertEquals("300m", text(overlay, 12));
		// Child 10 is expected to hold a positive number followed by "m", and child 14 digits
		// followed by "k".
		assertTrue(Long.parseLong(text(overlay, 10).replace("m", "")) > 0);
		assertTrue(text(overlay, 14).matches("\\d+k"));
		info = new ActivityManager.MemoryInfo();
		info.availMem = 200L << 20;
		shadowOf(play.main.getSystemService(ActivityManager.class)).setMemoryInfo(info);
		// After 800 frames, child 2 is expected to read 16 and child 4 still 0. The memory text is
		// expected to still read 300m, even though the shadow now reports 200m.
		play.frames(800);
		assertEquals("16", text(overlay, 2));
		assertEquals("0", text(overlay, 4));
		assertEquals("300m", text(overlay, 12));
		// After 400 more frames, the memory text is expected to read 200m, and child 4 a value
		// between 55 and 70.
		play.frames(400);
		assertEquals("200m", text(overlay, 12));
		int fps = Integer.parseInt(text(overlay, 4));
		assertTrue("fps " + fps, fps > 55 && fps < 70);
		assertEquals("16", text(overlay, 6));
		assertEquals("16", text(overlay, 8));

		ShadowVibrator vibrator = shadowOf(play.main.getSystemService(Vibrator.class));
		// The shadow records the last vibration made, so vibrate2 with 200 is expected to leave
		// 200 ms there.
		VibrateUtil.vibrate2(play.main, 200);
		assertEquals(200, vibrator.getMilliseconds());
		// A true flag is expected to give repeat index 1, and false to give -1, which is Android's
		// value for playing a pattern only once.
		VibrateUtil.vibratePattern(play.main, new long[] { 0, 100, 50 }, true);
		assertArrayEquals(new long[] { 0, 100, 50 }, vibrator.getPattern());
		assertEquals(1, vibrator.getRepeat());
		VibrateUtil.vibratePattern(play.main, new long[] { 0, 100 }, false);
		assertEquals(-1, vibrator.getRepeat());
	}

	@Test
	public void filesPreferencesAndAssetsAreSavedReadAndRegistered() throws Exception {
		Play play = Play.start();
		File dir = play.main.getExternalFilesDir(null);
		// save.json must not exist yet, and readFile is expected to return null for a missing file
		// instead of throwing.
		assertFalse(FileHelper.fileExists("save.json"));
		assertNull(FileHelper.readFile("save.json"));
		// The second save overwrites the first, so reading the file back gives the saved object.
		assertTrue(FileHelper.saveFile("save.json", new JSONObject().put("name", "旧")));
		JSONObject saved = new JSONObject().put("name", "玩家").put("score", 12);
		assertTrue(FileHelper.saveFile("save.json", saved));
		assertTrue(FileHelper.fileExists("save.json"));
		assertEquals(saved.toString(), FileHelper.readFile("save.json").toString());
		// copyFile takes full paths, while the other FileHelper calls take names relative to the
		// external files directory.
		FileHelper.copyFile(dir + "/save.json", dir + "/copy.json");
		assertEquals(saved.toString(), FileHelper.readFile("copy.json").toString());
		// Copying a missing source is expected to create nothing and throw nothing.
		FileHelper.copyFile(dir + "/none.json", dir + "/copy2.json");
		assertFalse(FileHelper.fileExists("copy2.json"));
		// A file holding invalid JSON is expected to read as null, and saving into a missing
		// subdirectory to return false.
		Files.write(new File(dir, "bad.json").toPath(), "{oops".getBytes());
		assertNull(FileHelper.readFile("bad.json"));
		assertFalse(FileHelper.saveFile("no/such/dir.json", saved));

		// Once made canonical, the URI's path is expected to name the same file in the external
		// files directory.
		Uri uri = FileHelper.buildFileUri("save.json");
		assertEquals(new File(dir, "save.json"), new File(uri.getPath()).getCanonicalFile());
		// A texture loaded from the URI is registered under "photo"; a URI to a missing file is
		// expected to register nothing.
		AssetLoader.loadTextureFromUri("photo", uri);
		assertTrue(AssetRegistry.get("photo") instanceof org.andengine.opengl.texture.region.e);
		AssetLoader.loadTextureFromUri("gone", FileHelper.buildFileUri("none.png"));
		assertFalse(AssetRegistry.contains("gone"));
		// loadMusic returns the same object it registers under the asset path, or null for a
		// missing asset, which then stays unregistered.
		assertSame(AssetLoader.loadMusic("game123/sound/boom.mp3"), AssetRegistry.get("game123/sound/boom.mp3"));
		assertNull(AssetLoader.loadMusic("game123/sound/none.mp3"));
		assertFalse(AssetRegistry.contains("game123/sound/none.mp3"));
		String ring = "game123/particles/explodeRing.json";
		// The entry is removed first so that loadParticles really reads the file; the ring file's
		// count is expected to be 12.
		AssetRegistry.remove(ring);
		AssetLoader.loadParticles(ring);
		assertEquals(12, ((JSONObject) AssetRegistry.get(ring)).getInt("count"));
		AssetLoader.loadParticles("game123/particles/none.json");
		assertFalse(AssetRegistry.contains("game123/particles/none.json"));

		assertEquals(11564, SharedObject.checksum("ab"));
		SharedObject.setString("name", "ab");
		SharedObject.setBoolean("flag", true);
		assertEquals("ab", SharedObject.getString("name"));
		assertTrue(SharedObject.getBoolean("flag"));
		// Writing "name" straight into the "SP" preferences, after SharedObject stored it, is
		// expected to make getString return an empty string. A key SharedObject never wrote,
		// "free", is expected to read back as stored.
		play.main.getSharedPreferences("SP", 0).edit().putString("name", "ba").commit();
		assertEquals("", SharedObject.getString("name"));
		play.main.getSharedPreferences("SP", 0).edit().putString("free", "x").commit();
		assertEquals("x", SharedObject.getString("free"));
	}

	@Test
	public void floatTextRisesFromItsPointAndGoes() {
		Play play = Play.start();
		// Child 1 of the scene is expected to be the float text layer, and count marks the index
		// where new labels start.
		FloatTextLayer layer = (FloatTextLayer) EngineManager.getInstance().getSceneManager().j(1);
		int count = layer.S();
		FloatTextLayer.show("+10", 320, 500);
		b label = (b) layer.j(count);
		assertEquals("+10", label.getText());
		// Expected: v() plus half of e() gives 320, and w() plus half of g() gives 500, each to
		// within 0.001.
		assertEquals(320, label.v() + label.e() / 2, 1e-3);
		assertEquals(500, label.w() + label.g() / 2, 1e-3);
		float top = label.w();
		// After 496 frames, w() is expected to have dropped by 35, give or take 3.
		play.frames(496);
		assertEquals(top - 35, label.w(), 3);
		FloatTextLayer.show("完美", 100, 100);
		// After 528 more frames, only the second label is expected to remain: the child count is
		// one above the start and the first label's s() is null.
		play.frames(528);
		assertEquals(count + 1, layer.S());
		assertNull(label.s());
		// After 500 further frames, the second label is expected to be gone as well.
		play.frames(500);
		assertEquals(count, layer.S());
	}
}
