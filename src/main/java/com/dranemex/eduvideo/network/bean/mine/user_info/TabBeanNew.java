package com.dranemex.eduvideo.network.bean.mine.user_info;

import java.io.Serializable;
import java.util.List;

public class TabBeanNew implements Serializable {
}
