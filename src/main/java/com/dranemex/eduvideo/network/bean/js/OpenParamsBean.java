package com.dranemex.eduvideo.network.bean.js;

import java.io.Serializable;
import java.util.List;

public class OpenParamsBean implements Serializable {
}
