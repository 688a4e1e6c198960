/*
 * Declares a final subclass of AppLog that adds nothing to it.
 */
package unnamed;

public final class DefaultBaseView extends AppLog {
}
