package com.zendedor.gockr.utils;

/**
 * Only one state applies at a time; END_FORONCE allows reloading from the first page.
 */
public enum  LoadMoreState {

    STATE_LOADING, // 加载中
    STATE_END_FORONCE,// 全部显示完成,可以加载第一页
    STATE_END_FORALL ,// 全部显示完成，不可以加载
    STATE_FAILED,// 加载失败
    STATE_HIDE; // 隐藏
}
