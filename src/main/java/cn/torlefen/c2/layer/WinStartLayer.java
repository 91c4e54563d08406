/*
 * Builds the start screen from the "WinStart" layout, showing the last and best scores and
 * coloring it with the current style. It also decides whether the double option starts selected.
 * Clicks and the three listened notification ids either post another notification id, start a
 * payment or promo through PayHelper, or redraw parts of the screen. The doubleSelected flag is
 * written by updateDoubleButton and read by the Play handler, which uses it to choose between
 * paying first and posting 1005. Pay type 401 handles the double button differently: it uses
 * refreshDoubleButton and opens payment on click instead of toggling. Sound state lives on
 * game.user, and setSound pushes it into the engine's music and sound volumes.
 */
package cn.torlefen.c2.layer;

import android.view.KeyEvent;

import cn.torlefen.c2.constant.PayConfig;
import cn.torlefen.c2.vo.OStyle;

import cn.bravelin.engine.core.NotificationCenter;
import cn.bravelin.engine.EngineManager;
import cn.bravelin.engine.LifecycleManager;
import cn.bravelin.engine.ui.KeyHandler;
import cn.bravelin.engine.ui.TextLabel;
import cn.bravelin.engine.ui.TouchButton;
import cn.bravelin.engine.utils.Logger;
import cn.torlefen.game.PayHelper;
import cn.torlefen.game.UiHelper;
import cn.torlefen.game.Theme;

import org.andengine.entity.modifier.x;
import org.andengine.input.touch.TouchEvent;

/**
 * 开始界面控件层<br />
 * 
 */
public class WinStartLayer extends BaseWindow {

	/** 组合按钮 */
	private KeyHandler styleButton;

	/** 声音按钮 */
	private KeyHandler soundButton;

	/** 二倍分值是否启用 */
	private boolean doubleSelected;

	/**
	 * Layout "WinStart" must be loaded before onLayoutLoaded runs, since every findChild call there looks
	 * up children of this layout.
	 */
	public WinStartLayer() {
		loadLayout("game123/ui.json", "WinStart");
	}

	@Override
	public void onLayoutLoaded() {
		super.onLayoutLoaded();

		// Both buttons must be cached before setSound and refreshStyleInfo run below, because
		// those methods dereference these fields.
		styleButton = findChild("btnStyle");
		soundButton = findChild("btnSound");

		setSound(game.user.hasSound);
		setText("txtScore", game.user.lastScore + "");
		setText("txtBestScore", game.user.bestScore + "");

		// Each name bound here has a matching branch in onClick, which dispatches on button.name.
		bindButton("btnStyle");

		bindButton("btnPlay");
		bindButton("btnDouble");

		bindButton("btnRank");
		bindButton("btnStat");
		bindButton("btnSound");
		bindButton("btnQQ");
		bindButton("btnFirstPay");

		((TouchButton) findChild("btnDouble")).setTouchable(false);
		((TouchButton) findChild("btnStyle")).setTouchable(false);

		// Only these three ids have cases in onNotification; any other id that arrives is passed
		// to super alone.
		listen(50001);
		listen(20005);
		listen(3003);

		// With HAS_SHARE equal to 1, the four lower buttons move up by 70 and btnQQ stays visible;
		// with any other value, btnQQ is hidden and the rest keep their layout positions.
		if (1 == PayConfig.getInt("HAS_SHARE")) {
			findChild("btnRank").setY(findChild("btnRank").getY() - 70);
			findChild("btnStat").setY(findChild("btnStat").getY() - 70);
			findChild("btnSound").setY(findChild("btnSound").getY() - 70);
			findChild("btnQQ").setY(findChild("btnQQ").getY() - 70);
		} else {
			findChild("btnQQ").setVisible(false);
		}

		// 设置默认选择二倍
		doubleSelected = false;

		// A random draw in 0..10000 must exceed DEFAULT_DOUBLE_RATIO. For example, a ratio of 7000
		// gives roughly a 30% chance, and a ratio of 10000 or more never preselects the double
		// option.
		if (!PayHelper.isPayType302Or201()
				&& !game.user.hasFour
				&& Math.random() * 10000 > PayConfig
						.getInt("DEFAULT_DOUBLE_RATIO")) {
			doubleSelected = true;
		}

		// 显示二倍按钮
		if (!PayHelper.isPayType401()) {
			// Under pay type 401 the frames reflect only purchase state, so the doubleSelected
			// value chosen above is not shown.
			updateDoubleButton(doubleSelected);
		} else {
			refreshDoubleButton();
		}

		// The txtPhone label inside btnDouble is blanked for every pay type except 302.
		if (302 != PayConfig.getInt("PAY_TYPE")) {
			setText("txtPhone", "", findChild("btnDouble"));
		}

		// The same rule is re-applied in onNotification for id 3003, so both places must change
		// together.
		findChild("btnFirstPay").setVisible(
				1 == PayConfig.getInt("HAS_FIRST_PAY")
						&& !game.user.hasStyle8);

		// Saves the sound flag written by setSound above, along with any other user data.
		game.saveUser();
		UiHelper.showMission(findChild("spMission"),
				game.user.currentMission);
		// Runs last because it needs styleButton and the layout children located above.
		refreshStyleInfo();
	}

