/*
 * Opens the file from the activity's assets, reads all of it as UTF-8 and parses it as one JSON
 * object. I/O and parse failures both become a ParticleException naming the file, and the stream
 * is closed in every case.
 */
package cn.bravelin.engine.particle;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.ui.activity.BaseGameActivity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a particle definition asset, a JSON object.
 */
public class ParticleLoader {
	public Object load(BaseGameActivity activity, String file) throws ParticleException {
		try (InputStream in = activity.getAssets().open(file)) {
			return new JSONObject(new String(in.readAllBytes(), "UTF-8"));
		} catch (IOException | JSONException e) {
			throw new ParticleException(file, e);
		}
	}
}
