/*
 * Gson deserializer for LessonDetail that removes the groupbuy_info key when its value is present
 * but not a JSON object, then binds what remains with a fresh default Gson.
 */
package com.dranemex.eduvideo.entity;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * groupbuy_info 不是对象时先移除该字段，再解析
 */

public class LessonDetailDeserializer implements JsonDeserializer<LessonDetail> {
    @Override
    public LessonDetail deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        JsonElement groupbuyInfo=jsonObject.get("groupbuy_info");
        if(groupbuyInfo!=null){
            // A string, array, number or JSON null here is removed, which leaves the matching
            // field unset instead of being bound from a non-object value.
            if(!groupbuyInfo.isJsonObject()){
                jsonObject.remove("groupbuy_info");
            }
        }
        // The new Gson has no adapter registered, so this method is not re-entered for the same
        // object.
        return new Gson().fromJson(jsonObject, typeOfT);
    }
}
