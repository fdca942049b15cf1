/*
 * Declares view callbacks for a push screen: a status code with text, chat input, and the room's
 * user count.
 */
package com.dranemex.eduvideo.live.view;

public interface IPushView   {
    void updateStatus(int status, String text);
    void updateChatInput();
    void updateRoomUserCount(int num);
}
