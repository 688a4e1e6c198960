/*
 * Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.StringPair): one event entry of an AdResponseBundle. No caller reads a member of it in
 * this build.
 */
package unnamed;

public class StringPair {
}
