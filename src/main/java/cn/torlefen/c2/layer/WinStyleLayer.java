/*
 * Shows one style at a time from the "WinStyle" layout, and the arrow buttons step through
 * game.config.style. All redrawing goes through showStyle, which is called on load, on arrow
 * clicks and on notification 3003. It clamps selectedIndex, derives payMode from the lock state
 * and any trial, and redraws text, dots, colors and the background. Choose selects the shown
 * style, Return selects style 0, and Buy starts pay(3, 0); the first two and the back flag post
 * 1002.
 */
package cn.torlefen.c2.layer;

import cn.torlefen.c2.constant.PayConfig;
import cn.torlefen.c2.vo.OStyle;
import cn.torlefen.c2.vo.OValue;

import cn.bravelin.engine.core.NotificationCenter;
import cn.bravelin.engine.ui.KeyHandler;
import cn.bravelin.engine.ui.TextLabel;
import cn.bravelin.engine.ui.TouchButton;
import cn.torlefen.game.PayHelper;
import cn.torlefen.game.UiHelper;
import cn.torlefen.game.Theme;

import org.andengine.input.touch.TouchEvent;

public class WinStyleLayer extends BaseWindow {

	/** 当前显示的组合 */
	private int selectedIndex = 0;

	/** 1: 未解锁且无试用，显示购买; 0: 其他 */
	private int payMode;

	public WinStyleLayer() {
		loadLayout("game123/ui.json", "WinStyle");
	}

	@Override
	public void onLayoutLoaded() {
		super.onLayoutLoaded();
		findChild("btnRight").setRotation(180);

		bindButton("btnLeft");
		bindButton("btnRight");
		bindButton("btnChoose");
		bindButton("btnBuy");

		// 显示当前选择
		int index = game.firstTrialStyle();
		if (-1 == index) {
			showStyle(game.user.styleId);
		} else {
			showStyle(index);
		}
		listen(3003);
	}

	@Override
	public void onShow() {
		super.onShow();
	}

	/**
	 * Exactly one of btnBuy and btnChoose is visible at any time: btnBuy for state 1, btnChoose
	 * for anything else.
	 */
	private void setState(int state) {
		payMode = state;
		findChild("btnBuy").setVisible(payMode == 1);
		findChild("btnChoose").setVisible(payMode != 1);
	}

	private void showStyle(int index) {
		// Clamped to 0..size-1, e.g. size 8 with index 9 gives 7, so getStyle and findTrial never get
		// an index out of range.
		selectedIndex = Math.max(0,
				Math.min(game.config.style.size() - 1, index));

		OStyle style = game.getStyle(selectedIndex);
		OValue value = game.findTrial(selectedIndex);
		// State 1 is a locked style with no trial value (the buy view); anything else uses state 0.
		setState(game.isStyleLocked(style.id) && null == value ? 1 : 0);
		findChild("btnLeft").setVisible(index != 0);
		findChild("btnRight").setVisible(
				index != game.config.style.size() - 1);

		KeyHandler sp = findChild("spStyle");
		// The buy view shows selectedIndex * 10 tasks, so index 3 reads "需完成30个任务". A locked style
		// reaching the middle branch always has a trial value, because a locked style with null
		// value already took state 1. An unlocked style shows its name.
		setText("txtName",
				payMode == 1 ? "需完成" + selectedIndex * 10 + "个任务"
						: game.isStyleLocked(style.id) ? "可试用"
								+ value.count + "次" : style.name, sp);
		setText("txtScore", "" + style.score + "分/击", sp);
		UiHelper.updateDot(sp.findChild("spTarget"), style.id);
		UiHelper.updateDot(sp.findChild("spMe_0"), style.id);
		UiHelper.updateDot(sp.findChild("spMe_1"), style.id);

		// spMe_0 is drawn at 1% scale.
		sp.findChild("spMe_0").setScale(0.01f);
		sp.getChild(0).setColor(Theme.COLOR_DARK_GRAY);

		findChild("btnChoose").getChild(1).setColor(style.me);
		findChild("btnBuy").getChild(1).setColor(style.me);

		findChild("txtTitle").setColor(style.me);
		if (payMode == 1) {// 需购买时显示价格
			// Runs only in the buy view, which blanks txtPhone for every pay type except 302.
			if (302 != PayConfig.getInt("PAY_TYPE")) {
				setText("txtPhone", "");
			}
			PayHelper.applyPayColor((TextLabel) findChild("txtPrice"), 3);
			if (PayHelper.isPayType302Or201()
					|| 1 == PayConfig.getInt("HAS_PAY_TITLE")) {
				setText("txtName", "立刻购买", findChild("btnBuy"));
			}
		}
		// When HAS_PAY_TITLE is 1, btnReturn is shown at 60% alpha and bound. txtPrice then gets
		// the bundle text, overwriting whatever was set on it above.
		if (1 == PayConfig.getInt("HAS_PAY_TITLE")) {
			findChild("btnReturn").setAlpha(0.6f);
			findChild("btnReturn").getChild(1).setColor(style.me);
			bindButton("btnReturn");
			((TouchButton) findChild("btnReturn")).setTouchable(false);
			setText("txtPrice",
					"10元购买“组合礼包”解锁全部碰撞组合");
		} else {
			findChild("btnReturn").setVisible(false);
		}
		background.a(style.bg);
	}

	@Override
	public void onClick(TouchButton button, TouchEvent event) {
		super.onClick(button, event);
		if (button.name.equals("btnLeft")) {
			showStyle(selectedIndex - 1);
		} else if (button.name.equals("btnRight")) {
			showStyle(selectedIndex + 1);
		} else if (button.name.equals("btnChoose")) {
			game.selectStyle(selectedIndex);
			NotificationCenter.send(1002);
		} else if (button.name.equals("btnReturn")) {
			// Return always selects style 0, whichever style is on display.
			game.selectStyle(0);
			NotificationCenter.send(1002);
		} else if (button.name.equals("btnBuy")) {
			PayHelper.pay(3, 0);
		}
	}

	@Override
	public void onNotification(int id, Object data) {
		super.onNotification(id, data);
		switch (id) {
		case 3003:
			showStyle(selectedIndex); // refresh lock status
			break;
		}
	}

	@Override
	protected void a(float time) {
		super.a(time);
		// Clearing the flag after posting 1002 keeps later calls from sending it again for the
		// same press.
		if (backPressed) {
			NotificationCenter.send(1002);
			backPressed = false;
		}
	}
}
