package cn.bravelin.username.ui;

import android.content.DialogInterface;

import java.lang.reflect.Field;

/**
 * Cancel of the rename dialog: it closes, and the next name dialog may open.
 */
class RenameCancelListener implements android.content.DialogInterface.OnClickListener {
	final RenameTask parent;

	RenameCancelListener(RenameTask renameTask) {
		parent = renameTask;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		UsernameDialogs.dialogShowing = false;
		try {
			// 随机名字 or an error left mShowing false: set it back to true so the dialog closes.
			Field filed = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
			filed.setAccessible(true);
			filed.set(dialog, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
