/*
 * Confirm-button handler for the rename dialog: the same trim, newline removal and 1-to-5 check as
 * the create handler, but a valid name goes to the parent's RankLayer only when it differs from
 * the parent's current name.
 */
package cn.bravelin.username.ui;

import android.content.DialogInterface;
import android.widget.EditText;

class RenameClickListener implements android.content.DialogInterface.OnClickListener {
	final RenameTask parent;
	final EditText textInput;

	RenameClickListener(RenameTask renameTask, EditText textInput) {
		parent = renameTask;
		this.textInput = textInput;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		org.andengine.util.debug.a.g("click");
		String name = textInput.getText().toString().trim().replace("\n", "");
		if (name.length() < 1 || name.length() > 5) {
			textInput.setError("输入无效");
			UsernameDialogs.setShowing(dialog, false);
		} else {
			if (!name.equals(parent.currentName)) {
				parent.callback.submitName(name);
				 
			}
			UsernameDialogs.letClose(dialog);

		}
	}

}
