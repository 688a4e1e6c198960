package unnamed;

/**
 * Re-enables the video button of a VideoButtonClickListener2 once its lockout delay has passed.
 */
public class VideoButtonEnableTask implements Runnable {
    public final VideoButtonClickListener2 owner;

    public VideoButtonEnableTask(VideoButtonClickListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.button.setEnabled(true);
    }
}
