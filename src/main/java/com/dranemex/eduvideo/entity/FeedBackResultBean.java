/*
 * Holds a feedback result: a count num and a list of FeedBackResultListBean entries. num is set on
 * its own and is not derived from the list size.
 */
package com.dranemex.eduvideo.entity;

import java.util.List;

public class FeedBackResultBean {

    private int num;
    /**
     * Null until setList is called; the caller's list is stored without copying.
     */
    private List<FeedBackResultListBean> list;

    public void setList(List<FeedBackResultListBean> list) {
        this.list = list;
    }

    public List<FeedBackResultListBean> getList() {
        return list;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
