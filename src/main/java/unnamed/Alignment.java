package unnamed;

// Alignment of content, with its numeric code.
public enum Alignment {
    CENTER(1),
    START(2),
    END(3);

    public final int value;

    private Alignment(int value) {
        this.value = value;
    }
}
