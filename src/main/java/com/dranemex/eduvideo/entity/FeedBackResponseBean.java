/*
 * Plain holder for a feedback response: an int errNo, a nested FeedBackResultBean result and an
 * int exeTime, filled and read only through setters and getters, with no checks or conversion.
 */
package com.dranemex.eduvideo.entity;

public class FeedBackResponseBean {

    /**
     * int fields default to 0 when never set, so an unset errNo cannot be told apart from 0.
     */
    private int errNo;
    private FeedBackResultBean result;
    private int exeTime;

    public void setErrNo(int errNo) {
        this.errNo = errNo;
    }

    public int getErrNo() {
        return errNo;
    }

    public void setResult(FeedBackResultBean result) {
        this.result = result;
    }

    public FeedBackResultBean getResult() {
        return result;
    }

    public void setExeTime(int exeTime) {
        this.exeTime = exeTime;
    }

    public int getExeTime() {
        return exeTime;
    }
}
