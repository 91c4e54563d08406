/*
 * Random-name handler for the rename dialog. It delegates to
 * CreateRandomNameListener.showRandomName, so the rename dialog fills its field and stays open
 * exactly as the create dialog does.
 */
package cn.bravelin.username.ui;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * "随机名字" of the rename dialog: puts a new generated name in the field and keeps the dialog open.
 */
class RenameRandomNameListener implements android.content.DialogInterface.OnClickListener {
	final RenameTask parent;
	final EditText textInput;

	RenameRandomNameListener(RenameTask renameTask, EditText textInput) {
		parent = renameTask;
		this.textInput = textInput;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		CreateRandomNameListener.showRandomName(dialog, textInput);
	}
}
