/*
 * Handles JPush broadcasts by logging each one with its extras. When a notification is opened, it
 * reads the JSON in the extra payload and starts MainActivity with extras chosen by the
 * content_type field. The values "1" to "4" each add their own extras, and any other value opens
 * MainActivity with none. Other actions are only logged. Any exception, such as malformed JSON or
 * a missing required id, is caught and printed, and then no activity is started.
 */
package com.dranemex.eduvideo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.dranemex.eduvideo.mvp.activity.MainActivity;

import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "JPush";

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
		try {
		if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
			//处理点击通知事件

			String data = (String) bundle.get("cn.jpush.android.EXTRA");
			JSONObject jsonObject = new JSONObject(data);

			String content_type = jsonObject.optString("content_type");
			if (content_type!= null && content_type.equals("1") )//课程
			{
				String typeOrun = jsonObject.optString("type");
				// lesson_id is required, because getString throws when it is absent; part_id falls
				// back to "0", and type may be missing.
				String lesson_id = jsonObject.getString("lesson_id");
				String part_id = "0";
				if (jsonObject.has("part_id")) {
					part_id = jsonObject.getString("part_id");
				}

				Intent i = new Intent(context, MainActivity.class);  //自定义打开的界面
				i.putExtra("content_type", "lesson");
				i.putExtra("lessonType", typeOrun);
				i.putExtra("lessonId", lesson_id);
				i.putExtra("title", "");
				i.putExtra("record", "0");
				i.putExtra("f", "1017");
				i.putExtra("part_id", part_id);
				// A receiver's context is not an Activity, so starting an activity from it needs a
				// new task.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(i);

			} else if ( content_type != null && content_type.equals("2")){//直播
				String liveid = jsonObject.getString("live_id");
				Intent i = new Intent(context, MainActivity.class);  //自定义打开的界面

				//设置 内容标识，直播
				i.putExtra("content_type", "live");
				i.putExtra("live_id", liveid);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(i);
			}
			else if (content_type!= null && content_type.equals("3")){
				//帖子
				String thread_id = jsonObject.getString("thread_id");

				Intent i = new Intent(context, MainActivity.class);  //自定义打开的界面
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("thread_id", thread_id);
				i.putExtra("content_type", "post");

				context.startActivity(i);
			}else if (content_type!= null && content_type.equals("4")){
				Intent i = new Intent(context, MainActivity.class);  //自定义打开的界面
				// Type 4 reads no id from the payload.
				i.putExtra("content_type", "extra");
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(i);
			}
			else
			{
				//跳转主页
				Intent i = new Intent(context, MainActivity.class);  //自定义打开的界面
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(i);
			}

		}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 打印所有的 intent extra 数据
	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		// The two JPush keys below hold an int and a boolean, so they are read with matching
		// getters; every other key is read as a string.
		for (String key : bundle.keySet()) {
			if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}
}
