/*
 * Immutable pair of two DownloadConfig values, annotated non-null and kept exactly as passed in.
 */
package unnamed;

import androidx.annotation.NonNull;

public class EndpointPair {
	@NonNull
	public final DownloadConfig first;
	@NonNull
	public final DownloadConfig second;

	public EndpointPair(@NonNull DownloadConfig first, @NonNull DownloadConfig second) {
		this.first = first;
		this.second = second;
	}
}
