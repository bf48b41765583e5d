/*
 * Read-only recharge offer: its id, the price, and the number of beans granted, both amounts as
 * BigDecimal.
 */
package com.zendedor.gockr.bean;

import java.math.BigDecimal;

/**
 * 果豆充值商品
 */
public class UserBeansProduct {
    private Long id;
    private BigDecimal price;
    private BigDecimal beansCount;

    public Long getId() {
        return id;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public BigDecimal getBeansCount() {
        return beansCount;
    }

}
