// Stand-in for the Aliyun Queen beauty SDK's start-up failure
// (com.aliyun.android.libqueen.exception.InitializationException), which no registry serves.
package com.aliyun.android.libqueen.exception;

public class InitializationException extends Exception {
}
