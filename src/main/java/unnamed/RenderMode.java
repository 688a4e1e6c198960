/*
 * Rendering modes whose toString returns the lowercase label, html or native, instead of the
 * constant name.
 */
package unnamed;

public enum RenderMode {
    HTML("html"),
    NATIVE("native");

    public final String label;

    private RenderMode(String label) {
        this.label = label;
    }

    public String toString() {
        return this.label;
    }
}
