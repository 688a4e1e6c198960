/*
 * Dialog click handler that asks the bridge to evaluate a call to the named JavaScript function;
 * every button does the same, since which is ignored.
 */
package unnamed;

import android.content.DialogInterface;

public final class JsDialogClickListener implements DialogInterface.OnClickListener {
	public final ScriptRunner bridge;
	public final String functionName;

	public JsDialogClickListener(ScriptRunner bridge, String functionName) {
		this.bridge = bridge;
		this.functionName = functionName;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// For a functionName of onOk, the evaluated string is javascript:onOk();.
		this.bridge.evaluate(StringUtil.newBuilderWith("javascript:").
				append(this.functionName).
				append("();").
				toString());
	}
}
