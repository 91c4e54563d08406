package cn.torlefen.c2.layer;

import cn.torlefen.c2.constant.PayConfig;
import cn.torlefen.c2.vo.OStyle;
import cn.torlefen.c2.vo.OValue;

import cn.bravelin.engine.core.NotificationCenter;
import cn.bravelin.engine.ui.KeyHandler;
import cn.bravelin.engine.ui.TextLabel;
import cn.bravelin.engine.ui.TouchButton;
import cn.torlefen.game.PayHelper;
import cn.torlefen.game.StyleIcons;
import cn.torlefen.game.Theme;

import org.andengine.input.touch.TouchEvent;

public class WinStyleLayer extends BaseWindow {

	/** 当前显示的组合 */
	private int selectedIndex = 0;

	public WinStyleLayer() {
		loadLayout("game123/ui.json", "WinStyle");
	}

	@Override
	public void onLoad() {
		super.onLoad();
		findButton("btnRight").setRotation(180);

		openWindow("btnLeft");
		openWindow("btnRight");
		openWindow("btnChoose");
		openWindow("btnBuy");

		// 显示当前选择
		int index = game.trialStyleIndex();
		if (-1 == index) {
			showStyle(game.defaultStyleIndex());
		} else {
			showStyle(index);
		}
		subscribe(3003);
	}

	@Override
	public void onShow() {
		super.onShow();
	}

	private void showStyle(int index) {
		// Clamped to 0..size-1, e.g. size 8 with index 9 gives 7, so styleAt and valueAt never get
		// an index out of range.
		selectedIndex = Math.max(0,
				Math.min(game.styleData.style.size() - 1, index));

		OStyle style = game.styleAt(selectedIndex);
		OValue value = game.valueAt(selectedIndex);
		// State 1 is an unlocked style with no trial value; anything else uses state 0.
		setState(game.isStyleUnlocked(style.id) && null == value ? 1 : 0);
		findButton("btnLeft").setVisible(index != 0);
		findButton("btnRight").setVisible(
				index != game.styleData.style.size() - 1);

		KeyHandler sp = findButton("spStyle");
		// In pay mode the name becomes a task requirement of ten per index, e.g. index 3 needs 30.
		setLabelText("txtName",
				payMode == 1 ? "需完成" + selectedIndex * 10 + "个任务"
						: game.isStyleUnlocked(style.id) ? "可试用"
								+ value.count + "次" : style.name, sp);
		setLabelText("txtScore", "" + style.score + "分/击", sp);
		StyleIcons.setIcon(sp.findChild("spTarget"), style.id);
		StyleIcons.setIcon(sp.findChild("spMe_0"), style.id);
		StyleIcons.setIcon(sp.findChild("spMe_1"), style.id);

		sp.findChild("spMe_0").setScale(0.01f);
		sp.getChildAt(0).setColor(Theme.COLOR_DARK_GRAY);

		findButton("btnChoose").getChildAt(1).setColor(style.me);
		findButton("btnBuy").getChildAt(1).setColor(style.me);

		findButton("txtTitle").setColor(style.me);
		if (payMode == 1) {// 需购买时显示价格
			if (302 != PayConfig.getInt("PAY_TYPE")) {
				setLabelText("txtPhone", "");
			}
			PayHelper.setPriceText((TextLabel) findButton("txtPrice"), 3);
			if (PayHelper.isAdReady()
					|| 1 == PayConfig.getInt("HAS_PAY_TITLE")) {
				setLabelText("txtName", "立刻购买", findButton("btnBuy"));
			}
		}
		// With HAS_PAY_TITLE the return button is dimmed and untouchable, and the price text is
		// replaced by the bundle offer.
		if (1 == PayConfig.getInt("HAS_PAY_TITLE")) {
			findButton("btnReturn").setAlpha(0.6f);
			findButton("btnReturn").getChildAt(1).setColor(style.me);
			openWindow("btnReturn");
			((TouchButton) findButton("btnReturn")).setTouchable(false);
			setLabelText("txtPrice",
					"10元购买“组合礼包”解锁全部碰撞组合");
		} else {
			findButton("btnReturn").setVisible(false);
		}
		background.setBackground(style.bg);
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
			// Return always selects style 0, not the one being browsed.
			game.selectStyle(0);
			NotificationCenter.send(1002);
		} else if (button.name.equals("btnBuy")) {
			PayHelper.requestPay(3, 0);
		}
	}

	@Override
	public void onNotification(int id, Object data) {
		super.onNotification(id, data);
		switch (id) {
		case 3003:
			// Id 3003 is sent after a purchase changes ownership, so the current page is redrawn
			// in place.
			showStyle(selectedIndex); // refresh lock status
			break;
		}
	}

	@Override
	protected void onUpdate(float time) {
		super.onUpdate(time);
		if (backPressed) {
			NotificationCenter.send(1002);
			backPressed = false;
		}
	}
}
