/*
 * Builds GET requests for a group's member data: one for the group's managers and one for a paged
 * user list. Response handling is delegated to generationHttpCallback from BasePresenterAdapter,
 * which receives the caller's dataType and callback, so nothing is parsed here.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.interfaces.IPresenterNetCallback;
import com.dranemex.eduvideo.mvp.viewInterface.IBaseView;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.ParametersGet;

public class GroupMemberPresenterImpl extends BasePresenterAdapter<IBaseView> {

    public GroupMemberPresenterImpl(Context context, IBaseView view) {
        super(context, view);
    }

    /**
     * 获取群管理员
     */
    public void getGroupManager(String gid, int dataType, IPresenterNetCallback callback) {
        // dataType is passed on unchanged to the shared callback builder together with the
        // caller's callback.
        ParametersGet parameter = new ParametersGet(mContext.getString(R.string.bbs_openapi) + "user/getGroupManager");
        parameter.addParameter("gid", gid);
        DranemexHttp.Get(mContext, parameter, generationHttpCallback(dataType, callback));
    }

    /**
     * 获取群用户列表
     */
    public void getGroupUser(String gid, LoadType loadType, String lastUid, int flag, int dataType, IPresenterNetCallback callback) {
        ParametersGet parameter = new ParametersGet(mContext.getString(R.string.bbs_openapi) + "user/getGroupUser");
        parameter.addParameter("gid", gid);
        // user_hot is always sent as an empty value.
        parameter.addParameter("user_hot", "");
        // Paging uses the lastUid value passed in instead of a page number, and loadType is passed
        // on to the callback builder.
        parameter.addParameter("lastuid", lastUid);
        parameter.addParameter("flag", flag);
        // Each request asks for 9 users.
        parameter.addParameter("num", 9);//获取条数
        DranemexHttp.Get(mContext, parameter, generationHttpCallback(dataType, callback, loadType));
    }

}
