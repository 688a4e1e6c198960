/*
 * Stand-in for an AdColony SDK internal that no registry serves: the ad view event that BaseHandler's
 * lifecycle hooks and AdColonyCloseClickListener are given. Nothing in the app creates one.
 */
package unnamed;

public class TaskEvent {
}
