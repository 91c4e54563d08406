/*
 * Fills the statistics screen from the "WinStat" layout. It shows five rows, each with a today
 * value and a total value taken from game.user.stat and colored with the current style. Both the
 * Return button and the back flag post notification 1002.
 */
package cn.torlefen.c2.layer;

import cn.torlefen.c2.vo.OStyle;
import cn.torlefen.c2.vo.OUserStat;

import cn.bravelin.engine.core.NotificationCenter;
import cn.bravelin.engine.ui.KeyHandler;
import cn.bravelin.engine.utils.ColorParser;
import cn.torlefen.game.UiHelper;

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
	public void onLayoutLoaded() {
		super.onLayoutLoaded();

		UiHelper.setButtonColor(findChild("btnReturn"),
				game.style.target);
		bindButton("btnReturn");

		OStyle style = game.style;
		OUserStat us = game.user.stat;

		// Integer rows print the counts as they are; the two averaged rows go through
		// setStatRowFloat with a decimal precision.
		setStatRow(findChild("stat_0"), us.played.today, us.played.total,
				"游戏次数");

		setStatRow(findChild("stat_1"), us.bestScore.today, us.bestScore.total,
				"最佳得分");

		// Zero games played yields 0 instead of a division by zero. For example, a score of 450
		// over 3 games today gives 150, shown at precision 0.
		setStatRowFloat(
				findChild("stat_2"),
				us.played.today == 0 ? 0f
						: 1f * us.score.today / us.played.today,
				us.played.total == 0 ? 0f
						: 1f * us.score.total / us.played.total, "平均得分", 0);

		setStatRow(findChild("stat_3"), us.perfect.today, us.perfect.total,
				"完美撞击");

		// The same zero guard applies here. For example, 5 perfect hits over 3 games gives about
		// 1.667 before rounding to 2 places.
		setStatRowFloat(
				findChild("stat_4"),
				us.played.today == 0 ? 0f
						: 1f * us.perfect.today / us.played.today,
				us.played.total == 0 ? 0f
						: 1f * us.perfect.total / us.played.total, "完美撞击/每局",
				2);
		findChild("txtTitle").setColor(style.me);
	}

	/**
	 * Every stat row must contain children named value_0, value_1, txtTitle, label_0 and label_1.
	 */
	private void setStatRow(KeyHandler row, int today, int total, String title) {
		setText("value_0", today + "", row);
		setText("value_1", total + "", row);
		setStatTitle(row, title);
	}

	private void setStatRowFloat(KeyHandler row, float today, float total,
			String title, int precision) {
		setText("value_0", ColorParser.roundTo(today, precision) + "", row);
		setText("value_1", ColorParser.roundTo(total, precision) + "", row);
		setStatTitle(row, title);
	}

	private void setStatTitle(KeyHandler row, String title) {
		setText("txtTitle", title, row);
		row.findChild("txtTitle").setColor(game.style.me);
		row.findChild("label_0").setColor(game.style.target);
		row.findChild("label_1").setColor(game.style.target);
	}

	@Override
	protected void a(float time) {
		super.a(time);
		// The flag is cleared right after sending 1002, so each back press posts the id only once.
		if (backPressed) {
			NotificationCenter.send(1002);
			backPressed = false;
		}
	}

	@Override
	public void onClick(TouchButton button, TouchEvent event) {
		super.onClick(button, event);
		if (button.name.equals("btnReturn")) {
			NotificationCenter.send(1002);
		}
	}

}
