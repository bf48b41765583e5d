package com.zendedor.gockr.camera.menu.model.bean;

import java.util.List;

/**
 * 美颜菜单的一个分类（美颜 11000、美型 12000、美妆 13000、滤镜 14000、美发 22000）
 */
public class TabInfo {
    public List<TabItemInfo> tabItemInfoList;
}
