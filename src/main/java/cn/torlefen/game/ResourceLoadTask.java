/*
 * Loads assets off the UI thread and then hands control back. doInBackground runs loadResources,
 * which loads the UI JSON, three texture packs, the locale and config files and all the sounds.
 * onPostExecute then calls Main.createScene through the StartLoader that started the task. The
 * result is always null and is not used.
 */
package cn.torlefen.game;

import android.os.AsyncTask;

import cn.bravelin.engine.LifecycleManager;
import cn.bravelin.engine.asset.AssetLoader;
import cn.bravelin.engine.ui.ParticleConfig;

class ResourceLoadTask extends AsyncTask<String, Void, String> {
	StartLoader loader;
	ResourceLoadTask(StartLoader loader){
		this.loader = loader;
	}
	@Override
	protected String doInBackground(String... param) {
		// 在后台加载资源
		String data = loadResources(param);
		return data;
	}
	@Override
	protected void onPostExecute(String result) {
		onLoaded(result);
	}

	protected String loadResources(String... param) {
		AssetLoader.loadJsonObject("game123/ui.json");
		AssetLoader.loadTexturePack("game123/textures/ui0.xml");
		AssetLoader.loadTexturePack("game123/textures/ui1.xml");
		AssetLoader.loadTexturePack("game123/textures/ui2.xml");
		AssetLoader.loadJsonArray("game123/locale.json");
		AssetLoader.loadJsonObject("game123/config.json");
		LifecycleManager.getInstance().load(GameAssets.SOUND_ALL);
		ParticleConfig.basePath = "game123/particles/";
		return null;
	}

	/**
	 * Called from onPostExecute, so createScene runs on the UI thread.
	 */
	protected void onLoaded(String result) {
		// 加载完成后创建游戏场景
		loader.outerActivity.createScene();
	}
}
