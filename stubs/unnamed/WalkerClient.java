/*
 * Stand-in for the OM SDK's walker client, which no registry serves: the root-view processor that
 * ClientHolder builds on the tree walker.
 */
package unnamed;

public class WalkerClient extends RootViewTracker {
    public WalkerClient(ViewTreeWalker walker) {
        super(walker);
    }
}
