package com.dranemex.eduvideo.network.bean.live;

import java.io.Serializable;
import java.util.List;

public class FzbScoreBean implements Serializable {
}
