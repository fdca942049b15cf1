package com.dranemex.eduvideo.network.bean.video;

import com.dranemex.eduvideo.network.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class LessonVideoListBean extends BaseBean {
}
