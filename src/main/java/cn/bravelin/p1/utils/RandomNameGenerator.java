/*
 * Picks a length and then draws each character independently from CHARS, so a character can repeat
 * within a name.
 */
package cn.bravelin.p1.utils;

/**
 * Random player names of two to four characters, within the name dialogs' limit of five.
 */
public class RandomNameGenerator {
	private static final String CHARS = "云风雪月星河山海林松竹梅兰菊青白金玉龙虎鹤鹰飞天小大";

	public static String generate() {
		// The length is 2 + floor(r × 3) with r in [0,1), so it is always 2, 3 or 4; r = 0.7 gives
		// 4.
		int length = 2 + (int) (Math.random() * 3);
		StringBuilder name = new StringBuilder();
		for (int i = 0; i < length; i++)
			name.append(CHARS.charAt((int) (Math.random() * CHARS.length())));
		return name.toString();
	}
}
