/*
 * Drives the ranking board end to end through Play against the local GameServer. The first test
 * creates a role through the name dialog, raises its score with a direct server call, switches
 * between the top list and the around-me list, and renames the role. The second test points
 * SERVER_URL at a closed port and then calls HttpClient.send directly. Static helpers fetch the
 * server's lists, read back the saved profile and compare the board's rows entry by entry. Every
 * wait goes through play.until so the Looper and the network threads keep moving.
 */
package cn.torlefen.c2.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;

import cn.bravelin.engine.net.HttpClient;
import cn.bravelin.engine.storage.SharedObject;
import cn.bravelin.engine.ui.ImageEntity;
import cn.bravelin.engine.ui.KeyHandler;
import cn.bravelin.engine.ui.TextLabel;
import cn.bravelin.engine.utils.ColorParser;
import cn.torlefen.c2.vo.OUser;
import cn.torlefen.game.DataCenter;
import cn.torlefen.game.Play;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RankTest {
	@Test
	public void boardCreatesTheRoleListsBothViewsAndRenames() throws Exception {
		Play play = Play.start();
		play.until(() -> DataCenter.instance.user.uid > 0);
		// Clearing uuid makes the board treat the player as having no role, so tapping btnRank
		// must open the creation dialog.
		DataCenter.instance.user.uuid = null;
		play.tap("btnRank");
		AlertDialog create = dialog(play, "创建用户");
		EditText input = (EditText) shadowOf(create).getView();
		// The field comes prefilled. A single space must be rejected with an input error while the
		// dialog stays open.
		assertFalse(input.getText().toString().isEmpty());
		input.setText(" ");
		click(play, create, AlertDialog.BUTTON_POSITIVE);
		assertEquals("输入无效", input.getError());
		assertTrue(create.isShowing());
		input.setText("阿甲");
		click(play, create, AlertDialog.BUTTON_POSITIVE);
		// Both must hold in the same check: the success toast is the latest one and rows(play).S()
		// is positive.
		play.until(() -> "创建用户成功".equals(ShadowToast.getTextOfLatestToast()) && rows(play).S() > 0);
		assertFalse(create.isShowing());
		// The profile stored under SO_USER must carry the new token, the uid assigned at start and
		// the typed name.
		OUser saved = saved();
		String token = saved.uuid;
		assertEquals(token, DataCenter.instance.user.uuid);
		assertEquals(DataCenter.instance.user.uid, saved.uid);
		assertEquals("阿甲", saved.name);
		assertRows(play, list(false));

		// One above the current leader's bestScore, so the player's result ranks first. For
		// example, a leader at 120 gives best 121.
		int best = list(false).getJSONObject(0).getInt("bestScore") + 1;
		// Posts the result straight to the server with the role's token, an md5 key over "c1"
		// followed by the score, and roleId 5, without playing a round.
		Play.ask("/rank/setResult", new JSONObject().put("token", token).put("key", ColorParser.md5("c1" + best))
				.put("result", new JSONObject().put("score", best).put("roleId", 5)));
		// Leaving and reopening the board forces a fresh top-list load that includes the new
		// score.
		play.tap("btnReturn");
		assertTrue(play.window() instanceof WinStartLayer);
		play.tap("btnRank");
		play.until(() -> rows(play).S() > 0);
		JSONArray top = list(false);
		assertRows(play, top);
		KeyHandler mine = (KeyHandler) rows(play).j(0);
		assertEquals("阿甲(我)", text(mine, "txtName"));
		assertEquals("" + best, text(mine, "txtScore"));
		// The posted roleId 5 must show as the playerDot_05 texture on the player's row.
		assertEquals("playerDot_05", ((ImageEntity) mine.findChild("spMe").j(0)).textureRegion.getSource());

		// The around-me list is fetched before tapping so that the wait below can compare against
		// its length.
		JSONArray around = list(true);
		play.tap("btnRankMe");
		play.until(() -> rows(play).S() == around.length());
		assertRows(play, around);
		// Only one of btnRankMe and btnRankTop is visible at a time, offering the list not
		// currently shown.
		assertFalse(play.find("btnRankMe").isVisible());
		assertTrue(play.find("btnRankTop").isVisible());
		play.tap("btnRankTop");
		play.until(() -> rows(play).S() == top.length());
		assertRows(play, top);
		assertTrue(play.find("btnRankMe").isVisible());

		play.tap("btnRename");
		AlertDialog rename = dialog(play, "修改用户名");
		assertEquals("阿甲", ((EditText) shadowOf(rename).getView()).getText().toString());
		// BUTTON_NEUTRAL leaves the rename dialog open, and BUTTON_NEGATIVE closes it without
		// touching the name.
		click(play, rename, AlertDialog.BUTTON_NEUTRAL);
		assertTrue(rename.isShowing());
		click(play, rename, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(rename.isShowing());
		assertEquals("阿甲", DataCenter.instance.user.name);
		// Snapshot of the toast count. Submitting the unchanged name below must close the dialog
		// without a toast, so only the real rename adds one.
		int toasts = ShadowToast.shownToastCount();
		play.tap("btnRename");
		rename = dialog(play, "修改用户名");
		click(play, rename, AlertDialog.BUTTON_POSITIVE);
		assertFalse(rename.isShowing());
		play.tap("btnRename");
		rename = dialog(play, "修改用户名");
		((EditText) shadowOf(rename).getView()).setText("阿乙");
		click(play, rename, AlertDialog.BUTTON_POSITIVE);
		play.until(() -> "阿乙".equals(DataCenter.instance.user.name) && "改名成功".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(rename.isShowing());
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		assertEquals("阿乙", saved().name);
		// The new name must reach the saved profile, the server's first entry and the board row,
		// and the row count must not change.
		assertEquals("阿乙", list(false).getJSONObject(0).getString("name"));
		assertEquals("阿乙(我)", text((KeyHandler) rows(play).j(0), "txtName"));
		assertEquals(top.length(), rows(play).S());
	}

	@Test
	public void withoutServerTheBoardWarnsAndHttpClientReportsEachStatus() throws Exception {
		Play play = Play.start();
		play.until(() -> DataCenter.instance.user.uid > 0);
		String closed;
		// Binding port 0 on loopback takes a free port. Closing the socket at once leaves a URL
		// whose port nobody listens on.
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			closed = "http://127.0.0.1:" + socket.getLocalPort();
		}
		// The property is restored in finally so a failing assertion can't leave the later steps
		// pointed at the closed port.
		System.setProperty("SERVER_URL", closed);
		try {
			play.tap("btnRank");
			play.until(() -> "网络异常，无法读取数据".equals(ShadowToast.getTextOfLatestToast()));
			// With the load failed, the board must show the network toast and keep rows(play).S()
			// at zero.
			assertEquals(0, rows(play).S());
		} finally {
			System.setProperty("SERVER_URL", Play.serverUrl());
		}

		// Expected results: status 0 with the same list that list(true) fetches; status 1 for
		// /usr/rename sent without a token; HttpClient.NO_CONNECTION and null data for the closed
		// port.
		Object[] ok = send(play, Play.serverUrl() + "/rank/getList",
				new JSONObject().put("token", DataCenter.instance.user.uuid).put("isTopOrMe", true));
		assertEquals(0, ok[0]);
		assertEquals(list(true).toString(), ((JSONObject) ok[1]).getJSONArray("list").toString());
		Object[] refused = send(play, Play.serverUrl() + "/usr/rename", new JSONObject().put("name", "无名"));
		assertEquals(1, refused[0]);
		Object[] down = send(play, closed + "/rank/getList", new JSONObject());
		assertEquals(HttpClient.NO_CONNECTION, down[0]);
		assertNull(down[1]);
	}

	/**
	 * Runs HttpClient.send and steps frames until the callback fires. The array lets the lambda
	 * write back: index 0 holds the boxed status and index 1 the data.
	 */
	static Object[] send(Play play, String url, JSONObject body) {
		Object[] reply = new Object[2];
		HttpClient.send(url, body, (status, data) -> {
			reply[0] = status;
			reply[1] = data;
		});
		play.until(() -> reply[0] != null);
		return reply;
	}

	/**
	 * Fetches the ranking straight from the server for the current token. mine true matches the
	 * list shown after btnRankMe, false the top list.
	 */
	static JSONArray list(boolean mine) throws Exception {
		return Play.ask("/rank/getList", new JSONObject().put("token", DataCenter.instance.user.uuid)
				.put("isTopOrMe", mine)).getJSONArray("list");
	}

	/**
	 * Reads the profile back from SharedObject storage rather than from DataCenter, so assertions
	 * see what was actually persisted.
	 */
	static OUser saved() {
		OUser user = new OUser();
		user.unserialize(SharedObject.getString("SO_USER"));
		return user;
	}

	/**
	 * The rows container is taken as board.j at index board.S() - 1, cast to KeyHandler.
	 */
	static KeyHandler rows(Play play) {
		BaseWindow board = play.window();
		return (KeyHandler) board.j(board.S() - 1);
	}

	static String text(KeyHandler row, String name) {
		return ((TextLabel) row.findChild(name)).getText();
	}

	/**
	 * Compares each row's rank, name and score text with the list entry at the same index. An
	 * entry with uid 0 is expected to show the player's current name plus (我) instead of its name
	 * field.
	 */
	static void assertRows(Play play, JSONArray list) throws Exception {
		KeyHandler rows = rows(play);
		assertEquals(list.length(), rows.S());
		for (int i = 0; i < list.length(); i++) {
			JSONObject item = list.getJSONObject(i);
			KeyHandler row = (KeyHandler) rows.j(i);
			assertEquals("" + item.getInt("rank"), text(row, "txtRank"));
			assertEquals(item.getInt("uid") == 0 ? DataCenter.instance.user.name + "(我)" : item.getString("name"), text(row, "txtName"));
			assertEquals("" + item.getInt("bestScore"), text(row, "txtScore"));
		}
	}

	/**
	 * Requires the latest dialog to be showing and to carry the given title, so a dialog left over
	 * from an earlier step is not taken for the new one.
	 */
	static AlertDialog dialog(Play play, String title) {
		play.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& title.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * frames(48) runs three 16 ms Looper steps, so the click handler and any UI it updates take
	 * effect before the caller asserts.
	 */
	static void click(Play play, AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		play.frames(48);
	}
}
