/*
 * Loads game assets from the APK's assets folder, a content Uri or a texture pack, and stores each
 * result in AssetRegistry under a string key, usually the asset path. Every method reads the
 * activity from AssetRegistry.activity, so that field must be set before any load. Failures of the
 * types each method catches are logged and leave the registry without the entry instead of
 * reaching the caller.
 */
package cn.bravelin.engine.asset;

import android.net.Uri;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.andengine.opengl.texture.g;
import org.andengine.opengl.texture.region.e;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.texturepack.i;
import org.andengine.util.texturepack.j;
import org.json.JSONArray;
import org.json.JSONObject;

import cn.bravelin.engine.particle.ParticleException;
import cn.bravelin.engine.particle.ParticleLoader;
import cn.bravelin.engine.utils.Logger;

public class AssetLoader
{
	public static void loadTexturePack(String file)
	{
		try
		{
			// The second argument is the pack's directory, the path up to and including its last
			// slash: "gfx/ui/pack.xml" gives "gfx/ui/", and a path with no slash gives an empty
			// string because lastIndexOf returns -1.
			org.andengine.util.texturepack.a packer = new org.andengine.util.texturepack.c( AssetRegistry.activity.getAssets(), AssetRegistry.activity.q())
			.a(file, file.substring(0, file.lastIndexOf("/") + 1));
			
			j pack = packer.b();
			packer.c();
			
			Map<String, i> map = pack.b();
			
			// Each pack entry is registered under its own key, so a key already in the registry
			// has its earlier value replaced.
			for(Map.Entry<String, i> node: map.entrySet())
			{
				AssetRegistry.put(node.getKey(), node.getValue());
			}
			
		} catch (org.andengine.util.texturepack.exception.a exp)
		{
			Logger.log("AssetLoader::loadTexture>>" + exp);
		}
	}
	
	public static void loadTextureFromUri(String tag, Uri uri)
	{
		try
		{
			final BaseGameActivity activity = AssetRegistry.activity;
			// The texture reads its bytes through UriStreamSource, which opens the Uri with the
			// activity's content resolver rather than the asset manager.
			org.andengine.opengl.texture.bitmap.b texture = new org.andengine.opengl.texture.bitmap.b(
					activity.q(),
					new UriStreamSource(activity, uri),
					g.b
			);
			
			texture.g();
			
			e region = e.a(texture);
			// The tag is the registry key; if anything before this line throws, nothing is stored.
			AssetRegistry.put(tag, region);
		}
		catch(Exception exp)
		{
			org.andengine.util.debug.a.g("AssetLoader::loadTexture with uri error>> " + exp);
		}
	}
	
	public static org.andengine.audio.sound.a loadSound(String name)
	{
		final BaseGameActivity activity = AssetRegistry.activity;
		org.andengine.audio.sound.a sound = null;
		try
		{
			sound = org.andengine.audio.sound.b.a(activity.t(), activity, name);
			// Registered under the asset name; on IOException the registry is untouched and null
			// is returned.
			AssetRegistry.put(name, sound);
		}
		catch (IOException exp)
		{
			Logger.log("AssetLoader::loadSound>>" + name + " -- " + exp);
		}
		
		return sound;
	}
	
	public static org.andengine.audio.music.a loadMusic(String name)
	{
		final BaseGameActivity activity = AssetRegistry.activity;
		org.andengine.audio.music.a music = null;
		try
		{
			music = org.andengine.audio.music.b.a( activity.u(), activity, name);
			AssetRegistry.put(name, music);
		}
		catch (IOException exp)
		{
			Logger.log("AssetLoader::loadSound>>" + name + " -- " + exp);
		}
		return music;
	}
	
	public static void loadJsonObject(String file)
	{
		try 
		{
			// If readAssetBytes returns null, this constructor throws and the catch below logs it,
			// so nothing is registered.
			String jsonstr = new String(readAssetBytes(file), "UTF-8");
			JSONObject json = new JSONObject(jsonstr);
			
			AssetRegistry.put(file, json);
		}
		catch(Exception exp)
		{
			Logger.log("AssetLoader::" + exp);
		}
	}

	public static void loadJsonArray(String file)
	{
		try 
		{
			String jsonstr = new String(readAssetBytes(file), "UTF-8");
			JSONArray json = new JSONArray(jsonstr);
			
			AssetRegistry.put(file, json);
		}
		catch(Exception exp)
		{
			Logger.log("AssetLoader::" + exp);
		}
	}
	
	public static void loadParticles(String file)
	{
		ParticleLoader loader = new ParticleLoader();
		try 
		{
			// Whatever ParticleLoader returns is stored under the file path; other exception types
			// than ParticleException reach the caller.
			AssetRegistry.put(file, loader.load(AssetRegistry.activity, file));
		}
		catch (ParticleException exp) 
		{
			Logger.log("AssetLoader::" + exp);
		}
	}
	
	/**
	 * Reads the whole asset into an array sized by available(), reading until the array is full.
	 */
	private static byte[] readAssetBytes(String fileName)
	{
		byte[] bytes = null;
		
		try
		{
			InputStream ins = AssetRegistry.activity.getAssets().open(fileName);
			
			bytes = new byte[ins.available()];
			new DataInputStream(ins).readFully(bytes);
			ins.close();
		}
		catch (IOException e)
		{
			Logger.log("AssetLoader::" + e);
		}
		catch (Throwable t)
		{
			// any other failure silently yields what was read so far
		}
		
		return bytes;
	}

}
