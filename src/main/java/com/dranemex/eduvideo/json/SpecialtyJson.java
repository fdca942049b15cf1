/*
 * Loads a JSON array from an app asset file and maps each element's id, group and name into a
 * Specialty list; read and parse errors propagate to the caller.
 */
package com.dranemex.eduvideo.json;

import android.content.Context;
import android.content.res.AssetManager;

import com.dranemex.eduvideo.entity.Specialty;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpecialtyJson {
    /**
     * 初始化数据
     */
    public static List<Specialty> initData(Context context, String file) throws Exception {

        List<Specialty> lists = new ArrayList<Specialty>();
        AssetManager assetManager = context.getAssets();
        BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(file)));
        String line;
        StringBuilder builder = new StringBuilder();
        try {
            // Lines are joined without separators, which JSON tolerates between tokens, and the
            // reader is closed in finally even if reading fails.
            while ((line = bf.readLine()) != null) {
                builder.append(line);
            }
        } finally {
            bf.close();
        }
        // Throws JSONException if the text is not a JSON array, e.g. when the top level is an
        // object.
        JSONArray array = new JSONArray(builder.toString());
        int length = array.length();
        for (int i = 0; i < length; i++) {
            JSONObject object = array.optJSONObject(i);
            Specialty spec = new Specialty();
            spec.setId(object.optString("id"));
            spec.setGroup(object.optString("group"));
            spec.setName(object.optString("name"));
            lists.add(spec);
        }
        return lists;
    }
}
