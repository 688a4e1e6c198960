/*
 * Casts the item to MediaLoadHolder, gives it a new Renderer over the loader's data source, then
 * starts its load at 0.
 */
package unnamed;

public class ViewBinder implements CacheFetcher {
    public final MediaLoader owner;

    public void bind(Object item) {
        MediaLoadHolder holder = (MediaLoadHolder)item;
        holder.config = new Renderer(this.owner.dataSource);
        this.owner.startLoad(holder, 0);
    }

    @Override
    public void accept(Object item) {
        bind(item);
    }

    public ViewBinder(MediaLoader owner) {
        this.owner = owner;
    }
}
