/*
 * Stand-in for an AdColony SDK internal that no registry serves: the configuration BaseHandler
 * keeps and an ad session (TaskEvent) carries; update sets one of its values by tag (PendingAction
 * posts that). Nothing in the app creates one.
 */
package unnamed;

public interface TaskConfig {
    void update(String tag, float value);
}
