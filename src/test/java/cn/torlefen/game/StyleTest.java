/*
 * Two tests on styles. The first walks the style window from style 8 down to 0, checks that the
 * locked style 7 offers only buying and stays locked after a buy, then chooses style 0 and checks
 * that the start window takes its colours. The second drives DataCenter directly. It checks how
 * mission progress, hasStyle8 and hasAllStyle open styles. It then checks that a used-up trial
 * drops the selection back to style 0 and raises a toast.
 */
package cn.torlefen.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.bravelin.engine.ui.ImageEntity;
import cn.torlefen.c2.layer.WinStartLayer;
import cn.torlefen.c2.layer.WinStyleLayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StyleTest {
	@Test
	public void browseAndChooseAStyle() {
		Play play = Play.start();
		DataCenter game = DataCenter.instance;
		play.tap("btnStyle");
		assertTrue(play.window() instanceof WinStyleLayer);
		// The window opens on style 8, as the title colour check shows, and since btnChoose is
		// offered, that style can be picked.
		assertEquals("可试用3次", play.text("txtName"));
		assertEquals("9分/击", play.text("txtScore"));
		assertEquals(game.getStyle(8).me, play.find("txtTitle").getColor());
		assertTrue(play.find("btnChoose").isVisible());

		// One step left reaches style 7, which is locked. It shows its unlock requirement, offers
		// btnBuy and hides btnChoose.
		play.tap("btnLeft");
		assertEquals("需完成70个任务", play.text("txtName"));
		assertTrue(play.find("btnBuy").isVisible());
		assertFalse(play.find("btnChoose").isVisible());
		play.tap("btnBuy");
		// Runs 32 frames before checking. This test never calls setBillingResult on CeltAgent, and
		// style 7 must stay locked with hasAllStyle still false.
		play.frames(32);
		assertTrue(game.isStyleLocked(7));
		assertFalse(game.user.hasAllStyle);

		// Seven more steps go from 7 down to 0, and at the first style btnLeft is hidden.
		for (int i = 0; i < 7; i++)
			play.tap("btnLeft");
		assertEquals(game.getStyle(0).name, play.text("txtName"));
		assertFalse(play.find("btnLeft").isVisible());
		// The target preview's first child shows the current style's texture, which is hitDot_0
		// for style 0.
		assertEquals("hitDot_0", ((ImageEntity) play.find("spTarget").getChild(0)).textureRegion.getSource());
		play.tap("btnChoose");
		// Choosing returns to the start window, now recoloured to style 0: labelScore takes its
		// target colour and the background its bg colour.
		assertTrue(play.window() instanceof WinStartLayer);
		assertEquals(0, game.user.styleId);
		assertEquals(game.getStyle(0).target, play.find("labelScore").getColor());
		assertEquals(game.getStyle(0).bg, play.window().background.getColor());
	}

	@Test
	public void locksFollowProgressPurchasesAndTrials() {
		Play play = Play.start();
		DataCenter game = DataCenter.instance;
		// A mission built with 10 gives progress 10. That opens styles 0 and 1 but not 2, so
		// styleCap is 2.
		game.user.currentMission = game.createMission(10);
		assertEquals(10, game.getProgress());
		assertFalse(game.isStyleLocked(1));
		assertTrue(game.isStyleLocked(2));
		assertEquals(2, game.styleCap());
		// Setting the mission state to 3 adds one to progress, from 10 to 11.
		game.user.currentMission.state = 3;
		assertEquals(11, game.getProgress());
		// hasStyle8 opens style 8 alone, leaving 9 locked. hasAllStyle opens every style up to 19
		// and raises the cap to 20.
		game.user.hasStyle8 = true;
		assertFalse(game.isStyleLocked(8));
		assertTrue(game.isStyleLocked(9));
		game.user.hasAllStyle = true;
		assertFalse(game.isStyleLocked(19));
		assertEquals(20, game.styleCap());

		// Progress and purchases are cleared, so style 8 is locked and its selection goes through
		// its trial, whose count is set to 1.
		game.user.hasAllStyle = game.user.hasStyle8 = false;
		game.user.currentMission = game.createMission(0);
		game.selectStyle(8);
		game.findTrial(8).count = 1;
		// Ending the game uses that last trial. The selection falls back to style 0, and
		// firstTrialStyle reports -1 because no trial style is left.
		game.onGameOver();
		assertEquals(0, game.user.styleId);
		assertEquals(-1, game.firstTrialStyle());
		// An index with no style leaves the selection unchanged.
		game.selectStyle(42);
		assertEquals(0, game.user.styleId);
		// The used-up trial also raises a toast, and the test waits for its text.
		play.until(() -> "试玩组合已经用完".equals(ShadowToast.getTextOfLatestToast()));
	}
}
