/*
 * Receives DataCenter's game messages: an MSG_ id and its payload.
 */
package cn.torlefen.game;

public interface GameMessageListener {
	public void sendMessage(int message, Object object);
}
