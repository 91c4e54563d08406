/*
 * Confirm-button handler for the create-name dialog: a cleaned name of 1 to 5 characters creates
 * the role through DataCenter and lets the dialog close, while anything else sets an error on the
 * input and keeps the dialog open.
 */
package cn.bravelin.username.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import cn.torlefen.game.DataCenter;

class CreateNameClickListener implements android.content.DialogInterface.OnClickListener {
	final CreateNameTask parent;
	final EditText textInput;

	CreateNameClickListener(CreateNameTask createNameTask, EditText textInput) {
		parent = createNameTask;
		this.textInput = textInput;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		org.andengine.util.debug.a.g("click");
		// Inner newlines are dropped after the trim, so a name split over two lines is checked as
		// one joined name.
		String name = textInput.getText().toString().trim().replace("\n", "");
		if (name.length() < 1 || name.length() > 5) {
			textInput.setError("输入无效");
			// 将mShowing变量设为false，使对话框不被关闭
			UsernameDialogs.setShowing(dialog, false);
		} else {
			DataCenter.instance.createRole(name,false);

			UsernameDialogs.letClose(dialog);
		}
	}

}
