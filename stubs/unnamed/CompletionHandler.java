/* Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.CompletionHandler): the success-or-failure holder that VoidResultTask extends; it is the
 * app's Result under another name, so it only passes its values on to Result. */
package unnamed;

public class CompletionHandler<T> extends Result<T> {
    public CompletionHandler(boolean succeeded, DetailedError error, T value) {
        super(succeeded, error, value);
    }
}
