/*
 * Reads and writes JSON files in the activity's app-specific external files directory, and copies
 * files between absolute paths. Each method catches its own exceptions and reports failure with
 * null, false or a log line instead of throwing. When getExternalFilesDir returns null, as when
 * that storage is unavailable, the lookups give false or null.
 */
package cn.bravelin.engine.storage;

import android.net.Uri;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.andengine.util.m;
import org.apache.http.util.EncodingUtils;
import org.json.JSONObject;

import cn.bravelin.engine.EngineManager;
import cn.bravelin.engine.asset.AssetRegistry;
import cn.bravelin.engine.utils.Logger;

public class FileHelper {
	public static Uri buildFileUri(String path){
		Uri uri = null;
		try {
			// On any exception the error goes to the debug log and null is returned.
			uri = Uri.fromFile(AssetRegistry.activity.getExternalFilesDir(null)).buildUpon().appendPath("/").appendPath(path).build();
		} catch (Exception e) {
			org.andengine.util.debug.a.g("FileHelper::buildExternalUri>>"+e);
		}
		
		return uri;
	}
	
	public static boolean fileExists(String path){
		File dir = AssetRegistry.activity.getExternalFilesDir(null);
		if(dir != null){
			
			// path is relative to the external files directory, so "save.json" checks
			// <dir>/save.json.
			return new File(dir.toString()+"/"+path).exists();
		}
		
		return false;
	}
	
	public static boolean saveFile(String path, JSONObject jobj) {
		boolean saved = false;
		try {
			File dir = AssetRegistry.activity.getExternalFilesDir(null);
			if(dir != null){
				File file = new File(dir, path);
				Logger.log("FileHelper>>SaveFile:"+file.toString());
				// Any existing file is deleted first, then the JSON text is written as the
				// default-charset bytes of jobj.toString().
				if(file.exists()){
					Logger.log("FileHelper>>DelFile:"+file.delete());
				}
				
				try (FileOutputStream fos = new FileOutputStream(file)) {
					fos.write(jobj.toString().getBytes());
				}
				
				saved = true;
			}
		} catch (Exception e) {
			Logger.log("FileHelp::saveFile>>"+e);
		}finally{
			// Returning from finally yields false for any exception, including a write that fails
			// after the old file was deleted.
			return saved;
		}
	}
	
	public static JSONObject readFile(String path) {
		JSONObject jobj = null;
		try {
			File dir = AssetRegistry.activity.getExternalFilesDir(null);
			if(dir == null)
				return null;
			
			String filepath = dir.toString()+"/"+path;
			Logger.log("FileHelper>>ReadFile:"+filepath);
			File file = new File(filepath);
			
			FileInputStream fin = new FileInputStream(file);
			// The buffer is sized by available() and filled whole.
			int length = fin.available();
			byte [] buffer = new byte[length];
			new DataInputStream(fin).readFully(buffer);
			// Bytes are decoded as UTF-8; a missing file, a read error or invalid JSON leaves jobj
			// null, and null is returned.
			String res = EncodingUtils.getString(buffer, "UTF-8");
			fin.close();
			jobj = new JSONObject(res);
			
		} catch (Exception e) {

			Logger.log("FileHelp::saveFile>>"+e);
		}finally{
			
			return jobj;
		}
	}
	
	public static void copyFile(String fromFilePath, String toFilePath){
		try {
			File fromFile = new File(fromFilePath);
			File toFile = new File(toFilePath);
			if(fromFile != null && toFile != null){
				m.a(fromFile, toFile);
			}	
			
		} catch (Exception e) {
			// A message containing ENOSPC shows a toast instead of being logged.
			if(e.getMessage().indexOf("ENOSPC") > -1){
				EngineManager.getInstance().showToast("磁盘空间不足");
			}else{
				Logger.log("FileHelp::copyFile>>"+e);
			}
		}
	}
}
