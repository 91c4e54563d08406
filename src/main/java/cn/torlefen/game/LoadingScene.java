/*
 * Loading screen that shows one line of bold white text. The constructor builds a 30-size font on
 * a 512×256 texture, makes the label and centres it. Main returns this scene until createScene
 * replaces it.
 */
package cn.torlefen.game;

import android.graphics.Color;
import android.graphics.Typeface;

import cn.bravelin.engine.asset.AssetRegistry;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.util.HorizontalAlign;

/**
 * 描述：开始加载中场景
 */
public class LoadingScene extends Scene {
	public LoadingScene() {
		final Scene loadingScene = this;
		Font mFont = FontFactory.create(AssetRegistry.activity.r(),
				AssetRegistry.activity.q(), 512, 256,
				TextureOptions.f, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 30, true, Color.WHITE);
		mFont.i();
		// The y value 516.36365 is fixed; x starts at 0 and is set just below. The 50 is the
		// character limit for the label.
		Text text = new Text(0, 516.36365F, mFont, "游戏加载中...",
				50, new TextOptions(HorizontalAlign.CENTER), AssetRegistry.activity.p());
		// 水平居中
		text.f(320 - text.e()/2);

		// 把文字贴图放到场景中显示

		loadingScene.a(text);

	}
}
