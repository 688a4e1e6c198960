/*
 * Plain mutable holder of text fields and flags, with count starting at zero.
 */
package unnamed;

public class Options {
    public String title;
    public String summary;
    public String label;
    public boolean active;
    public boolean locked;
    public int count = 0;
}
