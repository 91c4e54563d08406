/*
 * Debug panel entity that shows frame timing from an FpsCounter alongside device and process
 * memory figures. init builds a column of title and value text pairs and fills the memory values
 * once; each a(time) call then refreshes the four timing values and, when periodic updates are
 * enabled, the available and Dalvik memory values once per unit of accumulated time. It reads the
 * activity from AssetRegistry, which must be set before construction.
 */
package cn.bravelin.engine.debug;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Debug;

import cn.bravelin.engine.asset.AssetRegistry;
import cn.bravelin.engine.utils.ColorParser;
import cn.bravelin.engine.utils.Logger;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import org.andengine.entity.primitive.d;
import org.andengine.opengl.font.e;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.n;

public class MemoryOverlay extends org.andengine.entity.a
{
	
	private FpsCounter fpsCounter;
	private e font;

	private org.andengine.entity.text.b timeText;
	private org.andengine.entity.text.b fpsText;
	private org.andengine.entity.text.b minText;
	private org.andengine.entity.text.b maxText;
	private org.andengine.entity.text.b totalMemText;
	private org.andengine.entity.text.b availMemText;
	private org.andengine.entity.text.b myMemText;
	
	private ActivityManager activityManager;
	private float elapsed = 0;
	private ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
	/**
	 * False unless set by the three-argument constructor; while false the available and own-memory
	 * rows keep their first values.
	 */
	private boolean updatesEnabled;
	
	
	public MemoryOverlay()
	{
		init();
	}

	public MemoryOverlay(float w, float h, boolean updates)
	{
		super(w, h);
		updatesEnabled = updates;
		init();
	}
	
	private void init()
	{
		float y = 0;
		final BaseGameActivity activity = AssetRegistry.activity;
		d rect = new d(0, y, 128, 256, activity.p());
		rect.a(0, 0, 0);
		rect.e(0.5f);
		this.a(rect);
		
		int color = ColorParser.parseColorHex("#ff0000") - 0xFFFFFF - 1;
		
		font = org.andengine.opengl.font.f.a(
			activity.r(), 
			activity.q(),
			256, 128,
			Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 
			20,
            true,
            color
		);
		font.i();
		
		// Rows sit 30 units apart from y 10 to 190, with titles at x 10 and values at x 60.
		timeText = createText("time:", 10, 10, "", 60, 10);
        fpsText = createText("fps:", 10, 40, "", 60, 40);
        minText = createText("min:", 10, 70, "", 60, 70);
        maxText = createText("max:", 10, 100, "", 60, 100);
        totalMemText = createText("ttm:", 10, 130, "", 60, 130);
        availMemText = createText("avm:", 10, 160, "", 60, 160);
        myMemText = createText("mym:", 10, 190, "", 60, 190);
		
		
		activityManager = (ActivityManager)activity.getSystemService(Context.ACTIVITY_SERVICE);
		
        // Total memory is filled only here and is never refreshed in a(time).
        totalMemText.a(totalMemoryMb(activity)+"m");
        
        availMemText.a(availMemoryMb(activity)+"m");
        
        myMemText.a(dalvikMemory()+"k");
		
		fpsCounter = new FpsCounter();
        // The timing rows take their numbers from this counter.
        AssetRegistry.activity.l().a(fpsCounter);
	}
	
	
    /**
     * Adds a fixed title text and a value text to this entity and returns only the value text,
     * which callers update later.
     */
    private org.andengine.entity.text.b createText(String title, float xTitle, float yTitle, String value, float xValue, float yValue) 
    {
    	n align = n.LEFT;
        this.a(new org.andengine.entity.text.b(xTitle, yTitle, font, title, 50, new org.andengine.entity.text.c(align), AssetRegistry.activity.p()));
        org.andengine.entity.text.b text = new org.andengine.entity.text.b(xValue, yValue, font, value, 50, new org.andengine.entity.text.c(align), AssetRegistry.activity.p());
        this.a(text);
        return text;
    }
	
	@Override
	protected void a(final float time)
	{
		super.a(time);

		// The counter's readings are truncated to whole numbers for display.
		timeText.a(Integer.toString((int)fpsCounter.getTime()));
        fpsText.a(Integer.toString((int) fpsCounter.getFps()));
        minText.a(Integer.toString((int) fpsCounter.getMin()));
        maxText.a(Integer.toString((int) fpsCounter.getMax()));
        
        if (updatesEnabled)
        {
            // The time argument is summed until it reaches 1, then the memory rows refresh and the
            // sum restarts at zero, dropping any excess: calls with 0.4, 0.4 and 0.3 reach 1.1 on
            // the third, refresh, and start again from 0.
            elapsed += time;
            if (elapsed >= 1)
            {
                final BaseGameActivity activity = AssetRegistry.activity;
                
                availMemText.a(availMemoryMb(activity)+"m");
                myMemText.a(dalvikMemory()+"k");
                elapsed = 0;
            }
        }
	}
	
	/***
	 * 可用空间
	 * */
	private long availMemoryMb(Context context)
	{
		// Fills the reused MemoryInfo and converts availMem from bytes to whole mebibytes by
		// dividing by 1048576.
		activityManager.getMemoryInfo(memoryInfo);
		return memoryInfo.availMem / 1048576L;
	}
	
	/*
	 * 总空间
	 * */
	private long totalMemoryMb(Context context)
	{
		long total=0L;
		FileReader localFileReader;
		try {
			
			localFileReader = new FileReader("/proc/meminfo");
			BufferedReader localBufferedReader = new BufferedReader(localFileReader, 8192);
			String firstLine = localBufferedReader.readLine();
			// The first line of /proc/meminfo reads like "MemTotal: 2048000 kB", so the second
			// token is the total in kB; times 1024 that is 2097152000 bytes, which the return
			// divides down to 2000.
			String[] arrayOfString = firstLine.split("\\s+");
			int num = arrayOfString.length;
			
			for(int i=0; i<num; i++)
				Logger.log("BaseVo::" + firstLine + arrayOfString[i] + "\t");
			
			//value in kb
			total = 1024L*Integer.valueOf(arrayOfString[1]);
			localBufferedReader.close();
			
		} catch (IOException e) 
		{
		}

		// An IOException leaves total at 0, so the overlay shows 0m.
		return total / 1048576L;
	}
	
	public static long dalvikMemory()
	{
		Debug.MemoryInfo memInfo = new Debug.MemoryInfo();
		Debug.getMemoryInfo(memInfo);
		
		// Dalvik private dirty memory is reported in kB, which is why the overlay appends "k".
		return memInfo.dalvikPrivateDirty;
	}
}
