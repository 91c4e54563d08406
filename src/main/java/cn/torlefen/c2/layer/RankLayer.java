/*
 * Leaderboard dialog built from the WinRank layout. It applies game.style.target to its buttons
 * and title, and fills a list container with one CpRankItem card per entry. Data arrives through
 * notifications: onLayoutLoaded requests a list, or opens the create-user dialog when the user has
 * no uuid. Id 20002 delivers the entries, 20003 reloads after the user is created, and 20004 flags
 * a rename. The next update redraws the cached entries for a rename and turns backPressed into
 * 1002, which returns to the start window. btnRankMe and btnRankTop toggle showMine and reload.
 */
package cn.torlefen.c2.layer;

import cn.torlefen.game.UiHelper;
import cn.torlefen.c2.vo.ORankItem;
import cn.torlefen.c2.vo.OStyle;
import cn.bravelin.engine.EngineManager;
import cn.bravelin.engine.core.NotificationCenter;
import cn.bravelin.engine.ui.KeyHandler;
import cn.bravelin.engine.ui.TouchButton;
import cn.bravelin.username.ui.UsernameDialogs;

import java.util.ArrayList;

public class RankLayer extends BaseDialog {
	private KeyHandler rankList;
	private boolean showMine;
	private ArrayList<ORankItem> rankItems;
	private boolean nameChanged;
	
	public RankLayer() {
		loadLayout("game123/ui.json", "WinRank");
	}
	
	@Override
	public void a() {
		// The references are dropped and game's rank cache is cleared while game is still set,
		// because super.a() nulls it.
		rankList = null;
		rankItems = null;
		game.clearRankCache();
		super.a();
	}
	
	@Override
	public void onLayoutLoaded() {
		super.onLayoutLoaded();

		UiHelper.setButtonColor(findChild("btnReturn"), game.style.target);
		UiHelper.setButtonColor(findChild("btnRankMe"), game.style.target);
		UiHelper.setButtonColor(findChild("btnRankTop"), game.style.target);
		UiHelper.setButtonColor(findChild("btnRename"), game.style.target);
		findChild("txtTitle").a(game.style.target);
		
		bindButton("btnReturn");
		bindButton("btnRankMe");
		bindButton("btnRankTop");
		bindButton("btnRename");

		// Created only here, so refreshRankButtons and showRankItems must not run before
		// onLayoutLoaded.
		rankList = new KeyHandler();
		rankList.g(100f);
		a(rankList);

		// All five ids go through listen, so SceneLayer.a() unsubscribes them on teardown.
		listen(20002);
		listen(20004);
		listen(20003);
		listen(10002);
		listen(10001);
		
		showMine = false;

		// Without a uuid no list is requested here; the 20003 that follows user creation triggers
		// the first load.
		if (game.user.uuid == null) {
			UsernameDialogs.showCreateDialog();
		} else {
			game.loadRankList(showMine);
		}
	}

	public void submitName(String name) {
		game.rename(name);
	}

	@Override
	public void onNotification(int eventId, Object data) {
		super.onNotification(eventId, data);
		switch(eventId) {
		case 20004:
			// Only flags the rename; the redraw happens in the next update pass.
			nameChanged = true;
			break;
		case 10001:
		case 10002:
			EngineManager.getInstance().showToast("网络异常，无法读取数据");
			break;
		case 20002:
			// Unchecked cast: the data sent with 20002 must be an ArrayList of ORankItem.
			showRankItems((ArrayList<ORankItem>) data);
			break;
		case 20003:
			// Requests the list that onLayoutLoaded skipped, using the current showMine.
			game.loadRankList(showMine);
			EngineManager.getInstance().showToast("创建用户成功");
			break;
		}
	}
	
	@Override
	public void onClick(TouchButton container,
			org.andengine.input.touch.TouchEvent event) {
		super.onClick(container, event);
		if (container.name.equals("btnRename")) {
			if (game.user.uuid == null) {
				UsernameDialogs.showCreateDialog();
			} else {
				// Existing users get the rename dialog with their current name, and this layer is
				// passed along.
				UsernameDialogs.showRenameDialog(
						0,
						game.user.name, this);
			}
		} else if (container.name.equals("btnRankMe")) {
			// The buttons change at once; the list is redrawn only when 20002 delivers the new
			// entries.
			showMine = true;
			refreshRankButtons();
			game.loadRankList(showMine);
		} else if (container.name.equals("btnRankTop")) {
			showMine = false;
			refreshRankButtons();
			game.loadRankList(showMine);
		} else if (container.name.equals("btnReturn")) {
			// GameSceneManager replaces this layer with WinStartLayer and tears it down.
			NotificationCenter.send(1002);
		} 
	}
	
	@Override
	protected void a(float delta) {
		super.a(delta);
		// The flag is reset before redrawing, so one 20004 causes one redraw; if no list has
		// arrived yet, the flag is consumed with no toast.
		if (nameChanged) {
			nameChanged = false;
			if (rankItems != null) {
				showRankItems(rankItems);
				EngineManager.getInstance().showToast("改名成功");
			}
		}
		// The back key is handled here and not in onKeyDown; the flag is cleared after the
		// notification is sent.
		if (backPressed) {
			NotificationCenter.send(1002);
			backPressed = false;
		}
	}

	private void refreshRankButtons() {
		// Exactly one tab gets true: with showMine true, btnRankTop gets true and btnRankMe gets
		// false.
		findChild("btnRankMe").c(!showMine);
		findChild("btnRankTop").c(showMine);
		rankList.W();
	}

	private void showRankItems(ArrayList<ORankItem> items) {
		// Runs first, so rankList.W() is called before the new cards are added, including on the
		// redraw after a rename.
		refreshRankButtons();
		
		// Cached so that a later 20004 can redraw the same entries.
		rankItems = items;
		
		for (int i = 0; i < items.size(); i++) {
			ORankItem item = items.get(i);
			
			OStyle style = game.getStyle(item.roleId);

			KeyHandler rankCard = new KeyHandler();
			rankCard.loadLayout("game123/ui.json", "CpRankItem");
			setText("txtRank", 
					"" + item.rank,
					rankCard);
			setText("txtName", 
					item.uid == 0 ? game.user.name + "(我)": item.name,
					rankCard);
			setText("txtScore", 
					"" + item.bestScore,
					rankCard);
			UiHelper.updateDot(rankCard.findChild("spMe"), item.roleId);
			// Cards are spaced 60 apart: the card at i = 2 receives 120.
			rankCard.g(i * 60f);
			rankCard.f(0);

			rankList.a(rankCard);
			
			// Colors come from the style looked up by the entry's roleId and are applied after the
			// card is added.
			rankCard.findChild("txtRank").a(style.me);
			rankCard.findChild("txtScore").a(style.me);
			rankCard.findChild("txtName").a(style.me);
		}
	}
}
