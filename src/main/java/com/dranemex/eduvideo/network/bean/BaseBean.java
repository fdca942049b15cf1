/*
 * Holds an error number and a message, the two fields that every bean extending it inherits
 * unchanged.
 */
package com.dranemex.eduvideo.network.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {
    /**
     * A primitive int, so it reads 0 when never set rather than null.
     */
    private int errNo;
    private String msg;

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
}
