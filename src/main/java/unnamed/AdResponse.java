/*
 * Mutable playback state record holding the sound-track status, playback phase, readiness flag and
 * position, optional decoder and renderer slots, and the sample and pending queues fixed at
 * construction.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AdResponse {
  /**
   * A new instance starts in the track-less init status and the INIT phase; callers move both
   * through the enum values themselves.
   */
  @NonNull
  public TrackStatus mode = TrackStatus.INIT_SOUND_TRACK_LESS;
  public boolean ready;
  public long position;
  @NonNull
  public PlaybackPhase phase = PlaybackPhase.INIT;
  @Nullable
  public Decoder source;
  @Nullable
  public VideoFrameRenderer renderer;
  @NonNull
  public final SampleQueue context;
  @NonNull
  public final PendingQueue callbacks;
  /**
   * Each instance gets its own AudioPlayer; the field is not final, so it can be replaced later.
   */
  @NonNull
  public AudioPlayer queue = new AudioPlayer();

  public AdResponse(@NonNull SampleQueue context, @NonNull PendingQueue callbacks) {
    this.context = context;
    this.callbacks = callbacks;
  }

  public enum TrackStatus {
    INIT_SOUND_TRACK_LESS, PLAYING_SOUND_TRACK_LESS, INIT_ENABLED, PREPARING_ENABLED, PLAYING_ENABLED, INIT_DISABLED, PLAYING_DISABLED
  }

  public enum PlaybackPhase {
    INIT, WAITING_METADATA, FIRST_FRAME_RENDERING, PAUSE, VIDEO_PREPARING, AUDIO_PREPARING, PLAYING, COMPLETE, STALL, STALL_PAUSE
  }
}
