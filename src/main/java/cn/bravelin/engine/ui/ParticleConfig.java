/*
 * The constructor loads the definition JSON into AssetRegistry through AssetLoader the first time
 * a name is used, then keeps a reference to it. setAutoPlay(true) builds the particles once, each
 * with modifiers that last the definition's life. The overridden per-frame update adds up elapsed
 * time, and once it reaches life the burst ends itself through a(), which also detaches it.
 */
package cn.bravelin.engine.ui;

import org.andengine.entity.modifier.z;
import org.json.JSONObject;

import cn.bravelin.engine.asset.AssetLoader;
import cn.bravelin.engine.asset.AssetRegistry;

/**
 * A particle burst at a point: its definition (count, life, speed, size) is read from
 * basePath + name + ".json"; the particles are small squares in the colour set on it, flying
 * outward in a ring and fading, and the burst detaches itself when their life ends.
 */
public class ParticleConfig extends org.andengine.entity.a {
	/**
	 * Must be set before any burst is created; the name and ".json" are simply appended to it. For
	 * example "game123/particles/" plus "explodeRing" gives "game123/particles/explodeRing.json".
	 */
	public static String basePath;
	private final JSONObject definition;
	private float life;
	private float elapsed;

	public ParticleConfig(float x, float y, String name, int index) {
		super(x, y);
		String file = basePath + name + ".json";
		// Only the first burst with a given name reads the file; later bursts reuse the registry
		// entry.
		if (!AssetRegistry.contains(file))
			AssetLoader.loadParticles(file);
		definition = (JSONObject) AssetRegistry.get(file);
	}

	public void setAutoPlay(boolean autoPlay) {
		// life > 0 marks a burst that has already started, so a second call adds no particles; a
		// false argument does nothing.
		if (!autoPlay || life > 0)
			return;
		life = (float) definition.optDouble("life");
		int count = definition.optInt("count");
		float speed = (float) definition.optDouble("speed");
		float size = (float) definition.optDouble("size");
		for (int i = 0; i < count; i++) {
			// The angles are spaced evenly around the circle: with count 12, each particle is
			// 2π/12, or 30 degrees, from the next.
			double angle = 2 * Math.PI * i / count;
			// Each particle starts at -size/2 on both axes, which places a size-by-size square
			// centred on the burst's own point.
			org.andengine.entity.primitive.d particle = new org.andengine.entity.primitive.d(-size / 2, -size / 2, size, size, AssetRegistry.activity.p());
			particle.setColor(getColor());
			// The first two modifiers run from -size/2 to the cosine and sine of the angle times
			// speed × life, minus size/2; with speed 100 and life 0.5, the end is 50 units out.
			// The third modifier runs from 1 to 0 over the same life.
			particle.a(new z(
					new org.andengine.entity.modifier.x(life, -size / 2, (float) Math.cos(angle) * speed * life - size / 2),
					new org.andengine.entity.modifier.y(life, -size / 2, (float) Math.sin(angle) * speed * life - size / 2),
					new org.andengine.entity.modifier.a(life, 1, 0)));
			a(particle);
		}
	}

	@Override
	protected void a(float time) {
		super.a(time);
		// elapsed only grows once life has been set, so a burst that was never started stays
		// attached. With life 0.5, the burst ends on the first frame where the summed times reach
		// 0.5.
		if (life > 0 && (elapsed += time) >= life)
			a();
	}

	/**
	 * Ends the burst and takes it off its parent.
	 */
	@Override
	public void a() {
		super.a();
		V();
	}
}
