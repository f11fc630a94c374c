package com.evvador.spirit.qdbiz.network;

/**
 * Body of every answer of both API clients: {"status":0,"msg":"","data":...}; status 0 is success.
 */
public class QdResponse<T> {
    private int status;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return status == 0;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
