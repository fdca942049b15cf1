package com.dranemex.eduvideo.network.interceptor;

/**
 * A reply whose errNo is not 0, as CustomResponseConverter hands it on: errNo, msg and the raw
 * result.
 */
public class ApiResponse<T> {
    private int errNo;
    private String msg;
    private T result;

    public int getErrNo() {
        return errNo;
    }

    public void setErrNo(int errNo) {
        this.errNo = errNo;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
