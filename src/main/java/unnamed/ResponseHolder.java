/*
 * Holds the request info plus the optional native and video parts of a response.
 */
package unnamed;

import androidx.annotation.Nullable;

public class ResponseHolder {
    public ContentType requestInfo;
    @Nullable
    public DownloadConfig nativeInfo;
    @Nullable
    public PlacementInfo videoInfo;
}
