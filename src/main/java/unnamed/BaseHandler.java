/*
 * Abstract base for task-event handlers: subclasses must implement onUpdate, and the other
 * lifecycle hooks are optional no-ops.
 */
package unnamed;

public abstract class BaseHandler {
    public AdSize2 model;
    public AdSize2 getModel() { return model; }
    public TaskConfig config;
    public TaskConfig getConfig() { return this.config; }
    public void setConfig(TaskConfig value) { this.config = value; }

    public String getTitle() { return this.title; }
    /**
     * Starts empty, so getTitle returns "" rather than null until something assigns it.
     */
    public String title = "";

    abstract public void onUpdate(TaskEvent event);
    public void onAttach(TaskEvent e) {
    }
    public void onDetach(TaskEvent e) {
    }

    public void onResume(TaskEvent e) {
    }
    public void onPause(TaskEvent e) {
    }
    public void onSettingsChanged(AdRequestFailure reason) {}
}
