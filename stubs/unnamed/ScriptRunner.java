/*
 * Stand-in for an AdColony SDK internal that no registry serves: the ad web view's script runner
 * that the alert buttons of JsClickListener and JsDialogClickListener run a "javascript:" call
 * through. Nothing in the app implements it, so those listeners are never created.
 */
package unnamed;

public interface ScriptRunner {
    void runScript(String script);
    void evaluate(String script);
}
