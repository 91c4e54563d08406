// Plain stand-in for the engine's BaseGameActivity (no rendering), written for this project:
// runs the engine's lifecycle and turns touches on its content view into camera-space touch events.
package org.andengine.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.b;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseGameActivity extends Activity {
	private final VertexBufferObjectManager vbom = new VertexBufferObjectManager();
	private final TextureManager textures = new TextureManager();
	private final FontManager fonts = new FontManager();
	private Engine engine;
	private SoundManager sounds;
	private MusicManager music;
	private boolean paused, created;

	public abstract EngineOptions onCreateEngineOptions();

	protected abstract void onCreateResources();

	protected abstract Scene onCreateScene();

	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		paused = true;
		EngineOptions options = onCreateEngineOptions();
		engine = new Engine();
		if (options.d().sound) sounds = new SoundManager();
		if (options.d().music) music = new MusicManager();
		setContentView(new GameView(this, options.camera));
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!created) {
			// Resources and scene are made on the first resume here, not when the GL surface is
			// created as in AndEngine's activity.
			onCreateResources();
			engine.setScene(onCreateScene());
			created = true;
		}
		if (paused) f();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (!paused) e();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		engine.stop();
	}

	/** Pause the game: frames stop. */
	public void e() {
		paused = true;
		engine.stop();
	}

	/** Resume the game: frames run. */
	public void f() {
		paused = false;
		engine.start();
	}

	public Engine l() { return engine; }
	public VertexBufferObjectManager p() { return vbom; }
	public TextureManager q() { return textures; }
	public FontManager r() { return fonts; }
	public SoundManager t() { return sounds; }
	public MusicManager u() { return music; }

	private class GameView extends View {
		private final b camera;

		GameView(Context context, b camera) {
			super(context);
			this.camera = camera;
		}

		@Override
		public boolean onTouchEvent(MotionEvent m) {
			int i = m.getActionIndex();
			float x = m.getX(i), y = m.getY(i);
			if (getWidth() > 0) {
				// Touches are only scaled from view size to camera size here; AndEngine converts
				// them through the camera, which also applies its position.
				x = x * camera.getWidth() / getWidth();
				y = y * camera.getHeight() / getHeight();
			}
			engine.queueTouch(new org.andengine.input.touch.a(m.getActionMasked(), x, y, m.getPointerId(i), m.getEventTime()));
			return true;
		}
	}
}
