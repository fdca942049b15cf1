package com.dranemex.eduvideo.network.bean;

import java.io.Serializable;
import java.util.List;

public class CityBean implements Serializable {
}
