/*
 * A generic envelope for API responses. Nothing in the class assigns its fields, so they stay 0
 * and null unless a deserializer fills them.
 */
package com.zendedor.gockr.base;

/**
 * 接口统一返回：{"status":200,"msg":"...","data":...}
 */
public class ApiResult<T> {
    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ApiResult{status=" + status + ", msg='" + msg + "', data=" + data + "}";
    }
}
