/*
 * Three callbacks that follow one LiveComment through sending: before it is sent, then on success
 * or on failure.
 */
package com.dranemex.eduvideo.interfaces;

import com.dranemex.eduvideo.entity.LiveComment;

public interface OnLiveCommentSend {

    void onPreSendLiveComment(LiveComment pre_comment);

    void onLiveCommentSendSuccess(LiveComment pre_comment);
    void onLiveCommentSendFailed(LiveComment pre_comment);


}
