/*
 * Stand-in for an unknown HTML builder's element (ScriptTag is one): the source it is built from
 * and its tag name. Nothing in the app creates one.
 */
package unnamed;

public class TagElement {
    public final TagSource source;
    public String tagName;

    public TagElement(TagSource source) {
        this.source = source;
    }
}
