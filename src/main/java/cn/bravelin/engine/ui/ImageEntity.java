/*
 * Adds a texture region to a layout node. The region is set from the JSON "region" key, or later
 * through setRegion, which KeyHandler.setFrame also calls when the frame changes.
 */
package cn.bravelin.engine.ui;

import java.util.HashMap;

import org.json.JSONObject;

import cn.bravelin.engine.asset.AssetRegistry;
import cn.bravelin.engine.utils.Logger;

/**
 * An image node showing one texture-pack region, looked up by name in AssetRegistry.
 */
public class ImageEntity extends KeyHandler {
	public org.andengine.util.texturepack.i textureRegion;

	@Override
	public void loadFromJson(JSONObject data, HashMap<String, Class<?>> classMap) {
		super.loadFromJson(data, classMap);
		// When the key is absent, the region keeps whatever value it had, or null, instead of
		// being cleared.
		if (data.has("region"))
			setRegion(data.optString("region"));
	}

	public void setRegion(String region) {
		textureRegion = (org.andengine.util.texturepack.i) AssetRegistry.get(region);
		// A missing name only logs a message, and textureRegion is left null.
		if (textureRegion == null)
			Logger.log("ImageEntity::setRegion>>missing " + region);
	}
}
