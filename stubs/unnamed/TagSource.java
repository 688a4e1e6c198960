/*
 * Stand-in for the unknown HTML builder's source an element (TagElement) is built from; no file
 * names its members.
 */
package unnamed;

public interface TagSource {
}
