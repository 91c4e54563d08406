/*
 * Moves input focus to the rename dialog's name field once it shows, in the same way as
 * CreateNameShowListener.
 */
package cn.bravelin.username.ui;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Gives the name field the focus when the rename dialog shows.
 */
class RenameShowListener implements DialogInterface.OnShowListener {
	final RenameTask parent;
	final EditText textInput;

	RenameShowListener(RenameTask renameTask, EditText textInput) {
		parent = renameTask;
		this.textInput = textInput;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		textInput.requestFocus();
	}
}
