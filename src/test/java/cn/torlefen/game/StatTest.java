/*
 * Opens the stats window from the start window and back, then fills the user's stat counters and
 * reopens it. It checks each of the five rows: the title, today's value, the all-time value and
 * the colours taken from the current style.
 */
package cn.torlefen.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.bravelin.engine.ui.KeyHandler;
import cn.bravelin.engine.ui.TextLabel;
import cn.torlefen.c2.layer.WinStartLayer;
import cn.torlefen.c2.layer.WinStatLayer;
import cn.torlefen.c2.vo.OUserStat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatTest {
	/**
	 * Reads the text of the named child inside row entity stat_<row>, with rows counted from 0.
	 * value_0 holds the today figure and value_1 the total, as the expected rows below show.
	 */
	private static String row(Play play, int row, String name) {
		return ((TextLabel) play.find("stat_" + row).findChild(name)).getText();
	}

	@Test
	public void statsShowTodayAndAllTime() {
		Play play = Play.start();
		DataCenter game = DataCenter.instance;
		play.tap("btnStat");
		assertTrue(play.window() instanceof WinStatLayer);
		// With nothing played, rows 2 and 4 are ratios over zero games and must read 0.0.
		assertEquals("0.0", row(play, 2, "value_0"));
		assertEquals("0.0", row(play, 4, "value_1"));
		play.tap("btnReturn");
		assertTrue(play.window() instanceof WinStartLayer);

		// The counters change in memory while the window is closed, so reopening must rebuild the
		// rows from the current stat.
		OUserStat stat = game.user.stat;
		stat.played.today = 3;
		stat.played.total = 5;
		stat.bestScore.today = 200;
		stat.bestScore.total = 300;
		stat.score.today = 450;
		stat.score.total = 1000;
		stat.perfect.today = 5;
		stat.perfect.total = 9;
		play.tap("btnStat");
		// Averages divide score by games played (450/3 = 150.0, 1000/5 = 200.0). Perfect hits per
		// game show at most two decimals (5/3 = 1.67, 9/5 = 1.8).
		String[][] rows = { { "游戏次数", "3", "5" }, { "最佳得分", "200", "300" }, { "平均得分", "150.0", "200.0" },
				{ "完美撞击", "5", "9" }, { "完美撞击/每局", "1.67", "1.8" } };
		for (int i = 0; i < 5; i++) {
			assertEquals(rows[i][0], row(play, i, "txtTitle"));
			assertEquals(rows[i][1], row(play, i, "value_0"));
			assertEquals(rows[i][2], row(play, i, "value_1"));
			KeyHandler title = play.find("stat_" + i).findChild("txtTitle");
			// Titles take the style's me colour, and label_1 takes its target colour.
			assertEquals(game.style.me, title.getColor());
			assertEquals(game.style.target, play.find("stat_" + i).findChild("label_1").getColor());
		}
		assertEquals("数据统计", play.text("txtTitle"));
	}
}
