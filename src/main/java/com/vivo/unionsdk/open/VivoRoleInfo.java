package com.vivo.unionsdk.open;

import java.util.HashMap;
import java.util.Map;

// The player's role, reported to the service.
public class VivoRoleInfo {
    private final String roleId;
    private final String roleLevel;
    private final String roleName;
    private final String serviceAreaId;
    private final String serviceAreaName;

    public VivoRoleInfo(String roleId, String roleLevel, String roleName, String serviceAreaId, String serviceAreaName) {
        this.roleId = roleId;
        this.roleLevel = roleLevel;
        this.roleName = roleName;
        this.serviceAreaId = serviceAreaId;
        this.serviceAreaName = serviceAreaName;
    }

    public String getRoleId() { return roleId; }
    public String getRoleLevel() { return roleLevel; }
    public String getRoleName() { return roleName; }
    public String getServiceAreaId() { return serviceAreaId; }
    public String getServiceAreaName() { return serviceAreaName; }

    public Map<String, String> toMapParams() {
        Map<String, String> map = new HashMap<>();
        map.put("roleId", roleId);
        map.put("roleLevel", roleLevel);
        map.put("roleName", roleName);
        map.put("serviceAreaId", serviceAreaId);
        map.put("serviceAreaName", serviceAreaName);
        return map;
    }
}
