/*
 * Bundles an id, url, title and isLiandeng value in public fields set by one constructor.
 */
package com.zendedor.gockr.event;

/**
 * 事件通知
 */
public class SubmitEvent {
    public int id;
    public int isLiandeng;
    public String url;
    public String title;
    public SubmitEvent(int id,String url,String title ,int isLiandeng) {
        this.id = id;
        this.url = url;
        this.title = title;
        this.isLiandeng = isLiandeng;
    }
}
