/*
 * Lays out the primary overlay's content first, then adds that overlay to the owner's root view;
 * running it twice would add a view that already has a parent, which ViewGroup rejects.
 */
package unnamed;

public class ViewAttachTask extends SafeRunnable {
    public final SettingsModel owner;

    public ViewAttachTask(SettingsModel owner) {
        this.owner = owner;
    }

    /**
     * 子Viewの設定後、コンテナ[ViewGroup (FrameLayout等)]へ追加
     */
    @Override
    public void execute() {
        this.owner.primaryOverlay.layoutContent();
        this.owner.rootView.addView(this.owner.primaryOverlay);
    }
}
