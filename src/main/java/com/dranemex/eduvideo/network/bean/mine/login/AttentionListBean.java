package com.dranemex.eduvideo.network.bean.mine.login;

import com.dranemex.eduvideo.network.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class AttentionListBean extends BaseBean {
}
