/*
 * Exercises purchase promos through Play, with outcomes driven by the CeltAgent billing result and
 * the PAY_TYPE system property. An unpaid first-pay promo must grant nothing, while a paid one
 * grants its reward and persists it. payRules checks button labels, billing codes and trial-style
 * bonuses directly on PayHelper and DataCenter.
 */
package cn.torlefen.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.bravelin.engine.EngineManager;
import cn.bravelin.engine.storage.SharedObject;
import cn.bravelin.engine.ui.TextLabel;
import cn.torlefen.c2.layer.PromoDialog;
import cn.torlefen.c2.vo.OUser;

import com.pelvenex.sdk.CeltAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PromoTest {
	@Test
	public void anUnpaidPromoGrantsNothing() {
		Play play = Play.start();
		DataCenter game = DataCenter.instance;
		// With no billing result set, buying slot 3 must close the dialog without a reward while
		// still reporting BuyStart_4 and BuyFailed_4.
		CeltAgent.getInstance().events.clear();
		play.tap("btnFirstPay");
		assertTrue(play.manager().promoLayer instanceof PromoDialog);
		assertTrue(play.find("btnOK_3").isVisible());
		assertTrue(play.find("txtPrice_3").isVisible());
		assertEquals("首充礼包", play.text("txtPrice_3"));
		// Only slot 3 is shown for this promo; slots 4 and 0 stay hidden.
		assertFalse(play.find("btnOK_4").isVisible());
		assertFalse(play.find("txtPrice_0").isVisible());
		play.tap("btnOK_3");
		assertNull(play.manager().promoLayer);
		assertFalse(game.user.hasStyle8);
		assertTrue(play.find("btnFirstPay").isVisible());
		assertTrue(CeltAgent.getInstance().events.contains("BuyStart_4"));
		assertTrue(CeltAgent.getInstance().events.contains("BuyFailed_4"));

		play.tap("btnFirstPay");
		play.tap("btnClose");
		assertNull(play.manager().promoLayer);
		assertFalse(game.user.hasStyle8);
		// Closing with btnClose must also leave EngineManager.enabled true.
		assertTrue(EngineManager.enabled);
	}

	@Test
	public void paidPromosGrantTheirBonus() {
		Play play = Play.start();
		DataCenter game = DataCenter.instance;
		// Billing result 0 makes the purchase succeed, granting hasStyle8 and hiding btnFirstPay.
		CeltAgent.getInstance().setBillingResult(0);
		play.tap("btnFirstPay");
		play.tap("btnOK_3");
		assertTrue(game.user.hasStyle8);
		assertFalse(play.find("btnFirstPay").isVisible());
		OUser saved = new OUser();
		saved.unserialize(SharedObject.getString("SO_USER"));
		assertTrue(saved.hasStyle8);

		// Under PAY_TYPE 401 the first btnDouble tap grants hasDouble and shows frame 4; the
		// second grants hasFour and shows frame 2.
		System.setProperty("PAY_TYPE", "401");
		play.tap("btnDouble");
		play.frames(32);
		assertTrue(game.user.hasDouble);
		assertEquals(4, play.find("btnDouble").frame);
		play.tap("btnDouble");
		play.frames(32);
		assertTrue(game.user.hasFour);
		assertEquals(2, play.find("btnDouble").frame);
		System.clearProperty("PAY_TYPE");

		play.tap("btnStyle");
		// btnLeft reaches a locked style. Buying sets hasAllStyle and turns the label into style
		// 7's name.
		play.tap("btnLeft");
		assertEquals("需完成70个任务", play.text("txtName"));
		play.tap("btnBuy");
		play.frames(32);
		assertTrue(game.user.hasAllStyle);
		assertEquals(game.getStyle(7).name, play.text("txtName"));
	}

	@Test
	public void payRules() {
		Play play = Play.start();
		DataCenter game = DataCenter.instance;
		CeltAgent.getInstance().events.clear();
		// Without PAY_TYPE, promo 5's btnOK_4 shows a label other than 购 买 and records no event.
		// Under PAY_TYPE 302, promo 2's btnOK_1 shows 购 买.
		PayHelper.showPromo(5, 0);
		assertTrue(play.manager().promoLayer instanceof PromoDialog);
		assertNotEquals("购 买", ((TextLabel) play.find("btnOK_4").findChild("txtName")).getText());
		assertTrue(CeltAgent.getInstance().events.isEmpty());
		play.tap("btnClose");

		System.setProperty("PAY_TYPE", "302");
		PayHelper.showPromo(2, 0);
		assertEquals("购 买", ((TextLabel) play.find("btnOK_1").findChild("txtName")).getText());
		play.tap("btnClose");
		System.clearProperty("PAY_TYPE");

		CeltListener2 sdk = new CeltListener2();
		// Each pair is a billing code and whether hasDouble must be granted: codes 2 and 0 grant
		// it, codes 1 and 7 do not. Each case resets both flags, queues pending event 2 and
		// flushes it after the billing result.
		int[][] codes = { { 2, 1 }, { 1, 0 }, { 7, 0 }, { 0, 1 } };
		for (int[] code : codes) {
			game.user.hasDouble = game.user.hasFour = false;
			game.setPendingEvent(2, 0);
			sdk.onBillingFinish(code[0]);
			game.flushQueuedEvent(0);
			assertEquals("code " + code[0], code[1] == 1, game.user.hasDouble);
		}
		// One frame lets the pending toast show.
		play.frames(16);
		assertEquals("支付被禁止！", ShadowToast.getTextOfLatestToast());

		game.user.tryStyles.clear();
		// applyBonus(1) adds one trial style in the range styleCap() to 19 with count 3. Granting
		// 3 more of that style merges into the same entry: 3 + 3 = 6.
		game.applyBonus(1);
		int style = game.user.tryStyles.get(0).value;
		assertTrue(style >= game.styleCap() && style < 20);
		assertEquals(3, game.user.tryStyles.get(0).count);
		game.grantTrial(style, 3);
		assertEquals(1, game.user.tryStyles.size());
		assertEquals(6, game.user.tryStyles.get(0).count);
	}
}
