package com.dranemex.eduvideo.network.bean.mine.login;

import java.io.Serializable;
import java.util.List;

public class LoginBean implements Serializable {
}
