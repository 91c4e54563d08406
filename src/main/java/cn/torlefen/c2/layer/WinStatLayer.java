package cn.torlefen.c2.layer;

import cn.torlefen.c2.vo.OStyle;
import cn.torlefen.c2.vo.OUserStat;

import cn.bravelin.engine.core.NotificationCenter;
import cn.bravelin.engine.ui.KeyHandler;
import cn.bravelin.engine.utils.ColorParser;
import cn.torlefen.game.StyleIcons;

import org.andengine.input.touch.TouchEvent;
import cn.bravelin.engine.ui.TouchButton;

/**
 * 数据界面控件层<br />
 * 
 */
public class WinStatLayer extends BaseWindow {

	public WinStatLayer() {
		loadLayout("game123/ui.json", "WinStat");
	}

	@Override
	public void onLoad() {
		super.onLoad();

		StyleIcons.setIcon(findButton("btnReturn"),
				game.currentStyle.target);
		openWindow("btnReturn");

		OStyle style = game.currentStyle;
		OUserStat us = game.userData.stat;

		// Each row shows today's value then the all-time value.
		setStatRow(findButton("stat_0"), us.played.today, us.played.total,
				"游戏次数");

		setStatRow(findButton("stat_1"), us.bestScore.today, us.bestScore.total,
				"最佳得分");

		// Averages are 0 when no game was played, which avoids dividing by zero; e.g. a score of
		// 450 over 3 games shows 150.
		setStatRowFloat(
				findButton("stat_2"),
				us.played.today == 0 ? 0f
						: 1f * us.score.today / us.played.today,
				us.played.total == 0 ? 0f
						: 1f * us.score.total / us.played.total, "平均得分", 0);

		setStatRow(findButton("stat_3"), us.perfect.today, us.perfect.total,
				"完美撞击");

		// Perfect hits per game use 2 decimals, e.g. 5 over 3 games gives 1.67.
		setStatRowFloat(
				findButton("stat_4"),
				us.played.today == 0 ? 0f
						: 1f * us.perfect.today / us.played.today,
				us.played.total == 0 ? 0f
						: 1f * us.perfect.total / us.played.total, "完美撞击/每局",
				2);
		findButton("txtTitle").setColor(style.me);
	}

	private void setStatRow(KeyHandler row, int today, int total, String title) {
		setLabelText("value_0", today + "", row);
		setLabelText("value_1", total + "", row);
		setStatTitle(row, title);
	}

	private void setStatRowFloat(KeyHandler row, float today, float total,
			String title, int precision) {
		setLabelText("value_0", ColorParser.format(today, precision) + "", row);
		setLabelText("value_1", ColorParser.format(total, precision) + "", row);
		setStatTitle(row, title);
	}

	/**
	 * Title and label colours follow the current style, so rows match the theme chosen on the
	 * style screen.
	 */
	private void setStatTitle(KeyHandler row, String title) {
		setLabelText("txtTitle", title, row);
		row.findChild("txtTitle").setColor(game.currentStyle.me);
		row.findChild("label_0").setColor(game.currentStyle.target);
		row.findChild("label_1").setColor(game.currentStyle.target);
	}

	/**
	 * The flag is cleared after sending 1002 so one back press closes the screen only once.
	 */
	@Override
	protected void onUpdate(float time) {
		super.onUpdate(time);
		if (backPressed) {
			NotificationCenter.send(1002);
			backPressed = false;
		}
	}

	/**
	 * The return button sends the same 1002 as the back key.
	 */
	@Override
	public void onClick(TouchButton button, TouchEvent event) {
		super.onClick(button, event);
		if (button.name.equals("btnReturn")) {
			NotificationCenter.send(1002);
		}
	}

}
