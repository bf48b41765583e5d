/*
 * An immutable pair of an entry type and a file for the feedback image list, both fixed at
 * construction.
 */
package com.zendedor.gockr.bean;

import java.io.File;

/**
 * 反馈图片项，type 0 为添加按钮，1 为图片
 */
public class FeedbackBean {
    private int type;
    private File file;

    public FeedbackBean(int type, File file) {
        this.type = type;
        this.file = file;
    }

    public int getType() {
        return type;
    }

    public File getFile() {
        return file;
    }

}
