/*
 * Creates a WalkerClient backed by a new ViewTreeWalker once, at construction.
 */
package unnamed;

public class ClientHolder {

	// dependency
	public final WalkerClient client;

	public ClientHolder(){
		this.client = new WalkerClient(new ViewTreeWalker());
	}
}
