/*
 * Payment prompt for the action held in game.pendingAction, shown on top of the current window.
 * Once the PopPromo layout loads, only the button and price at index promoId - 1 are passed true.
 * Title, phone and button texts are set from PayConfig and PayHelper. A close click sends 30002 to
 * game.handleSdkMessage, and an OK click sends 30001 or starts PayHelper.pay. Receiving 30003
 * sends 1007, and GameSceneManager then removes the dialog.
 */
package cn.torlefen.c2.layer;

import cn.torlefen.game.PayHelper;
import cn.torlefen.c2.constant.PayConfig;
import cn.torlefen.c2.constant.PromoType;
import cn.bravelin.engine.EngineManager;
import cn.bravelin.engine.core.NotificationCenter;
import cn.bravelin.engine.ui.TextLabel;
import cn.bravelin.engine.ui.TouchButton;
import cn.bravelin.engine.utils.Logger;

/**
 * 收费提示对话框
 */
public class PromoDialog extends BaseDialog {
	private boolean allowFree;
	private int promoId;

	public PromoDialog(boolean allowFree) {
		// Read at construction, so the dialog keeps the action that was pending when 1001 arrived.
		this.promoId = game.pendingAction;
		this.allowFree = allowFree;
		Logger.log("SHOW PROMO:" + promoId + "_" + allowFree);
		loadLayout("game123/ui.json", "PopPromo");
		// Registered through listen, so SceneLayer.a() removes it when GameSceneManager tears the
		// dialog down.
		listen(30003);
	}

	@Override
	public void onLayoutLoaded() {
		super.onLayoutLoaded();
		background.a(org.andengine.util.color.a.r);
		background.e(0.5f);
		bindButton("btnClose");
		bindButton("btnOK_0");
		bindButton("btnOK_1");
		bindButton("btnOK_2");
		bindButton("btnOK_3");
		bindButton("btnOK_4");

		// Promo ids start at 1 and the slots start at 0: promoId 3 selects btnOK_2 and txtPrice_2.
		int pos = promoId - 1;
		selectIndex(pos);

		// Only paid items under the pay types PayHelper groups as 302 or 201 get the purchase
		// label on the chosen button's txtName.
		if (!PayHelper.isFreeItem(promoId) 
				&& PayHelper.isPayType302Or201()
				) {
			setText("txtName", "购 买",
					findChild("btnOK_" + pos));
		}
		
		if (302 != PayConfig.getInt("PAY_TYPE")) {
			setText("txtPhone", "");
		}

		// The child names are built from pos, so promoId is expected in 1..5 to match the five
		// slots selectIndex walks.
		PayHelper.applyPayColor((TextLabel) findChild("txtPrice_" + pos), 3);
		
		if (1 == PayConfig.getInt("HAS_PAY_TITLE")) { 
			setText("txtTitle", PromoType.titleFor(promoId), findChild("spTitle"));
		} else {
			findChild("spTitle").c(false);
		}
	}

	/**
	 * Shows only the promo's own button and price.
	 */
	private void selectIndex(int pos) {
		// When pos is 0..4, exactly one index passes i == pos; any other pos passes false to every
		// slot.
		for (int i = 0; i < 5; i++) {
			findChild("btnOK_" + i).c(i == pos);
			findChild("txtPrice_" + i).c(i == pos);
		}
	}

	@Override
	public void a() {
		super.a();
	}

	@Override
	public void onNotification(int index, Object data) {
		super.onNotification(index, data);
		if (index == 30003) {
			// Closing goes through 1007, because GameSceneManager owns attaching and tearing down
			// promoLayer.
			NotificationCenter.send(1007);
		}
	}

	@Override
	public void onClick(TouchButton container,
			org.andengine.input.touch.TouchEvent event) {
		// Every bound button name has at least five characters, as substring(0, 5) requires.
		Logger.log(container.name.substring(0, 5));

		super.onClick(container, event);
		if (container.name.equals("btnClose")) {
			game.handleSdkMessage(30002);
		} else if (container.name.substring(0, 5).equals("btnOK")) {
			// In debug mode with SHOW_PAY_DIALOG off, any OK click reports 30001 without paying.
			if (EngineManager.debugMode
					&& !EngineManager.SHOW_PAY_DIALOG
					) {
				game.handleSdkMessage(30001);
				return;
			}
			// Free items report 30001 directly. Paid items go to PayHelper.pay only when allowFree
			// is true; otherwise 30001 is reported as well.
			if (PayHelper.isFreeItem(promoId)) {
				game.handleSdkMessage(30001);
			} else if (allowFree) {
				PayHelper.pay(promoId, -1);
			} else {
				game.handleSdkMessage(30001);
			}
		}
	}
}
