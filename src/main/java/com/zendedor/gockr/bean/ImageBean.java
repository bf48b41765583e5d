/*
 * A mutable path and selection flag. ImageSelectAdapter reads select to set each cell's checkbox
 * and dimming.
 */
package com.zendedor.gockr.bean;

/**
 * 相册中的一张图片
 */
public class ImageBean {
    private String path;
    private boolean select;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

}
