/*
 * Immutable holder for one media entry. mediaType says what kind of item it is, and the nullable
 * fields carry the matching content and settings, with unused ones left null.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MediaItem {
   @NonNull
   public final MediaType mediaType;
   @Nullable
   public final ViewConfig viewConfig;
   @Nullable
   public final DownloadConfig downloadConfig;
   @Nullable
   public final MovieContent movie;
   @Nullable
   public final ImageContent image;
   @Nullable
   public final ResultContent resultContent;
   @Nullable
   public final EndpointPair endpointPair;
   @Nullable
   public final SeriesContent series;
   @Nullable
   public final CustomLayoutObjectCarousel carousel;

   /**
    * Builds a MOVIE item that carries only the movie; every other field is null.
    */
   public static MediaItem of(@NonNull MovieContent movie) {
      return new MediaItem(MediaType.MOVIE, null, null, movie, null, null, null, null, null);
   }

   /**
    * Nothing here ties mediaType to which fields are non-null, so callers must pass content that
    * matches the type.
    */
   public MediaItem(@NonNull MediaType mediaType, @Nullable ViewConfig viewConfig, @Nullable DownloadConfig downloadConfig, @Nullable MovieContent movie, @Nullable ImageContent image, @Nullable ResultContent resultContent, @Nullable EndpointPair endpointPair, @Nullable SeriesContent series, @Nullable CustomLayoutObjectCarousel carousel) {
      this.mediaType = mediaType;
      this.viewConfig = viewConfig;
      this.downloadConfig = downloadConfig;
      this.movie = movie;
      this.image = image;
      this.resultContent = resultContent;
      this.endpointPair = endpointPair;
      this.series = series;
      this.carousel = carousel;
   }
}
