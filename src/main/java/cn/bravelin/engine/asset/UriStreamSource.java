/*
 * Wraps an activity and a content Uri so a texture can read its bytes through the activity's
 * content resolver; each call to a() opens a new stream.
 */
package cn.bravelin.engine.asset;

import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.InputStream;

import org.andengine.ui.activity.BaseGameActivity;

final class UriStreamSource implements org.andengine.util.adt.io.in.c
{
	final BaseGameActivity activity;
	final Uri uri;
	
	UriStreamSource(BaseGameActivity activity, Uri uri)
	{
		this.activity = activity;
		this.uri = uri;
	}

	@Override
	public InputStream a() throws FileNotFoundException 
	{
		return activity.getContentResolver().openInputStream(uri);
	}

}
