/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.ValuePair):
 * two values kept together. */
package unnamed;

public class ValuePair<A, B> {
    public final A first;
    public final B second;

    public ValuePair(A first, B second) {
        this.first = first;
        this.second = second;
    }
}
