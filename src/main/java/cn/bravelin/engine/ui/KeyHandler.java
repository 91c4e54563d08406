/*
 * Builds a tree of layout nodes from JSON. loadLayout fetches one named layout from a JSON asset,
 * and loadFromJson reads this node's fields and then creates one child per entry, recursively,
 * using a class map keyed by type. Once the tree is built, findChild finds nodes by name,
 * onKeyDown offers a key to the children from last to first, and setFrame changes the regions of
 * child images. Subclasses call super in loadFromJson, override onLayoutLoaded to connect the
 * children they look up, and override dispose to release their own resources.
 */
package cn.bravelin.engine.ui;

import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.bravelin.engine.asset.AssetRegistry;
import cn.bravelin.engine.utils.Logger;

/**
 * A node of a layout: it is built from the layout JSON, found by name, and passes key presses to
 * its KeyHandler children, topmost first.
 */
public class KeyHandler extends org.andengine.entity.a {
	/**
	 * The node types of the layout JSON and the classes that are made for them.
	 */
	private static final HashMap<String, Class<?>> NODE_TYPES = new HashMap<String, Class<?>>();

	static {
		// Every class in this map must extend KeyHandler and have a no-argument constructor,
		// because loadFromJson creates it by reflection and then casts it.
		NODE_TYPES.put("node", KeyHandler.class);
		NODE_TYPES.put("button", TouchButton.class);
		NODE_TYPES.put("text", TextLabel.class);
		NODE_TYPES.put("image", ImageEntity.class);
	}

	public String name = "";
	public String tag = "";
	public Rectangle bounds = new Rectangle();
	/**
	 * The index last passed to setFrame; it starts at 0.
	 */
	public int frame;
	public float offset;
	/**
	 * Region names, one per frame index, read from the "frames" array. The field is null when the
	 * JSON has no such array, and setFrame then leaves that image alone.
	 */
	String[] frames;

	/**
	 * Builds the named layout of a JSON asset loaded into AssetRegistry under this node.
	 */
	public void loadLayout(String asset, String layout) {
		// A missing layout key throws JSONException, which is logged, leaving this node unbuilt.
		// onLayoutLoaded still runs afterwards, so overrides must handle children that are absent.
		try {
			loadFromJson(((JSONObject) AssetRegistry.get(asset)).getJSONObject(layout), NODE_TYPES);
		} catch (JSONException e) {
			Logger.log("KeyHandler::loadLayout>>" + layout + " " + e);
		}
		onLayoutLoaded();
	}

	public void onLayoutLoaded() {
	}

	/**
	 * Reads name, tag, position, size, visibility and image frames, then creates the children,
	 * classMap naming the class of each node type.
	 */
	public void loadFromJson(JSONObject data, HashMap<String, Class<?>> classMap) {
		// Missing keys give an empty name and tag, position 0,0, size 0 and visible true, through
		// optString and the defaults passed to the opt calls.
		name = data.optString("name");
		tag = data.optString("tag");
		f((float) data.optDouble("x", 0));
		g((float) data.optDouble("y", 0));
		// The bounds run from 0,0 to w,h, so getWidth and getHeight return w and h; JSON
		// {"w":120,"h":40} gives 120 by 40.
		bounds.set(0, 0, (float) data.optDouble("w", 0), (float) data.optDouble("h", 0));
		c(data.optBoolean("visible", true));
		JSONArray list = data.optJSONArray("frames");
		if (list != null) {
			frames = new String[list.length()];
			for (int i = 0; i < frames.length; i++)
				frames[i] = list.optString(i);
		}
		list = data.optJSONArray("children");
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObject item = list.optJSONObject(i);
			try {
				// Children are created in array order, and each is added to this node only after
				// its own subtree is built.
				KeyHandler child = (KeyHandler) classMap.get(item.optString("type")).getDeclaredConstructor().newInstance();
				child.loadFromJson(item, classMap);
				a(child);
			} catch (ReflectiveOperationException e) {
				Logger.log("KeyHandler::loadFromJson>>" + item + " " + e);
			}
		}
	}

	/**
	 * Breadth first, so a node's own child wins over a deeper one of the same name.
	 */
	public KeyHandler findChild(String key) {
		ArrayList<KeyHandler> queue = new ArrayList<KeyHandler>();
		queue.add(this);
		while (!queue.isEmpty()) {
			// remove(0) takes the oldest entry, so the queue stays first in, first out.
			KeyHandler node = queue.remove(0);
			for (int i = 0; i < node.S(); i++) {
				// Children that are not KeyHandlers are never matched, and nothing below them is
				// searched.
				if (node.j(i) instanceof KeyHandler) {
					KeyHandler child = (KeyHandler) node.j(i);
					if (key.equals(child.name))
						return child;
					queue.add(child);
				}
			}
		}
		// Returns null when no descendant has the name; this node itself is never compared.
		return null;
	}

	/**
	 * Returns false (consumed) as soon as a child consumes the key.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Runs from the last child down to the first, so a later child gets the key first. The
		// method returns true only when no child consumed the key.
		for (int i = S() - 1; i >= 0; i--) {
			if (j(i) instanceof KeyHandler && !((KeyHandler) j(i)).onKeyDown(keyCode, event))
				return false;
		}
		return true;
	}

	@Override
	public void a() {
		super.a();
		dispose();
	}

	/**
	 * Runs when the node is disposed; buttons leave the touch areas here.
	 */
	public void dispose() {
	}

	public float getWidth() {
		return bounds.getWidth();
	}

	public float getHeight() {
		return bounds.getHeight();
	}

	/**
	 * Shows frame index on the child images that have frames.
	 */
	public void setFrame(int index) {
		// index must be valid in every direct child image's frames array, or the lookup throws
		// ArrayIndexOutOfBoundsException. Deeper descendants are not changed. Example: setFrame(1)
		// on images with frames ["on","off"] shows "off".
		frame = index;
		for (int i = 0; i < S(); i++) {
			if (j(i) instanceof ImageEntity && ((ImageEntity) j(i)).frames != null)
				((ImageEntity) j(i)).setRegion(((ImageEntity) j(i)).frames[index]);
		}
	}

	/**
	 * The texture offset of a scrolling image.
	 */
	public void setOffset(float offset) {
		this.offset = offset;
	}
}
