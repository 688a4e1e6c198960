/*
 * Holds a list of image download configs and renders it as CustomLayoutObjectCarousel{images=...}
 * in toString.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

public class CustomLayoutObjectCarousel {
	@NonNull
	public final List<DownloadConfig> images;

	public CustomLayoutObjectCarousel(List<DownloadConfig> images) {
		this.images = images;
	}

	@NonNull
	@Override
	public String toString() {
		return StringUtil.appendObjectAndString(StringUtil.newBuilderWith("CustomLayoutObjectCarousel{images="), this.images, "}");
	}
}