	@Override
	public void onShow() {
		super.onShow();
	}

	@Override
	public void onNotification(int id, Object data) {
		super.onNotification(id, data);
		switch (id) {
		case 3003:
			findChild("btnFirstPay").setVisible(
					1 == PayConfig.getInt("HAS_FIRST_PAY")
							&& !game.user.hasStyle8);
			break;

		case 20005:
			TextLabel label = (TextLabel) findChild("txtRankRatio");
			// Fills the label from game.topPercent when id 20005 arrives; for example, 85 shows as
			// "超过全国85%的玩家".
			label.setText("超过全国" + game.topPercent + "%的玩家");
			label.a(new x(5, 600, -400));
			break;

		case 50001:
			// Other pay types post 1005 here, while pay type 401 only redraws the double button
			// from the user's purchase flags.
			if (!PayHelper.isPayType401()) {
				NotificationCenter.send(1005);
			} else {
				refreshDoubleButton();
			}
			break;
		}
	}

	@Override
	public void onClick(TouchButton button, TouchEvent event) {
		Logger.log("WinStart::onClick");
		super.onClick(button, event);
		if (button.name.equals("btnRank")) {
			NotificationCenter.send(1004);
		} else if (button.name.equals("btnPlay")) {
			// When double is selected, the user lacks hasFour and the pay type is not 401, Play
			// starts pay(2, 0) or showPromo(2, 0) instead of posting 1005. Under 401,
			// doubleSelected is ignored and Play always posts 1005.
			if (401 != PayConfig.getInt("PAY_TYPE") && doubleSelected
					&& !game.user.hasFour) {
				if (PayHelper.isPayType302Or201()) {
					PayHelper.showPromo(2, 0);
				} else {
					PayHelper.pay(2, 0);
				}
			} else {
				NotificationCenter.send(1005);
			}
		} else if (button.name.equals("btnDouble")) {
			// Other pay types flip the selection; under 401 the click opens payment, and does
			// nothing once hasFour is set.
			if (!PayHelper.isPayType401()) {
				updateDoubleButton(!doubleSelected);
			} else if (!game.user.hasFour) {
				PayHelper.pay(2, 0);
			}
		} else if (button.name.equals("btnFirstPay")) {
			PayHelper.showPromo(4, 0);
		} else if (button.name.equals("btnStyle")) {
			NotificationCenter.send(1006);
		} else if (button.name.equals("btnStat")) {
			NotificationCenter.send(1008);
		} else if (button.name.equals("btnQQ")) {
			// When game.share() returns false, the once-per-day toast is shown instead.
			if (!game.share()) {
				EngineManager.getInstance().showToast("每日只能分享一次");
			}
		} else if (button.name.equals("btnSound")) {
			setSound(!game.user.hasSound);
		}
	}

