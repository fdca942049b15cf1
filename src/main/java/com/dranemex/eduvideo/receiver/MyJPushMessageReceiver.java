/*
 * Receives JPush alias operation results, logs the whole message and its alias at verbose level,
 * then passes the result on to the base receiver's handling.
 */
package com.dranemex.eduvideo.receiver;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.dranemex.eduvideo.network.util.LogUtil;

public class MyJPushMessageReceiver extends JPushMessageReceiver {
	
	@Override
	public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
		String alias = jPushMessage.getAlias();
		LogUtil.v("jPushMessage" + jPushMessage.toString());
		LogUtil.v("ALIAS:--->" + alias);
		super.onAliasOperatorResult(context, jPushMessage);
	}

}
