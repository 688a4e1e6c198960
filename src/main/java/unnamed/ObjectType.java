/*
 * A fixed set of seven object kinds. Code that compares them by ordinal depends on this
 * declaration order.
 */
package unnamed;

public enum ObjectType {
    /** A regular object. */
    OBJECT,
    /** A user object. */
    USER,
    /** A role object. */
    ROLE,
    /** An installation object. */
    INSTALLATION,
    /** A push object. */
    PUSH,
    /** A file object. */
    FILE,
    /** A script object. */
    SCRIPT
}
