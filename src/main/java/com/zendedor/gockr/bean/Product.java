/*
 * Read-only membership product: id, name, a mark label, introduction text, and two BigDecimal
 * amounts, salePrice and price, held as exact decimals for money.
 */
package com.zendedor.gockr.bean;

import java.math.BigDecimal;

/**
 * 会员商品
 */
public class Product {
    private String productId;
    private String name;
    private String mark;
    private BigDecimal salePrice;
    private BigDecimal price;
    private String introduce;

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public String getMark() {
        return mark;
    }

    public BigDecimal getSalePrice() {
        return salePrice;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getIntroduce() {
        return introduce;
    }

}
