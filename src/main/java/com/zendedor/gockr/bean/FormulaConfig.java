/*
 * A read-only title and content pair. content must be parsed separately to get the parameter list.
 */
package com.zendedor.gockr.bean;

/**
 * 美颜配方配置，content 为 FormulaInfo 数组的 JSON
 */
public class FormulaConfig {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

}
