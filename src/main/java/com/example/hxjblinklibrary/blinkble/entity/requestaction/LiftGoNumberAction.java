/*
 * Carries a building id, a floor id and a system time for a lift request, each kept exactly as the
 * caller sets it.
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

public class LiftGoNumberAction extends BlinkyAction {

    private int buildingID;
    private int floorID;
    /**
     * Held as a long, which is wider than the two int ids beside it.
     */
    private long systemTime;

    public int getBuildingID() {
        return buildingID;
    }

    public void setBuildingID(int buildingID) {
        this.buildingID = buildingID;
    }

    public int getFloorID() {
        return floorID;
    }

    public void setFloorID(int floorID) {
        this.floorID = floorID;
    }

    public long getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }
}
