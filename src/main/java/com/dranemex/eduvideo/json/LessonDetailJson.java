/*
 * Deserialises a JSON string into LessonDetail via Gson; empty input yields null, malformed input
 * throws JsonSyntaxException.
 */
package com.dranemex.eduvideo.json;

import com.google.gson.Gson;
import com.dranemex.eduvideo.entity.LessonDetail;

public class LessonDetailJson {
    public static LessonDetail fillJson(String json){
        LessonDetail lessonDetail = new LessonDetail();

        Gson gson = new Gson();
        lessonDetail = gson.fromJson(json,LessonDetail.class);

        return lessonDetail;
    }
}
