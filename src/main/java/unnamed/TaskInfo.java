/*
 * Plain holder for a task's name, index, count, enabled flag, optional subtitle and content-source
 * callback; subtitle starts null and the constructor leaves it unset.
 */
package unnamed;

public class TaskInfo {
    public String name;
    public int index;
    public int count;
    public boolean enabled;
    public String subtitle = null;

    public AdRequest2.ContentSource callback;

    public TaskInfo(String name, int index, int count, boolean enabled,
        AdRequest2.ContentSource callback)
    {
        this.name = name;
        this.index = index;
        this.count = count;

        this.enabled = enabled;

        this.callback = callback;
    }

    public boolean getEnabled() { return this.enabled; }
}
