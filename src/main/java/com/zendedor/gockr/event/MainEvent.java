/*
 * Carries an int and an optional tag string; the one-argument constructor leaves tag null.
 */
package com.zendedor.gockr.event;

/**
 * 事件通知
 */
public class MainEvent {
    public int num;
    public String tag;
    public MainEvent(int num) {
        this.num = num;
    }
    public MainEvent(int num,String tag) {
        this.num = num;
        this.tag = tag;
    }
}
