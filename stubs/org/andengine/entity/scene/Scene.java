// Plain stand-in for the engine's Scene (no rendering), written for this project: the root entity plus its touch areas.
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Scene extends org.andengine.entity.a {
	private final List<d> areas = new ArrayList<>();
	private boolean lastFirst;

	public void a(d area) { areas.add(area); }
	public boolean b(d area) { return areas.remove(area); }
	public void au() { lastFirst = true; }

	/** Gives the touch to the first area that contains it and handles it. */
	public boolean onSceneTouchEvent(org.andengine.input.touch.a ev) {
		List<d> list = new ArrayList<>(areas);
		if (lastFirst) Collections.reverse(list);
		float x = ev.getX(), y = ev.getY();
		// Each area gets the scene coordinates here, not the area-local ones AndEngine's Scene
		// passes.
		for (d area : list)
			if (area.a(x, y) && area.a(ev, x, y)) return true;
		return false;
	}
}
