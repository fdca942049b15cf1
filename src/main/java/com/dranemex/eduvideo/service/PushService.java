package com.dranemex.eduvideo.service;

import cn.jpush.android.service.JCommonService;

/**
 * 使用Service接收推送的消息
 */
public class PushService extends JCommonService
{

}
