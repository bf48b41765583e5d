/*
 * An immutable name and tag pair describing one entry, with both values set only in the
 * constructor.
 */
package com.zendedor.gockr.bean;

/**
 * 首页功能入口
 */
public class FunctionBean {
    private String name;
    private String tag;

    public FunctionBean(String name, String tag) {
        this.name = name;
        this.tag = tag;
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

}
