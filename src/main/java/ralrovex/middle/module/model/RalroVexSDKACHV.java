/*
 * Builds a role report for the channel. Each setter writes one value under a fixed key into a
 * private bundle, and toBundle() returns a copy of it. The key names and value types are what the
 * channel reads, so getInt and getString on the other side must match the setters here. Keys never
 * set are simply absent.
 */
package ralrovex.middle.module.model;

import android.os.Bundle;

/**
 * A role's data report; each value is kept under its key in the bundle the channel is sent.
 */
public class RalroVexSDKACHV {

    /**
     * Calling the same setter twice overwrites the earlier value.
     */
    private final Bundle bundle = new Bundle();

    public void setOpenUID(String openUID) {
        bundle.putString("open_uid", openUID);
    }

    public void setToken(String token) {
        bundle.putString("token", token);
    }

    /**
     * Stored as an int, while open_uid and token are strings.
     */
    public void setUser_id(int userId) {
        bundle.putInt("user_id", userId);
    }

    public void setRoleId(String roleId) {
        bundle.putString("role_id", roleId);
    }

    public void setRoleName(String roleName) {
        bundle.putString("role_name", roleName);
    }

    /**
     * Written under role_level, not under a key named after the setter.
     */
    public void setLevel(int level) {
        bundle.putInt("role_level", level);
    }

    public void setServerID(String serverId) {
        bundle.putString("server_id", serverId);
    }

    public void setServerName(String serverName) {
        bundle.putString("server_name", serverName);
    }

    public void setVip(int vip) {
        bundle.putInt("vip", vip);
    }

    public void setYuanbao(int yuanbao) {
        bundle.putInt("yuanbao", yuanbao);
    }

    public void setRoleCTime(String roleCTime) {
        bundle.putString("role_ctime", roleCTime);
    }

    public void setDataType(int dataType) {
        bundle.putInt("data_type", dataType);
    }

    public void setLoginTime(String loginTime) {
        bundle.putString("login_time", loginTime);
    }

    public void setRoleLevelMTime(String roleLevelMTime) {
        bundle.putString("role_level_mtime", roleLevelMTime);
    }

    public void setYuanbaoOld(int yuanbaoOld) {
        bundle.putInt("yuanbao_old", yuanbaoOld);
    }

    public void setYuanbaoChange(int yuanbaoChange) {
        bundle.putInt("yuanbao_change", yuanbaoChange);
    }

    public void setYuanbaoType(int yuanbaoType) {
        bundle.putInt("yuanbao_type", yuanbaoType);
    }

    public void setYuanbaoChangeMsg(String yuanbaoChangeMsg) {
        bundle.putString("yuanbao_change_msg", yuanbaoChangeMsg);
    }

    /**
     * A shallow copy: adding keys to either bundle afterwards does not affect the other.
     */
    public Bundle toBundle() {
        return new Bundle(bundle);
    }
}
