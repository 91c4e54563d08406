/*
 * Waits until DataCenter's user has a positive uid, then prints the server address, the player's
 * name and an indented outline of the visible node tree of the current window.
 */
package cn.torlefen.game;

import cn.bravelin.engine.ui.ImageEntity;
import cn.bravelin.engine.ui.KeyHandler;
import cn.bravelin.engine.ui.TextLabel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the game with the stand-in server on loopback and prints
 * what the start window shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowStartWindow {
	@Test
	public void show() {
		Play play = Play.start();
		// Nothing is printed until the user record holds a uid above zero.
		play.until(() -> DataCenter.instance.user.uid > 0);
		System.out.println("server " + Play.serverUrl() + ", player " + DataCenter.instance.user.name);
		print(play.window(), "");
	}

	private static void print(KeyHandler node, String indent) {
		// A hidden node is skipped together with its whole subtree, so the outline lists only what
		// can show.
		if (!node.isVisible())
			return;
		// Text labels add their quoted text, and image entities with a texture region add its
		// source in brackets; other nodes add nothing, so a label txtScore showing 0 prints as
		// txtScore "0".
		String shows = node instanceof TextLabel ? " \"" + ((TextLabel) node).getText() + "\""
				: node instanceof ImageEntity && ((ImageEntity) node).textureRegion != null ? " [" + ((ImageEntity) node).textureRegion.getSource() + "]" : "";
		System.out.println(indent + node.name + shows);
		// Children that are not KeyHandler instances are passed over, and each level adds two
		// spaces of indent.
		for (int i = 0; i < node.getChildCount(); i++)
			if (node.getChild(i) instanceof KeyHandler)
				print((KeyHandler) node.getChild(i), indent + "  ");
	}
}
