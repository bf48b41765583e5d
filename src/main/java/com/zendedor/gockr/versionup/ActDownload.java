package com.zendedor.gockr.versionup;

/**
 * 下载相关常量
 */
public class ActDownload {
    //下载文件夹
    public static final String RES_LOAD_FOLDER = "/gockr/download/";
}
