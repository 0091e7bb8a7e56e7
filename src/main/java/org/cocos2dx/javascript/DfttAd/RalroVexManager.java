package org.cocos2dx.javascript.DfttAd;

import ralrovex.middle.module.RalroVexSDK;
import ralrovex.middle.module.model.RalroVexSDKACHV;

/**
 * Reports role data to the RalroVex SDK.
 */
public class RalroVexManager {

    public static RalroVexManager instance = new RalroVexManager();
    /**
     * Sent as the role id. It is "0" until it is assigned.
     */
    public String UID = "0";//用户唯一id

    public RalroVexManager() {
    }

    /**
     * 设置用户上报信息
     */
    public void submitACHV(String openUid, String token, int userId, String time, String roleCTime) {
        // time is sent as the login time. Every other field is a fixed value.
        RalroVexSDKACHV ralroVexSDKACHV = new RalroVexSDKACHV();
        // 必填字段
        ralroVexSDKACHV.setOpenUID(openUid);
        //必填参数
        ralroVexSDKACHV.setToken(token);
        // 用户在渠道的唯一识别ID 必填
        ralroVexSDKACHV.setUser_id(userId);
        // 必填字段
        ralroVexSDKACHV.setRoleId(UID);
        // 用户角色名称
        ralroVexSDKACHV.setRoleName("ROLE_NAME");
        //必填字段  角色等级  LEVEL
        ralroVexSDKACHV.setLevel(11);
        // 必填字段  服务器ID
        ralroVexSDKACHV.setServerID("1");
        // ServerName  服务器名称
        ralroVexSDKACHV.setServerName("SERVER_NAME");
        // 玩家VIP等级
        ralroVexSDKACHV.setVip(1);
        // 角色当前元宝
        ralroVexSDKACHV.setYuanbao(1);
        // 角色创建时间
        ralroVexSDKACHV.setRoleCTime(roleCTime);
        // 数据类型
        ralroVexSDKACHV.setDataType(2);
        // 当前时间点
        ralroVexSDKACHV.setLoginTime(time);
        // 角色等级最后一次发生变化的时间戳
        ralroVexSDKACHV.setRoleLevelMTime("0");
        // 变化前的值
        ralroVexSDKACHV.setYuanbaoOld(1);
        // 变化后的值
        ralroVexSDKACHV.setYuanbaoChange(1);
        // 变化类型
        ralroVexSDKACHV.setYuanbaoType(1);
        // 具体变化描述
        ralroVexSDKACHV.setYuanbaoChangeMsg("无");
        RalroVexSDK.getsInst().submitACHV(ralroVexSDKACHV);
    }
}
