package com.zendedor.gockr.bean;

/**
 * 模块开关
 */
public class ModuleSwitch {
}
