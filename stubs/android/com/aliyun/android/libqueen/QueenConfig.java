// Stand-in for the Aliyun Queen beauty SDK's engine options (com.aliyun.android.libqueen.QueenConfig),
// which no registry serves.
package com.aliyun.android.libqueen;

public class QueenConfig {

    public boolean withContext;
    public long shareGlContext;
    public boolean toScreen;
    public boolean withNewGlThread;
    public boolean enableDebugLog;
}
