/*
 * Read-only pair of a poster value and its title, used for sharing.
 */
package com.zendedor.gockr.bean;

/**
 * 分享海报
 */
public class PosterBean {
    private String poster;
    private String title;

    public String getPoster() {
        return poster;
    }

    public String getTitle() {
        return title;
    }

}
