/* Stand-in for a Five ad SDK internal that no registry serves (the app names it
 * unnamed.NetworkConnection): the connection type that HttpConnection implements. */
package unnamed;

public interface NetworkConnection {
    VoidResultTask connect();

    void close();

    Result<Integer> getResponseCode();

    Result<Integer> read(byte[] b);
}
