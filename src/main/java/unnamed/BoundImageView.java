/*
 * An ImageView carrying what it needs to load its own image: a data source model, a Handler and a
 * download configuration, all fixed at construction and non-null.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public class BoundImageView extends ImageView {
    @NonNull
    public final DataSourceProvider model;
    @NonNull
    public final Handler handler;
    @NonNull
    public final DownloadConfig loader;

    /**
     * Left null by the constructor; assigned later by whichever code starts a load for this view.
     */
    public DataSourceProvider.ImageLoaderCallback callback;

    public BoundImageView(@NonNull Context context, @NonNull DataSourceProvider model, @NonNull Handler handler, @NonNull DownloadConfig loader) {
        super(context);
        this.model = model;
        this.handler = handler;
        this.loader = loader;
    }
}
