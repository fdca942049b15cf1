package com.dranemex.eduvideo.network.bean.pay;

import com.dranemex.eduvideo.network.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class CreateOrderBean extends BaseBean {
}
