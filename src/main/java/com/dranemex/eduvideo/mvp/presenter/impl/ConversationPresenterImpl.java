/*
 * Forwards activity results on the conversation screen to the base presenter, then reports a
 * camera result with request code 2 to the view.
 */
package com.dranemex.eduvideo.mvp.presenter.impl;

import android.content.Context;
import android.content.Intent;

import com.dranemex.eduvideo.mvp.contract.ConversationContract;

public class ConversationPresenterImpl extends BasePresenterImpl<ConversationContract.View> implements ConversationContract.Presenter {
    public ConversationPresenterImpl(Context mContext, ConversationContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent ends handling here, so a camera result without data never reaches
        // onCameraResult; resultCode is not checked.
        if (data == null)
            return;
        switch (requestCode) {
            /**camera success**/
            case 2:
                mView.onCameraResult();
                break;
        }
    }
}