	/**
	 * Writes the flag to game.user, then shows frame 0 for on and 1 for off and sets both music
	 * and sound volume to 1 or 0. soundButton must already be assigned.
	 */
	private void setSound(boolean value) {
		game.user.hasSound = value;
		soundButton.setFrame(game.user.hasSound ? 0 : 1);
		LifecycleManager.getInstance().setMusicVolume(
				game.user.hasSound ? 1 : 0);
		LifecycleManager.getInstance().setSoundVolume(
				game.user.hasSound ? 1 : 0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns true for every key code without acting on any of them.
		return true;
	}

	/**
	 * Applies game.style across the screen: the target color goes to the side buttons and score
	 * labels, and the me color goes to the Play button and titles.
	 */
	private void refreshStyleInfo() {
		OStyle style = game.style;

		UiHelper.updateDot(styleButton.findChild("spMe"), style.id);
		// The child at index 2 is picked by position, so this depends on the child order in the
		// layout.
		styleButton.getChild(2).setColor(Theme.COLOR_DARK_GRAY);
		styleButton.findChild("txtNew").setColor(style.target);
		UiHelper.dumpChildren(styleButton);

		// 可试用时显示"试用", 有新组合时显示"新组合", 否则显示"更多"
		String title = !game.user.hasAllStyle
				&& 0 <= game.firstTrialStyle() ? "试用"
				: game.getProgress() % 10 == 0
						&& game.style.id != game.getProgress() / 10 ? "新组合"
						: "更多";
		// With all styles unlocked, trial never shows; "新组合" appears when getProgress() is a
		// multiple of 10 and the current id differs from getProgress()/10, e.g. count 20 and id 1.
		setText("txtNew", title, styleButton);

		UiHelper.setButtonColor(findChild("btnRank"), style.target);
		UiHelper.setButtonColor(findChild("btnDouble"), style.target);
		UiHelper.setButtonColor(findChild("btnStat"), style.target);

		UiHelper.setButtonColor(findChild("btnSound"), style.target);
		UiHelper.setButtonColor(findChild("btnQQ"), style.target);

		findChild("labelScore").setColor(style.target);
		findChild("labelBestScore").setColor(style.target);

		findChild("btnPlay").getChild(1).setColor(style.me);

		findChild("labelTitle").setColor(style.me);
		findChild("labelTitle2").setColor(style.me);

		PayHelper.applyPayColor(
				(TextLabel) findChild("btnDouble").findChild("txtPrice"),
				2);
	}

	/**
	 * The frame is picked from hasFour, hasDouble and the requested value. hasFour forces
	 * selection and frame 2, whatever value was passed. hasDouble gives 4 when selected and 1
	 * otherwise. Without either flag the result is 3 or 0; for example, value true with no
	 * purchases gives frame 3 and a visible icon_selected.
	 */
	private void updateDoubleButton(boolean value) {
		doubleSelected = value;
		KeyHandler button = findChild("btnDouble");

		if (game.user.hasFour) {
			doubleSelected = true;
			button.setFrame(2);
		} else if (game.user.hasDouble) {
			if (doubleSelected) {
				button.setFrame(4);
			} else {
				button.setFrame(1);
			}
		} else {
			if (doubleSelected) {
				button.setFrame(3);
			} else {
				button.setFrame(0);
			}
		}
		button.findChild("icon_selected").setVisible(doubleSelected);

	}

	/**
	 * Leaves doubleSelected untouched. hasFour hides the price and shows the selected icon on
	 * frame 2; otherwise the frame is 4 or 3 by hasDouble, with the price shown and the icon
	 * hidden.
	 */
	private void refreshDoubleButton() {
		KeyHandler button = findChild("btnDouble");
		if (game.user.hasFour) {
			button.findChild("txtPrice").setVisible(false);
			button.setFrame(2);
			button.findChild("icon_selected").setVisible(true);
		} else {
			button.setFrame(game.user.hasDouble ? 4 : 3);
			button.findChild("txtPrice").setVisible(true);
			button.findChild("icon_selected").setVisible(false);
		}
	}
}
