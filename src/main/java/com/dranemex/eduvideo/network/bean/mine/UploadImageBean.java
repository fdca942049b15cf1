package com.dranemex.eduvideo.network.bean.mine;

import com.dranemex.eduvideo.network.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class UploadImageBean extends BaseBean {
}
