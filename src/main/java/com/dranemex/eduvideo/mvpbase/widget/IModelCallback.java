/*
 * Load callbacks keyed by an int id: start, finish, success with a tag, failure with its
 * throwable.
 */
package com.dranemex.eduvideo.mvpbase.widget;

import org.json.JSONException;

public interface IModelCallback {

    void onLoadStart(int id, Object... params);

    void onLoadFinish(int id, Object... params);

    void onLoadSuccess(int id, String tag, Object... params) throws JSONException;

    void onLoadFail(int id, Throwable e, Object... params);

}
