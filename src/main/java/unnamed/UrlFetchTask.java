/*
 * Downloads media for a DownloadTask using a query built from width and height, then prepares the
 * result as a LocalMediaFile. A failure at either step goes to DownloadTask.notifyFailure and
 * stops the run. On success, a DownloadCompleteTask is posted to the task's handler.
 */
package unnamed;

public class UrlFetchTask implements Runnable {
    public final DownloadTask task;
    public final int width;
    public final int height;

    public UrlFetchTask(DownloadTask task, int width, int height) {
        this.task = task;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        String query = QueryBuilder.build(width, height);
        Result result =
                task.httpClient.request(task.config.url, "GET", null, query, null, 60000, 60000);
        if (!result.success) {
            DownloadTask.notifyFailure(task, result.error);
            return;
        }
        // mediaFile is assigned before prepare runs, so it stays set even when preparation fails.
        task.mediaFile = (MediaFile) result.value;

        result = ((LocalMediaFile) task.mediaFile).prepare();
        if (!result.success) {
            DownloadTask.notifyFailure(task, result.error);
            return;
        }

        task.handler.post(new DownloadCompleteTask(task));
    }
}
