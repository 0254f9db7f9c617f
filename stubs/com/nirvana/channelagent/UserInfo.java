package com.nirvana.channelagent;

/**
 * Stand-in for the game framework's role data.
 */
public class UserInfo {
    private final int roleId;
    private final String roleName;
    private final int zoneId;
    private final String zoneName;
    private final int roleLevel;

    public UserInfo(int roleId, String roleName, int zoneId, String zoneName, int roleLevel) {
        this.roleId = roleId;
        this.roleName = roleName;
        this.zoneId = zoneId;
        this.zoneName = zoneName;
        this.roleLevel = roleLevel;
    }

    public int GetRoleId() {
        return roleId;
    }

    public String GetRoleName() {
        return roleName;
    }

    public int GetZoneId() {
        return zoneId;
    }

    public String GetZoneName() {
        return zoneName;
    }

    public int GeteRoleLevel() {
        return roleLevel;
    }
}
