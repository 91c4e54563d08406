/*
 * Covers a first start and then a restart: it waits for a positive uid, checks that the user saved
 * under SO_USER carries that uid and a uuid the server accepts as a token, then saves last and
 * best scores, restarts, and expects the start window to show them under the same uuid.
 */
package cn.torlefen.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cn.bravelin.engine.storage.SharedObject;
import cn.torlefen.c2.vo.OUser;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void firstStartCreatesTheRoleSilentlyAndTheStartWindowShowsTheSavedScores() throws Exception {
		Play play = Play.start();
		play.until(() -> DataCenter.instance.user.uid > 0);
		OUser saved = new OUser();
		// Reading SO_USER back shows the role was written to storage, not only held in DataCenter.
		saved.unserialize(SharedObject.getString("SO_USER"));
		assertNotNull(saved.uuid);
		assertEquals(DataCenter.instance.user.uid, saved.uid);
		// With isTopOrMe set, the server code answers status 1 for a token it does not know, so
		// status 0 shows the saved uuid is registered.
		JSONObject known = Play.ask("/rank/getList", new JSONObject().put("token", saved.uuid).put("isTopOrMe", true));
		assertEquals(0, known.getInt("status"));
		// No score has been saved yet, so the start window shows 0.
		assertEquals("0", play.text("txtScore"));

		// The scores go through saveUser before the restart, so the checks after it see what was
		// stored.
		DataCenter.instance.user.lastScore = 120;
		DataCenter.instance.user.bestScore = 340;
		DataCenter.instance.saveUser();
		play = play.restart();
		assertEquals("120", play.text("txtScore"));
		assertEquals("340", play.text("txtBestScore"));
		// The uuid is unchanged after the restart, so the stored role is reused.
		assertEquals(saved.uuid, DataCenter.instance.user.uuid);
		assertTrue(play.window().isVisible());
	}
}
