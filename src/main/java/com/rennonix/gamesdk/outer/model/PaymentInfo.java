/*
 * Immutable order data for one payment, built once from the game's values; only the trade number
 * has a getter.
 */
package com.rennonix.gamesdk.outer.model;

// 支付参数
public class PaymentInfo {
    private final String tradeNo;
    /**
     * Kept as Number, so the caller's fee passes through whether it is an integer or a decimal
     * type.
     */
    private final Number fee;
    private final String subject;
    private final String roleId;
    private final String serverName;

    public PaymentInfo(String tradeNo, Number fee, String subject, String roleId, String serverName) {
        this.tradeNo = tradeNo;
        this.fee = fee;
        this.subject = subject;
        this.roleId = roleId;
        this.serverName = serverName;
    }

    public String getTradeNo() {
        return tradeNo;
    }
}
