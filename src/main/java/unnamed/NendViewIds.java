/*
 * The views of the nend native video banner layout (vaw_nend_video_native_banner_style) that the
 * load callback binds: the video, the title and the call-to-action.
 */
package unnamed;

import com.lastprojects111.bstest.R;

public final class NendViewIds {
    public static final int ad_video = R.id.ad_video;
    public static final int ad_title = R.id.ad_title;
    public static final int ad_action = R.id.ad_action;

    private NendViewIds() {
    }
}
