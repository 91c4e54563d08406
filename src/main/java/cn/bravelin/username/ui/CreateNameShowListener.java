/*
 * Moves input focus to the name field when the create dialog shows, since the field can only take
 * focus once it is on screen.
 */
package cn.bravelin.username.ui;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Gives the name field the focus when the create dialog shows.
 */
class CreateNameShowListener implements DialogInterface.OnShowListener {
	final CreateNameTask parent;
	final EditText textInput;

	CreateNameShowListener(CreateNameTask createNameTask, EditText textInput) {
		parent = createNameTask;
		this.textInput = textInput;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		textInput.requestFocus();
	}
}
