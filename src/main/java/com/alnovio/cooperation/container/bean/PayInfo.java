/*
 * Holds the details of one purchase request as plain fields with a getter and setter for each,
 * plus one constant for the pay method and a toString that renders every field as one line of
 * text. Nothing here checks or converts values; fields that are never set stay null, or 0 for
 * serverId and chargeDate.
 */
package com.alnovio.cooperation.container.bean;

/**
 * 请确保所有字段以get/set方法的形式提供
 */
public class PayInfo {

    /**
     * 服务器代号
     */
    private int serverId;

    /**
     * 服务器名称
     */
    private String serverName;

    /**
     * 角色id
     */
    private String roleId;

    /**
     * 角色名称
     */
    private String roleName;

    /**
     * cp订单号
     */
    private String cpTradeNo;

    /**
     * 支付金额
     */
    private Number cpFee;

    /**
     * 计费名称
     */
    private String subject;

    /**
     * 计费信息详情
     */
    private String body;

    /**
     * 扩展显示
     */
    private String exInfo;

    /**
     * 支付时间
     */
    private long chargeDate;

    /**
     * 支付方式
     */
    public static final String PAY_METHOD_ALL = "ALL";
    /**
     * The constant above is the only pay method value defined here; the setter accepts any string,
     * and the field stays null unless set.
     */
    private String payMethod;

    /**
     * cp方服务器回调地址
     */
    private String cpCallbackUrl;

    /**
     * 签名ts
     */
    private String ts;

    /**
     * SDK订单号
     */
    private String sdkOrderId;

    /**
     * Static, so it returns the same constant without needing an instance.
     */
    public static String getPayMethodAll() {
        return PAY_METHOD_ALL;
    }

    public String getBody() {
        return body;
    }

    /**
     * chargeDate is a long with no unit given here; it reads 0 until set.
     */
    public long getChargeDate() {
        return chargeDate;
    }

    public String getCpCallbackUrl() {
        return cpCallbackUrl;
    }

    /**
     * Typed as Number, so any numeric box can be stored; toString prints it through its own
     * toString, for example an Integer 6 as 6 and a Double 6.0 as 6.0.
     */
    public Number getCpFee() {
        return cpFee;
    }

    public String getCpTradeNo() {
        return cpTradeNo;
    }

    public String getExInfo() {
        return exInfo;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getSdkOrderId() {
        return sdkOrderId;
    }

    public int getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getSubject() {
        return subject;
    }

    public String getTs() {
        return ts;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setChargeDate(long chargeDate) {
        this.chargeDate = chargeDate;
    }

    public void setCpCallbackUrl(String cpCallbackUrl) {
        this.cpCallbackUrl = cpCallbackUrl;
    }

    public void setCpFee(Number cpFee) {
        this.cpFee = cpFee;
    }

    public void setCpTradeNo(String cpTradeNo) {
        this.cpTradeNo = cpTradeNo;
    }

    public void setExInfo(String exInfo) {
        this.exInfo = exInfo;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setSdkOrderId(String sdkOrderId) {
        this.sdkOrderId = sdkOrderId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    @Override
    public String toString() {
        // Field names go in double quotes but string values in single quotes, and numbers are
        // written bare; for serverId 3, serverName S1 and an unset roleId the text starts
        // {"serverId":3, "serverName":'S1', "roleId":'null'.
        return "{" +
                "\"serverId\":" + serverId +
                ", \"serverName\":'" + serverName + '\'' +
                ", \"roleId\":" + '\'' + roleId + '\'' +
                ", \"roleName\":" + '\'' + roleName + '\'' +
                ", \"cpTradeNo\":" + '\'' + cpTradeNo + '\'' +
                ", \"cpFee\":" + cpFee +
                ", \"subject\":" + '\'' + subject + '\'' +
                ", \"body\":" + '\'' + body + '\'' +
                ", \"exInfo\":" + '\'' + exInfo + '\'' +
                ", \"chargeDate\":" + chargeDate +
                ", \"payMethod\":" + '\'' + payMethod + '\'' +
                ", \"cpCallbackUrl\":" + '\'' + cpCallbackUrl + '\'' +
                ", \"ts\":" + '\'' + ts + '\'' +
                ", \"sdkOrderId\":" + '\'' + sdkOrderId + '\'' +
                '}';
    }
}
