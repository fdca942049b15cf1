/*
 * Reacts to screen broadcasts. When the screen turns off, it starts OnePiexlActivity in a new
 * task; when the screen turns on, it broadcasts a "finish" action and then brings the home screen
 * to the front. Other actions are ignored.
 */
package com.dranemex.eduvideo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class OnePixelReceiver extends BroadcastReceiver {

	
	
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
			
			Intent intent2 = new Intent(context, OnePiexlActivity.class);           
			intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);   
			context.startActivity(intent2);
			
		} else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
			// 开屏,  
			context.sendBroadcast(new Intent("finish"));
			
			Intent mai = new Intent(Intent.ACTION_MAIN);
			mai.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mai.addCategory(Intent.CATEGORY_HOME);
			context.startActivity(mai);
		
		}
	}
	
	
	
}
