/*
 * Builds and shows the create-user dialog, and must run on the UI thread, which is why
 * showCreateDialog posts it through runOnUiThread. The input is prefilled with a generated name,
 * and the neutral and confirm listeners share the same EditText. The show listener is set before
 * show() so it is in place when the dialog appears.
 */
package cn.bravelin.username.ui;

import android.app.AlertDialog;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.view.Gravity;
import android.widget.EditText;

import cn.bravelin.engine.asset.AssetRegistry;
import cn.bravelin.p1.utils.RandomNameGenerator;

final class CreateNameTask implements Runnable {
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
		builder.setTitle("创建用户");
		builder.setView(textInput);
		// The back key and outside taps cannot dismiss it, so closing goes through the button
		// listeners.
		builder.setCancelable(false);
		final String name = RandomNameGenerator.generate();
		textInput.setText(name);
		// Puts the cursor after the last character of the prefilled name.
		Selection.setSelection(textInput.getText(), name.length());
		builder.setNeutralButton("随机名字", new CreateRandomNameListener(this,textInput));
		builder.setPositiveButton("确定", new CreateNameClickListener(this, textInput));
		final AlertDialog dialog = builder.create();
		dialog.setOnShowListener(new CreateNameShowListener(this,textInput));
		dialog.show();
	}
}
