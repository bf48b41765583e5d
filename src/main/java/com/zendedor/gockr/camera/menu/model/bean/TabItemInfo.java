/*
 * Filled from menu JSON by field name; subItemInfosList nests the same type, and progressMin and
 * progressMax give a value range.
 */
package com.zendedor.gockr.camera.menu.model.bean;

import java.util.List;

/**
 * 美颜菜单的一项，图标为 drawable 资源名
 */
public class TabItemInfo {
    public int itemId;
    public String itemNameCn;
    public String itemIconNormal;
    public String itemIconSelected;
    public boolean isSelected;
    public boolean showProcess;
    public int progressMax;
    public int progressMin;
    public List<TabItemInfo> subItemInfosList;
}
