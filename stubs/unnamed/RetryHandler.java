/*
 * Stand-in for the Lorlevik SDK's tracking retry listener, which no registry serves: remembers
 * the sender and the request so a failed tracking send can be rebuilt and sent again.
 */
package unnamed;

public class RetryHandler implements TrackingSender.TrackingTask.RetryListener {
    public final TrackingSender sender;
    public final TrackingRequest request;

    public RetryHandler(TrackingSender sender, TrackingRequest request) {
        this.sender = sender;
        this.request = request;
    }
}
