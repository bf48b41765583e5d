package com.zendedor.gockr.bean;

/**
 * 订单
 */
public class Order {
}
