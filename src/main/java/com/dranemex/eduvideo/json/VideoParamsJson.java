/*
 * Deserializes JSON text with Gson into one VideoParams or a list of them.
 */
package com.dranemex.eduvideo.json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dranemex.eduvideo.entity.VideoParams;

import java.util.ArrayList;
import java.util.List;

public class VideoParamsJson {

	public static VideoParams fillJson(String str){
		VideoParams entity = new VideoParams();
		Gson gson = new Gson();
		entity = gson.fromJson(str , VideoParams.class);
		return entity;
	}

	public static List<VideoParams> fillJsonList(String str){
		List<VideoParams> list = new ArrayList<VideoParams>();
		Gson gson = new Gson();
		// The anonymous TypeToken keeps the generic List<VideoParams> type so Gson builds
		// VideoParams elements.
		list = gson.fromJson(str , new TypeToken<List<VideoParams>>(){}.getType());
		return list;
	} 
	
}
