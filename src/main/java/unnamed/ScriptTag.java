package unnamed;

/**
 * TagElement whose tagName is set to script after the parent constructor runs.
 */
public class ScriptTag extends TagElement {
    public ScriptTag(TagSource source) {
        super(source);
        this.tagName = "script";
    }
}
