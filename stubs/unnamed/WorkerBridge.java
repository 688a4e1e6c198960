/*
 * Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.WorkerBridge): the ProgressBridge of a DownloadWorkerGroup; starting it puts a stopped
 * group back in the download queue.
 */
package unnamed;

import androidx.annotation.NonNull;

public class WorkerBridge implements ProgressBridge {
    @NonNull
    public final DownloadWorkerGroup group;

    public WorkerBridge(@NonNull DownloadWorkerGroup group) {
        this.group = group;
    }

    @Override
    public void start() {
        group.requeue();
    }
}
