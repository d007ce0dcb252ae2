/*
 * Plain holder of the strings returned for one payment, with a getter and setter per field and no
 * other logic; every field is a String and stays null until its setter is called.
 */
package com.alnovio.cooperation.container.bean;

public class PayResponse {

    private String cpTradeNo;

    private String extRes;

    /**
     * Kept as a String rather than a boolean, so callers compare its text.
     */
    private String isPlay;

    private String notifyUrl;

    /**
     * sdkOrderId and cpTradeNo share names and the String type with PayInfo fields, so values can
     * be copied across by getter and setter.
     */
    private String sdkOrderId;

    private String ssdkTradeNo;

    private String _a;

    private String _acc;

    private String _b;

    public String getCpTradeNo() {
        return cpTradeNo;
    }

    public String getExtRes() {
        return extRes;
    }

    public String getIsPlay() {
        return isPlay;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getSdkOrderId() {
        return sdkOrderId;
    }

    public String getSsdkTradeNo() {
        return ssdkTradeNo;
    }

    public String get_a() {
        return _a;
    }

    public String get_acc() {
        return _acc;
    }

    public String get_b() {
        return _b;
    }

    public void setCpTradeNo(String cpTradeNo) {
        this.cpTradeNo = cpTradeNo;
    }

    public void setExtRes(String extRes) {
        this.extRes = extRes;
    }

    public void setIsPlay(String isPlay) {
        this.isPlay = isPlay;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setSdkOrderId(String sdkOrderId) {
        this.sdkOrderId = sdkOrderId;
    }

    public void setSsdkTradeNo(String ssdkTradeNo) {
        this.ssdkTradeNo = ssdkTradeNo;
    }

    public void set_a(String _a) {
        this._a = _a;
    }

    public void set_acc(String _acc) {
        this._acc = _acc;
    }

    public void set_b(String _b) {
        this._b = _b;
    }
}
