/*
 * Declares one callback, onCommentReceived, that hands the implementer a LiveComment.
 */
package com.dranemex.eduvideo.interfaces;

import com.dranemex.eduvideo.entity.LiveComment;

public interface ILiveReceiveComment {

    void onCommentReceived(LiveComment comment);

}
