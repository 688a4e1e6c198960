/*
 * Stand-in for the Lorlevik SDK's load request, which no registry serves: the group and unit ids
 * of one rewarded-video load.
 */
package unnamed;

public class LoadRequest {
    private final String groupId;
    private final String unitId;

    public LoadRequest(String groupId, String unitId) {
        this.groupId = groupId;
        this.unitId = unitId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getUnitId() {
        return unitId;
    }
}
