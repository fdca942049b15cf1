package com.dranemex.eduvideo.entity;

import java.io.Serializable;

public class RerortLogEntity implements Serializable {
}
