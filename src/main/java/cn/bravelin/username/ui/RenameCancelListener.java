/*
 * Cancel handler that hands the dialog to UsernameDialogs.letClose, unlike the random-name
 * buttons, which keep the dialog showing.
 */
package cn.bravelin.username.ui;

import android.content.DialogInterface;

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
		UsernameDialogs.letClose(dialog);
	}
}
