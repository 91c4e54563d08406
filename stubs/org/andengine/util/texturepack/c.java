// Plain stand-in for the engine's TexturePackLoader (no rendering), written for this project:
// reads <texture file=".."><textureregion src x y width height/></texture> from the assets.
package org.andengine.util.texturepack;

import android.content.res.AssetManager;
import android.util.Xml;

import java.io.InputStream;

import org.andengine.opengl.texture.TextureManager;
import org.xmlpull.v1.XmlPullParser;

public class c {
	private final AssetManager assets;

	public c(AssetManager assets, TextureManager tm) {
		this.assets = assets;
	}

	public a a(String xmlPath, String basePath) throws org.andengine.util.texturepack.exception.a {
		j lib = new j();
		String file = null;
		try (InputStream in = assets.open(xmlPath)) {
			XmlPullParser x = Xml.newPullParser();
			x.setInput(in, null);
			for (int t; (t = x.next()) != XmlPullParser.END_DOCUMENT;) {
				if (t != XmlPullParser.START_TAG) continue;
				if ("texture".equals(x.getName())) file = x.getAttributeValue(null, "file");
				else if ("textureregion".equals(x.getName())) {
					String src = x.getAttributeValue(null, "src");
					// Only src, x, y, width and height are read here; AndEngine's loader also
					// reads the region id, rotation, trim data and texture options.
					lib.map.put(src, new i(src, n(x, "x"), n(x, "y"), n(x, "width"), n(x, "height")));
				}
			}
		} catch (Exception ex) {
			throw new org.andengine.util.texturepack.exception.a("texture pack " + xmlPath, ex);
		}
		return new a(assets, basePath + file, lib);
	}

	private static int n(XmlPullParser x, String k) {
		return Integer.parseInt(x.getAttributeValue(null, k));
	}
}
