/*
 * Dialog button listener that calls a named JavaScript function through a ScriptRunner, whichever
 * button is pressed.
 */
package unnamed;

import android.content.DialogInterface;

public final class JsClickListener implements DialogInterface.OnClickListener {
    public final ScriptRunner bridge;
    public final String functionName;

    public JsClickListener(ScriptRunner bridge, String functionName) {
        this.bridge = bridge;
        this.functionName = functionName;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Builds a javascript: URL that calls the function with no arguments, so functionName
        // "close" gives "javascript:close();"; the button index is ignored.
        bridge.runScript(StringUtil.newBuilderWith("javascript:").append(functionName).append("();").toString());
    }
}
