package com.torrora.android.sdk.bean;

/** The game role an order is made for; the pay screens pass it on to the server's order. */
public class QGRoleInfo {
    private String serverName;
    private String roleId;
    private String roleName;

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
