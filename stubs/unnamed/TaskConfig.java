/*
 * Stand-in for an AdColony SDK internal that no registry serves: the configuration BaseHandler
 * keeps. Nothing in the app creates one.
 */
package unnamed;

public interface TaskConfig {
}
