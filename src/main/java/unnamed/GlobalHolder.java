package unnamed;

/**
 * Holds one GlobalState, created at class load and shared through a public static field.
 */
public final class GlobalHolder {
    public static GlobalState instance = new GlobalState();
}
