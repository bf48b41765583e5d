package com.zendedor.gockr.versionup;

/**
 * 下载任务：state 0 下载中、1 完成、2 暂停、3 网络中断；enable 置为 false 时停止下载
 */
public class BeanDownload {
    public String url;
    public String name;
    public int state;
    public boolean enable;
    public long size;
    public long loadedSize;
}
