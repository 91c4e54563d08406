/*
 * Button handler for the create dialog that puts a RandomNameGenerator name in the field.
 * showRandomName is shared with the rename dialog's listener, so both dialogs behave the same way.
 */
package cn.bravelin.username.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import cn.bravelin.p1.utils.RandomNameGenerator;

/**
 * "随机名字" of the create dialog: puts a new generated name in the field and keeps the dialog open.
 */
class CreateRandomNameListener implements android.content.DialogInterface.OnClickListener {
	final CreateNameTask parent;
	final EditText textInput;

	CreateRandomNameListener(CreateNameTask createNameTask, EditText textInput) {
		parent = createNameTask;
		this.textInput = textInput;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		showRandomName(dialog, textInput);
	}

	/**
	 * Static so that the create and rename listeners can both call it; whatever the player typed
	 * is replaced by the new name.
	 */
	static void showRandomName(DialogInterface dialog, EditText textInput) {
		textInput.setText(RandomNameGenerator.generate());
		// 将mShowing变量设为false，使对话框不被关闭
		UsernameDialogs.setShowing(dialog, false);
	}
}
