/*
 * Base for boolean conditions that combine child results with an operator and optional negation,
 * caching the outcome in result.
 */
package unnamed;

import java.util.List;

public abstract class Condition {
    public String operator = null;
    public Boolean negated = null;
    public Boolean result = null;

    public abstract Boolean evaluate();

    /**
     * "AND" is true only when no entry is false; any other operator is true when any entry is
     * true. Example: [true, false] gives false under AND and true otherwise, then flips if
     * negated. An empty list yields false and skips negation.
     */
    public final Boolean evaluateList(List<Boolean> conditionResults) {
        if (conditionResults.size() > 1) {
            this.result = Boolean.valueOf(this.operator.equals("AND") ? !conditionResults.contains(Boolean.valueOf(false)) : conditionResults.contains(Boolean.valueOf(true)));
        } else if (conditionResults.size() == 1) {
            this.result = conditionResults.get(0);
        } else {
            this.result = Boolean.valueOf(false);
            return this.result;
        }
        if (this.negated.booleanValue()) {
            this.result = Boolean.valueOf(!this.result.booleanValue());
        }
        return this.result;
    }
}
