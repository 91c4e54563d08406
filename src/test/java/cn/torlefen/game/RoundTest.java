/*
 * Plays rounds through Play and checks scoring, sounds, promos, missions, revive and the daily
 * reset against DataCenter. Launches are timed with offCentre so each one lands in a chosen band.
 * Below 30 gives a perfect hit, 45 to 75 a hit worth the base ratio, and 120 or more a miss that
 * ends the round. The later tests call DataCenter methods directly to pin mission counting and
 * revive rules without animation.
 */
package cn.torlefen.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import cn.bravelin.engine.asset.AssetRegistry;
import cn.bravelin.engine.ui.ParticleConfig;
import cn.torlefen.c2.layer.PromoDialog;
import cn.torlefen.c2.layer.WinGameLayer;
import cn.torlefen.c2.layer.WinStartLayer;
import cn.torlefen.c2.vo.OUserMission;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoundTest {
	/** How far from the target's centre a launch now would arrive, as the player judges it. */
	static float offCentre(DataCenter game) {
		// ahead is the player's vertical gap to the ball's start, divided by 2000. The sine of the
		// angle reached, times 640 / 2.5 = 256, gives a distance from 0 to 256; for example, a
		// sine of 0.5 gives 128.
		float ahead = (game.playerPos.y - game.ball.start.y) / 2000f;
		return Math.abs((float) Math.sin(game.ball.middle.x + ahead * game.ball.end.x) * 640 / 2.5f);
	}

	/** Waits for the piece to stand ready with the target in the wanted range, then taps the screen. */
	static void launch(Play play, float from, float to) {
		DataCenter game = DataCenter.instance;
		// Waits for phase 30 with the distance inside the band, then taps at (320, 600) and runs
		// one frame.
		play.until(() -> game.phase == 30 && offCentre(game) >= from && offCentre(game) < to);
		play.touch(MotionEvent.ACTION_DOWN, 320, 600);
		play.touch(MotionEvent.ACTION_UP, 320, 600);
		play.frames(16);
	}

	static int plays(String sound) {
		return ((org.andengine.audio.sound.a) AssetRegistry.get(sound)).plays;
	}

	@Test
	public void aRoundFromLaunchToGameOver() throws Exception {
		// Registers a second role on the server before the game launches.
		Play.ask("/usr/createRole", new JSONObject().put("name", "对手"));
		Play play = Play.start();
		DataCenter game = DataCenter.instance;
		play.tap("btnPlay");
		assertTrue(play.window() instanceof WinGameLayer);
		assertEquals(970, play.find("spMission").getY(), 0);
		int perfectSounds = plays(GameAssets.SOUND_BOOM_PERFECT);

		launch(play, 0, 30);
		play.until(() -> game.result.count == 1);
		// A perfect hit doubles the style's base score, so base 10 gives 20, and it plays the
		// perfect sound once.
		int score = 2 * game.style.score;
		assertEquals(score, game.result.getScore());
		assertEquals(perfectSounds + 1, plays(GameAssets.SOUND_BOOM_PERFECT));
		play.frames(16);
		assertEquals("" + score, play.text("txtScore"));
		assertEquals("完美命中\nx2", play.text("txtTip"));
		// A particle effect among the window's children marks the perfect hit.
		boolean ring = false;
		for (int i = 0; i < play.window().getChildCount(); i++)
			ring |= play.window().getChild(i) instanceof ParticleConfig;
		assertTrue(ring);
		// State 3 is a completed mission, as missionsCountTheirOwnEvents also reads it.
		assertEquals(3, game.user.currentMission.state);
		play.frames(400);
		assertEquals("", play.text("txtTip"));

		int deaths = plays(GameAssets.SOUND_DEATH);
		launch(play, 120, 300);
		play.until(() -> game.phase == DataCenter.PHASE_OVER);
		assertEquals(deaths + 1, plays(GameAssets.SOUND_DEATH));
		// No promo may appear in the first 900 ms after the game ends. One comes later, offering
		// btnOK_4 but not btnOK_0.
		play.frames(900);
		assertNull(play.manager().promoLayer);
		play.until(() -> play.manager().promoLayer != null);
		assertTrue(play.find("btnOK_4").isVisible());
		assertFalse(play.find("btnOK_0").isVisible());
		// Taking that offer continues the round: the score doubles and phase returns to 30.
		play.tap("btnOK_4");
		assertEquals(2 * score, game.result.getScore());
		assertEquals(30, game.phase);
		play.until(() -> play.manager().promoLayer == null);

		// A second miss brings the promo with btnOK_0. Closing it ends the round in the start
		// window with the doubled score as both current and best, one game played, and mission 2
		// of 200.
		launch(play, 120, 300);
		play.until(() -> play.manager().promoLayer instanceof PromoDialog);
		assertTrue(play.find("btnOK_0").isVisible());
		play.tap("btnClose");
		assertTrue(play.window() instanceof WinStartLayer);
		assertEquals("" + 2 * score, play.text("txtScore"));
		assertEquals("" + 2 * score, play.text("txtBestScore"));
		assertEquals(1, game.user.stat.played.total);
		assertEquals("任务 2/200", play.text("txtMession"));
		// topPercent arrives asynchronously, so the test waits for it and one more frame before
		// reading the label.
		play.until(() -> game.topPercent > 0);
		play.frames(16);
		assertEquals("超过全国" + game.topPercent + "%的玩家", play.text("txtRankRatio"));
	}

	@Test
	public void hitGradesAndMultipliers() {
		Play play = Play.start();
		DataCenter game = DataCenter.instance;
		// hasDouble set before tapping Play gives scoreRatio 2. A launch in the 45 to 75 band then
		// scores 2 times the base.
		game.user.hasDouble = true;
		play.tap("btnPlay");
		assertEquals(2, game.result.scoreRatio);
		launch(play, 45, 75);
		play.until(() -> game.result.count == 1);
		assertEquals(2 * game.style.score, game.result.getScore());
		assertEquals("双倍得分", play.text("txtScoreDesc2"));
		// With hasFour, the restarted round has ratio 4 and a zero score. A perfect hit then
		// scores 4 x 2 = 8 times the base.
		game.user.hasFour = true;
		game.restart();
		assertEquals(4, game.result.scoreRatio);
		assertEquals(0, game.result.getScore());
		play.frames(16);
		launch(play, 0, 30);
		play.until(() -> game.result.count == 1);
		assertEquals(8 * game.style.score, game.result.getScore());
	}

	@Test
	public void theInRoundPromoPausesTheRoundUntilAnswered() {
		Play play = Play.start();
		DataCenter game = DataCenter.instance;
		// FREQUENCY_PROMO 1 brings the in-round promo after the first hit. The ball's middle.x
		// must stay still for 300 ms while the promo shows and move again after closing, with no
		// reward granted.
		System.setProperty("FREQUENCY_PROMO", "1");
		play.tap("btnPlay");
		launch(play, 0, 30);
		play.until(() -> play.manager().promoLayer != null);
		System.clearProperty("FREQUENCY_PROMO");
		float angle = game.ball.middle.x;
		play.frames(300);
		assertEquals(angle, game.ball.middle.x, 0);
		play.tap("btnClose");
		assertNull(play.manager().promoLayer);
		play.frames(100);
		assertTrue(angle != game.ball.middle.x);
		assertFalse(game.user.hasFour || game.user.hasAllStyle);
	}

	@Test
	public void missionsCountTheirOwnEvents() {
		Play.start();
		DataCenter game = DataCenter.instance;
		// Each row holds a mission index, then event pairs of type and extend, then the expected
		// num, or -1 for completed. For example, {1, 101, 5, 102, 3, 8} feeds (101, 5) and (102,
		// 3) to mission 1 and expects state 2 with num 8.
		int[][] cases = {
				// mission index, events as {type, extend}..., expected num (-1: completed)
				{ 1, 101, 5, 102, 3, 8 }, { 2, 103, 0, 101, 3, 1 }, { 3, 102, 1, 101, 0, -1 },
				{ 5, 102, 0, -1 }, { 6, 104, 1500, 101, 0, 1500 }, { 10, 102, 0, 101, 0, 102, 0, 1 },
				{ 11, 102, 0, 104, 4000, 4000 }, { 0, 101, 0, -1 } };
		for (int[] c : cases) {
			OUserMission mission = game.createMission(c[0]);
			game.user.currentMission = mission;
			// i steps over the pairs and stops before the last element, which holds the
			// expectation.
			for (int i = 1; i < c.length - 1; i += 2)
				game.updateMissionStats(c[i], c[i + 1]);
			int expected = c[c.length - 1];
			// Messages number missions from 1, so index 1 is reported as mission 2.
			assertEquals("mission " + (c[0] + 1), expected == -1 ? 3 : 2, mission.state);
			if (expected >= 0)
				assertEquals("mission " + (c[0] + 1), expected, mission.num);
		}
		// Mission 8 must ignore event 102 while result.count is 2 and complete on it when count is
		// 1.
		game.result.count = 2;
		game.user.currentMission = game.createMission(8);
		game.updateMissionStats(102, 0);
		assertEquals(0, game.user.currentMission.num);
		game.result.count = 1;
		game.updateMissionStats(102, 0);
		assertEquals(3, game.user.currentMission.state);

		// An empty listener replaces the UI's, so the direct calls below don't depend on a window.
		game.setMessageListener((message, object) -> { });
		game.user.currentMission = game.createMission(3);
		game.user.currentMission.num = 4;
		// restart must zero the current mission's progress.
		game.restart();
		assertEquals(0, game.user.currentMission.num);
		assertEquals(12 * 1, game.createMission(13).needNum);
		assertEquals(2000, game.createMission(6).needNum);

		// Completing mission 0 with one 101 event and then ending the game must move the current
		// mission to id 2, in state 2.
		game.user.currentMission = game.createMission(0);
		game.updateMissionStats(101, 0);
		game.onGameOver();
		assertEquals(2, game.user.currentMission.info.id);
		assertEquals(2, game.user.currentMission.state);
	}

	@Test
	public void reviveKeepsTheRoundGoingOnlyAfterDeath() {
		Play.start();
		DataCenter game = DataCenter.instance;
		game.setMessageListener((message, object) -> { });
		game.startRound();
		// Revive before the game is over must leave the score at 30. Once phase is PHASE_OVER it
		// doubles the score to 60, sets count to 2, records one revive and puts phase back to 30.
		game.result.setScore(30);
		game.result.count = 5;
		game.revive();
		assertEquals(30, game.result.getScore());
		game.phase = DataCenter.PHASE_OVER;
		game.revive();
		assertEquals(60, game.result.getScore());
		assertEquals(2, game.result.count);
		assertEquals(1, game.result.reliveTimes);
		assertEquals(30, game.phase);
	}

	@Test
	public void aNewDayResetsTodaysCountersAndTheShare() {
		Play play = Play.start();
		DataCenter game = DataCenter.instance;
		// Today's counters and the share flag must survive a restart on the same day.
		game.user.stat.played.today = 3;
		game.user.stat.played.total = 7;
		game.user.stat.bestScore.today = 50;
		game.user.hasShare = true;
		game.saveUser();
		play = play.restart();
		assertEquals(3, DataCenter.instance.user.stat.played.today);
		assertTrue(DataCenter.instance.user.hasShare);
		// Moving lastLoginTime back by 24 * 3600 = 86400 makes the next launch a new day: today's
		// counters and hasShare clear while the total of 7 stays.
		DataCenter.instance.user.lastLoginTime -= 24 * 3600;
		DataCenter.instance.saveUser();
		play.restart();
		game = DataCenter.instance;
		assertEquals(0, game.user.stat.played.today);
		assertEquals(0, game.user.stat.bestScore.today);
		assertEquals(7, game.user.stat.played.total);
		assertFalse(game.user.hasShare);
	}
}
