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
import cn.torlefen.game.StyleIcons;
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
	 * Layout "WinStart" must be loaded before onLoad runs, since every findButton call there looks
	 * up children of this layout.
	 */
	public WinStartLayer() {
		loadLayout("game123/ui.json", "WinStart");
	}

	@Override
	public void onLoad() {
		super.onLoad();

		// Both buttons are cached here because setSound and refreshStyleInfo use the fields
		// directly, so this has to run before setSound below.
		styleButton = findButton("btnStyle");
		soundButton = findButton("btnSound");

		setSound(game.userData.hasSound);
		setLabelText("txtScore", game.userData.lastScore + "");
		setLabelText("txtBestScore", game.userData.bestScore + "");

		// Both btnDouble and btnStyle stay visible but are made untouchable right after these
		// calls.
		openWindow("btnStyle");

		openWindow("btnPlay");
		openWindow("btnDouble");

		openWindow("btnRank");
		openWindow("btnStat");
		openWindow("btnSound");
		openWindow("btnQQ");
		openWindow("btnFirstPay");

		((TouchButton) findButton("btnDouble")).setTouchable(false);
		((TouchButton) findButton("btnStyle")).setTouchable(false);

		// These three ids are the ones handled in onNotification; an id that is not subscribed
		// here never reaches that switch.
		subscribe(50001);
		subscribe(20005);
		subscribe(3003);

		// With sharing on, four buttons move up by 70 to make room for the share button; with it
		// off, the share button is only hidden, so the others keep their layout positions.
		if (1 == PayConfig.getInt("HAS_SHARE")) {
			findButton("btnRank").setY(findButton("btnRank").getY() - 70);
			findButton("btnStat").setY(findButton("btnStat").getY() - 70);
			findButton("btnSound").setY(findButton("btnSound").getY() - 70);
			findButton("btnQQ").setY(findButton("btnQQ").getY() - 70);
		} else {
			findButton("btnQQ").setVisible(false);
		}

		// 设置默认选择二倍
		doubleSelected = false;

		// Double is preselected only when no ad is ready, the player lacks hasFour, and a roll in
		// 0..10000 beats DEFAULT_DOUBLE_RATIO; a ratio of 3000 gives about a 70% chance.
		if (!PayHelper.isAdReady()
				&& !game.userData.hasFour
				&& Math.random() * 10000 > PayConfig
						.getInt("DEFAULT_DOUBLE_RATIO")) {
			doubleSelected = true;
		}

		// 显示二倍按钮
		if (!PayHelper.isPayEnabled()) {
			updateDoubleButton(doubleSelected);
		} else {
			refreshDoubleButton();
		}

		// Only PAY_TYPE 302 keeps the phone text on the double button; every other type clears it.
		if (302 != PayConfig.getInt("PAY_TYPE")) {
			setLabelText("txtPhone", "", findButton("btnDouble"));
		}

		findButton("btnFirstPay").setVisible(
				1 == PayConfig.getInt("HAS_FIRST_PAY")
						&& !game.userData.hasStyle8);

		// Saves the sound flag written by setSound above, along with any other userData.
		game.save();
		StyleIcons.setIcon(findButton("spMission"),
				game.userData.currentMission);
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
			findButton("btnFirstPay").setVisible(
					1 == PayConfig.getInt("HAS_FIRST_PAY")
							&& !game.userData.hasStyle8);
			break;

		case 20005:
			TextLabel label = (TextLabel) findButton("txtRankRatio");
			label.setText("超过全国" + game.rankPercent + "%的玩家");
			label.addModifier(new x(5, 600, -400));
			break;

		case 50001:
			if (!PayHelper.isPayEnabled()) {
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
			if (401 != PayConfig.getInt("PAY_TYPE") && doubleSelected
					&& !game.userData.hasFour) {
				if (PayHelper.isAdReady()) {
					PayHelper.showPay(2, 0);
				} else {
					PayHelper.requestPay(2, 0);
				}
			} else {
				NotificationCenter.send(1005);
			}
		} else if (button.name.equals("btnDouble")) {
			// With payment on, a press only asks to buy, and does nothing once hasFour is owned.
			if (!PayHelper.isPayEnabled()) {
				updateDoubleButton(!doubleSelected);
			} else if (!game.userData.hasFour) {
				PayHelper.requestPay(2, 0);
			}
		} else if (button.name.equals("btnFirstPay")) {
			PayHelper.showPay(4, 0);
		} else if (button.name.equals("btnStyle")) {
			NotificationCenter.send(1006);
		} else if (button.name.equals("btnStat")) {
			NotificationCenter.send(1008);
		} else if (button.name.equals("btnQQ")) {
			// When sharing is still available nothing happens here; the toast appears only after
			// the daily share is used.
			if (!game.isShareAvailable()) {
				EngineManager.getInstance().showToast("每日只能分享一次");
			}
		} else if (button.name.equals("btnSound")) {
			setSound(!game.userData.hasSound);
		}
	}

	/**
	 * Frame 0 means sound on and frame 1 means off; music and effects are both switched fully to 1
	 * or 0 together.
	 */
	private void setSound(boolean value) {
		game.userData.hasSound = value;
		soundButton.setFrame(game.userData.hasSound ? 0 : 1);
		LifecycleManager.getInstance().setMusicVolume(
				game.userData.hasSound ? 1 : 0);
		LifecycleManager.getInstance().setSoundVolume(
				game.userData.hasSound ? 1 : 0);
	}

	/**
	 * Returning true consumes every key, so back and other keys never leave this screen.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return true;
	}

	private void refreshStyleInfo() {
		OStyle style = game.currentStyle;

		StyleIcons.setIcon(styleButton.findChild("spMe"), style.id);
		styleButton.getChildAt(2).setColor(Theme.COLOR_DARK_GRAY);
		styleButton.findChild("txtNew").setColor(style.target);
		StyleIcons.setIcon(styleButton);

		// 可试用时显示"试用", 有新组合时显示"新组合", 否则显示"更多"
		String title = !game.userData.hasAllStyle
				&& 0 <= game.trialStyleIndex() ? "试用"
				: game.unlockCount() % 10 == 0
						&& game.currentStyle.id != game.unlockCount() / 10 ? "新组合"
						: "更多";
		// With all styles unlocked, trial never shows; "新组合" appears when unlockCount is a
		// multiple of 10 and the current id differs from unlockCount/10, e.g. count 20 and id 1.
		setLabelText("txtNew", title, styleButton);

		StyleIcons.setIcon(findButton("btnRank"), style.target);
		StyleIcons.setIcon(findButton("btnDouble"), style.target);
		StyleIcons.setIcon(findButton("btnStat"), style.target);

		StyleIcons.setIcon(findButton("btnSound"), style.target);
		StyleIcons.setIcon(findButton("btnQQ"), style.target);

		findButton("labelScore").setColor(style.target);
		findButton("labelBestScore").setColor(style.target);

		findButton("btnPlay").getChildAt(1).setColor(style.me);

		findButton("labelTitle").setColor(style.me);
		findButton("labelTitle2").setColor(style.me);

		PayHelper.setPriceText(
				(TextLabel) findButton("btnDouble").findChild("txtPrice"),
				2);
	}

	/**
	 * Frames are 0/3 for plain off/on, 1/4 for hasDouble off/on, and 2 for hasFour, which forces
	 * the selection on whatever value is passed.
	 */
	private void updateDoubleButton(boolean value) {
		doubleSelected = value;
		KeyHandler button = findButton("btnDouble");

		if (game.userData.hasFour) {
			doubleSelected = true;
			button.setFrame(2);
		} else if (game.userData.hasDouble) {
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
	 * This is the paid-mode view: the price shows until hasFour is owned, and the selected icon
	 * shows only with hasFour.
	 */
	private void refreshDoubleButton() {
		KeyHandler button = findButton("btnDouble");
		if (game.userData.hasFour) {
			button.findChild("txtPrice").setVisible(false);
			button.setFrame(2);
			button.findChild("icon_selected").setVisible(true);
		} else {
			button.setFrame(game.userData.hasDouble ? 4 : 3);
			button.findChild("txtPrice").setVisible(true);
			button.findChild("icon_selected").setVisible(false);
		}
	}
}
