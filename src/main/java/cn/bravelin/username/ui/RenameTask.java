/*
 * Builds and shows the rename dialog on the UI thread, with the same input setup as the create
 * dialog but prefilled with the current name and with a cancel button added. Each listener gets
 * this task as its parent and reaches currentName and callback through that reference.
 */
package cn.bravelin.username.ui;

import android.app.AlertDialog;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.view.Gravity;
import android.widget.EditText;

import cn.torlefen.c2.layer.RankLayer;
import cn.bravelin.engine.asset.AssetRegistry;

final class RenameTask implements Runnable {
	/**
	 * Prefilled into the input and compared on confirm; a confirmed name equal to it is not
	 * submitted.
	 */
	final String currentName;
	final RankLayer callback;

	RenameTask(String currentName, RankLayer cb) {
		this.currentName = currentName;
		this.callback = cb;
	}

	@Override
	public void run() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(AssetRegistry.activity);
		final EditText textInput = new EditText(AssetRegistry.activity);
		textInput.setTextSize(20);
		textInput.setText("");
		textInput.setGravity(Gravity.CENTER_HORIZONTAL);
		InputFilter.LengthFilter filter = new InputFilter.LengthFilter(5);
		textInput.setFilters(new InputFilter[] { filter });
		textInput.setInputType(InputType.TYPE_NULL);
		builder.setMessage("请选择一个用户名");
		builder.setTitle("修改用户名");
		builder.setView(textInput);
		builder.setCancelable(false);
		// Starting from the current name means confirming without edits closes the dialog with no
		// submit.
		final String name = currentName;
		textInput.setText(name);
		Selection.setSelection(textInput.getText(), name.length());
		builder.setNeutralButton("随机名字", new RenameRandomNameListener(this, textInput));
		builder.setNegativeButton("取消", new RenameCancelListener(this));
		builder.setPositiveButton("确定", new RenameClickListener(this, textInput));
		final AlertDialog dialog = builder.create();
		dialog.setOnShowListener(new RenameShowListener(this, textInput));
		dialog.show();
	}

}
