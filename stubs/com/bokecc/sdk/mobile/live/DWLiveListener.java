/*
 * Stand-in for the CC live SDK's DWLiveListener (com.bokecc.sdk.mobile.live), not served by Maven
 * Central: the events of a joined live room. The stand-in room (DWLive) reports the live status,
 * stream start and end, public chat and the played time; the others are room features it does not
 * have, declared because the app implements them.
 */
package com.bokecc.sdk.mobile.live;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.Answer;
import com.bokecc.sdk.mobile.live.pojo.BroadCastAction;
import com.bokecc.sdk.mobile.live.pojo.BroadCastMsg;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.PracticeInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeRankInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeStatisInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeSubmitResultInfo;
import com.bokecc.sdk.mobile.live.pojo.PrivateChatInfo;
import com.bokecc.sdk.mobile.live.pojo.Question;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireStatisInfo;
import com.bokecc.sdk.mobile.live.pojo.SettingInfo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public interface DWLiveListener {
    void onLiveStatus(DWLive.PlayStatus playStatus);

    void onStreamEnd(boolean playbackSupport);

    void onPublicChatMessage(ChatMessage chatMessage);

    void onNotification(String notificationData);

    void onInformation(String information);

    void onException(DWLiveException e);

    void onLivePlayedTime(int playDuration);

    void onLivePlayedTimeException(Exception e);

    void onStreamStart();

    void onLotteryResult(boolean isWinner, String grantType, String code, String extra);

    void onStopLottery(String code);

    void onStartLottery(String code);

    void onCustomMessage(String customMsg);

    void onPrizeSend(int code, String grantType, String s);

    void onKickOut(int code);

    void onAnnouncement(boolean b, String s);

    void onChatMessageStatus(String s);

    void isPlayedBack(boolean isPlayedBack);

    void onUserCountMessage(int count);

    void onExeternalQuestionnairePublish(String s, String s1);

    void onVoteStart(int voteId, int duration);

    void onVoteStop();

    void onVoteResult(JSONObject voteResultData);

    void onAnswer(Answer answer);

    void onQuestion(Question question);

    void onUnbanStream();

    void onRollCall(int code);

    void onPracticePublish(PracticeInfo practiceInfo);

    void onPracticeStop(String s);

    void onSilenceUserChatMessage(ChatMessage chatMessage);

    void onHistoryChatMessage(ArrayList<ChatMessage> messages);

    void onInitFinished();

    void onPracticeSubmitResult(PracticeSubmitResultInfo info);

    void onBanChat(int code);

    void onUnBanChat(int code);

    void onBanDeleteChat(String s);

    void onBanStream(String s);

    void onQuestionnairePublish(QuestionnaireInfo questionnaireInfo);

    void onQuestionnaireStatis(QuestionnaireStatisInfo questionnaireStatisInfo);

    void onQuestionnaireStop(String s);

    void onPracticRanking(PracticeRankInfo practiceRankInfo);

    void onPracticStatis(PracticeStatisInfo practiceStatisInfo);

    void onHistoryQuestionAnswer(List<Question> questions, List<Answer> answers);

    void onHistoryBroadcastMsg(ArrayList<BroadCastMsg> messages);

    void onPracticeClose(String s);

    void onBroadcastMsgAction(BroadCastAction broadCastAction);

    void onPublishQuestion(String s);

    void onBroadcastMsg(BroadCastMsg broadCastMsg);

    void onPrivateChat(PrivateChatInfo privateChatInfo);

    void onPrivateChatSelf(PrivateChatInfo privateChatInfo);

    void onRoomSettingInfo(SettingInfo settingInfo);
}
