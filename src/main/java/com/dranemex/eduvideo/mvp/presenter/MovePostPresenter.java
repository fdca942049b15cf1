/*
 * Moves a forum thread into another group. getGroupList requests the candidate groups with code
 * 201, and moveThread posts the move with code 202. onSuccess dispatches on these two codes: the
 * group list goes to the fragment through postResult, and a move reports through moveSuccess or
 * shows the server's msg.
 */
package com.dranemex.eduvideo.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.MoveGroup;
import com.dranemex.eduvideo.mvp.fragment.parent.MovePostFragment;
import com.dranemex.eduvideo.mvpbase.BaseMvpPresenter;
import com.dranemex.eduvideo.mvpbase.widget.PostParams;
import com.dranemex.eduvideo.mvpbase.widget.RequireParams;
import com.dranemex.eduvideo.utils.GsonUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 移动帖子
 */

public class MovePostPresenter extends BaseMvpPresenter<MovePostFragment> {

	public MovePostPresenter(Context context, MovePostFragment view) {
		super(context, view);
	}


	public void getGroupList(String uid, String gid) {
		RequireParams params = new RequireParams();
		params.put("uid", uid);
		params.put("gid", gid);
		// The result comes back to onSuccess as case 201.
		getModel().get("openapi/user/getMoveGroups", "bbs_url", params, true, 201);
	}


	public void moveThread(String tid, String gid) {
		PostParams postParams = new PostParams();
		postParams.put("tid", tid);
		postParams.put("gid", gid);
		// The posted request carries the posting key resource and the function name "moveThread",
		// besides tid and gid.
		postParams.setSecretKey(mContext.getString(R.string.secrectKey_posting));
		postParams.setFunctionName("moveThread");
		getModel().post("api/moveThread", "bbs_url", postParams, true, 202);
	}

	@Override
	public void onSuccess(int requestCode, String json, Object... args) throws JSONException {
		super.onSuccess(requestCode, json, args);
		JSONObject jsonObject = new JSONObject(json);
		// optString turns a numeric 0 into "0", so a numeric errNo and a string errNo both match
		// the checks below.
		String errNo = jsonObject.optString("errNo");
		String msg;
		switch (requestCode) {
			case 201:
				// For a group list request with a non-zero errNo, the view is told nothing.
				if (TextUtils.equals(errNo, "0")) {
					List<MoveGroup> moveGroups = GsonUtil.jsonToList(jsonObject.optString("result"), MoveGroup.class);
					mView.postResult(moveGroups);
				}
				break;
			case 202:
				if ("0".equals(errNo)) {
					mView.showToast("移帖成功");
					RequireParams args1= (RequireParams) args[0];
					mView.moveSuccess();
				} else {
					msg = jsonObject.optString("msg");
					mView.showToast(msg);
				}
				break;
		}
	}

	/**
	 * This only defers to the base class; no view feedback is given here on failure.
	 */
	@Override
	public void onFail(int requestCode, Throwable error, Object... args) {
		super.onFail(requestCode, error, args);
	}
}
