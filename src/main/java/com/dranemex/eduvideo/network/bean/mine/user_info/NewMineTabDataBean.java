/*
 * Response bean extending BaseBean whose result is a list of TabBeanNew, null until setResult
 * runs.
 */
package com.dranemex.eduvideo.network.bean.mine.user_info;

import com.dranemex.eduvideo.network.bean.BaseBean;

import java.util.List;

public class NewMineTabDataBean extends BaseBean {


    private List<TabBeanNew> result;

    public List<TabBeanNew> getResult() {
        return result;
    }

    public void setResult(List<TabBeanNew> result) {
        this.result = result;
    }
}
