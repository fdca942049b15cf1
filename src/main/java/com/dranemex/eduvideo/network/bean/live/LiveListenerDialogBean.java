package com.dranemex.eduvideo.network.bean.live;

import com.dranemex.eduvideo.network.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class LiveListenerDialogBean extends BaseBean {
}
