// Stands in for the billing library's pricing-phases holder.
package pricing;

import java.util.List;

public final class QueryResult {
    public final List phaseList;

    public QueryResult(List phaseList) {
        this.phaseList = phaseList;
    }
}
