/*
 * Marks the labeled views that behave as buttons (pressed-state background from ButtonDelegate).
 */
package unnamed;

public interface ButtonBehavior {
}
