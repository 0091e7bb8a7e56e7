/*
 * Is a plain data holder for one order. Every field is text, amount and roleLevel included, and
 * stays null until set. The platform keeps the order during a pay and returns its game trade
 * number when the pay succeeds.
 */
package sdk.yihao.bean;

/**
 * An order as the channel hands it to the platform.
 */
public class YiHaoOrderInfo {

    private String userId;
    private String goodsId;
    private String goodsName;
    /**
     * Kept as text exactly as given: nothing here parses it, rounds it or attaches a unit.
     */
    private String amount;
    /**
     * Sent back as msg in pay_success_callback.
     */
    private String gameTradeNo;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    /**
     * Text here, while the role report stores its level as an int.
     */
    private String roleLevel;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getGameTradeNo() {
        return gameTradeNo;
    }

    public void setGameTradeNo(String gameTradeNo) {
        this.gameTradeNo = gameTradeNo;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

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

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }
}
