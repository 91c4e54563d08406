package cn.bravelin.username.ui;

import android.content.DialogInterface;

import java.lang.reflect.Field;

import cn.torlefen.c2.layer.RankLayer;
import cn.bravelin.engine.asset.AssetRegistry;

/**
 * Static entry points that open the create and rename name dialogs on the activity's UI thread, at
 * most one at a time.
 */
public class UsernameDialogs {
	/**
	 * Ignored while another name dialog is showing; the flag is set here, before the UI thread
	 * runs the task.
	 */
	public static final void showCreateDialog(){
		if(!dialogShowing){
			dialogShowing = true ;
			AssetRegistry.activity.runOnUiThread(new CreateNameTask());
		}
	}
	/**
	 * currentGold is not used here; cb receives the new name only if it differs from currentName.
	 */
	public static final void showRenameDialog(int currentGold,String currentName,RankLayer cb){
		if(!dialogShowing){
			dialogShowing = true;
			AssetRegistry.activity.runOnUiThread(new RenameTask(currentName, cb));
		}
	}
	/**
	 * Lets the dialog close (a bad name or 随机名字 left its mShowing false) and the next name
	 * dialog open; the flag is cleared even if the reflection fails.
	 */
	static void letClose(DialogInterface dialog) {
		dialogShowing = false;
		// 将mShowing变量恢复为true，使对话框可以关闭
		setShowing(dialog, true);
	}
	/**
	 * Sets the dialog superclass's private mShowing field: false stops a button's automatic
	 * dismiss, so the dialog stays open. If the field is missing, the exception is only printed.
	 */
	static void setShowing(DialogInterface dialog, boolean showing) {
		try {
			Field filed = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
			filed.setAccessible(true);
			filed.set(dialog, showing);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Cleared through letClose by the confirm listeners after a name of 1 to 5 characters is accepted, and by the
	 * rename dialog's cancel.
	 */
	public static boolean dialogShowing = false;
}
