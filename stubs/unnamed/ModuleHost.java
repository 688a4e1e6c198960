/*
 * Stand-in for a Five SDK internal that no registry serves (the app names it unnamed.ModuleHost):
 * the host of an ad module that a ModuleRef ties to its tag. No file calls a member of it.
 */
package unnamed;

public class ModuleHost {
}
