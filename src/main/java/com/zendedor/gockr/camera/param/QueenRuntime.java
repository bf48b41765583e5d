/*
 * Holds one global flag the renderer reads to decide whether photos go through the beauty engine.
 */
package com.zendedor.gockr.camera.param;

/**
 * 美颜运行时开关：相机页按住“对比”时关闭，渲染器据此决定是否走美颜引擎。
 */
public class QueenRuntime {
    public static boolean isEnableQueen = true;
}
