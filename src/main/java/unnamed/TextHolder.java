package unnamed;

public class TextHolder implements PlaybackListener {
    public String text;
}
