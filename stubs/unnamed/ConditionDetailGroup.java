/*
 * Stand-in for an i-mobile SDK internal that no registry serves (the app names it
 * unnamed.ConditionDetailGroup): the leaf of a targeting condition tree, whose details
 * ConditionGroup.parse has already worked out; it combines them with its operator.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ConditionDetailGroup extends Condition {
    public final List<BooleanHolder> details = new ArrayList<BooleanHolder>();

    @Override
    public Boolean evaluate() {
        List<Boolean> values = new ArrayList<Boolean>();
        for (BooleanHolder detail : details) {
            values.add(detail.value);
        }
        return evaluateList(values);
    }
}
