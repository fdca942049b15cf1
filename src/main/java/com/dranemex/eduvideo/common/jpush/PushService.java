package com.dranemex.eduvideo.common.jpush;

import cn.jpush.android.service.JCommonService;

/**
 * 极光守护进程
 */
public class PushService extends JCommonService {


}
