/*
 * Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.ResponseConfig): the beacon setting an AdResponseBundle carries. No caller reads a member
 * of it in this build.
 */
package unnamed;

public class ResponseConfig {
}
