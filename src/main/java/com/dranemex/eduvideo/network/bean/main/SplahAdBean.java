package com.dranemex.eduvideo.network.bean.main;

import com.dranemex.eduvideo.network.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class SplahAdBean extends BaseBean {
}
