/*
 * Orders AdNetworkEventListener objects by ascending config priority, so lower values come first
 * and equal priorities compare as 0. Any other element type makes the casts throw
 * ClassCastException.
 */
package unnamed;

import java.util.Comparator;

/**
 * Instanceを比較するためのComparator
 */
public class InstanceComparator implements Comparator {
    public InstanceComparator(RewardedAdController owner) {}

    @Override
    public int compare(Object o1, Object o2) {
        if (((AdNetworkEventListener) o1).config.getPriority() < ((AdNetworkEventListener) o2).config.getPriority()) {
            return -1;
        } else if (((AdNetworkEventListener) o1).config.getPriority() == ((AdNetworkEventListener) o2).config.getPriority()) {
            return 0;
        } else {
            return 1;
        }
    }
}
