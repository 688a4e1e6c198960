package unnamed;

import java.util.Comparator;

/**
 * Instanceを比較するためのComparator
 */
public class InstanceComparator implements Comparator {
    public InstanceComparator(InstanceList owner) {}

    @Override
    public int compare(Object o1, Object o2) {
        if (((Instance) o1).info.getOrder() < ((Instance) o2).info.getOrder()) {
            return -1;
        } else {
            return 1;
        }
    }
}
