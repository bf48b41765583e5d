/*
 * Read-only ledger entry: icon, description, creation time text, account type and amount.
 * accountType is a boxed Integer, so a null type never equals 0 or any other value.
 */
package com.zendedor.gockr.bean;

import java.math.BigDecimal;

/**
 * 果豆明细，accountType 0 为支出
 */
public class UserAmountDetail {
    private String descIcon;
    private String description;
    private String createTime;
    private Integer accountType;
    private BigDecimal currency;

    public String getDescIcon() {
        return descIcon;
    }

    public String getDescription() {
        return description;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Integer getAccountType() {
        return accountType;
    }

    public BigDecimal getCurrency() {
        return currency;
    }

}
