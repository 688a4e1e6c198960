/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.ResultContent):
 * the ad-list element of a custom layout (MediaItem.resultContent); ItemLayoutView builds a view for it
 * only when adList is not empty. */
package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

public class ResultContent {
    @NonNull
    public final List<Object> adList;

    public ResultContent(@NonNull List<Object> adList) {
        this.adList = adList;
    }
}
