/*
 * Declares, on top of BasePresenter, the calls available for a thread and its posts: rating,
 * loading a download list and thread pages, liking, moderation, group favourites and membership, a
 * VIP order, following and review.
 */
package com.dranemex.eduvideo.mvp.presenter;

public interface BrowserPostPresenter extends BasePresenter {


    void ratePost(String tid, String pid, String score);


    void getDownLoadList(String uid, String pid);

    void getThreadForMobile(String tid, String page, String hpage);

    void clickLike(String tid, String pid);

    void essenceOperation(String tid, String pid);

    void addEssenceOperation(String tid, String pid);

    /**
     * lockThread is the only method here that takes a boolean, and the flag comes before the ids.
     */
    void lockThread(boolean b, String tid, String fid);

    void threadCancelHot(String tid, String fid);

    void threadAddHot(String tid, String fid);

    void cancelTop(String tid);

    void deletePost(String tid, String pid, String reason);

    void favroite(String groupId, String groupName);

    void cancelFavroite(String groupId, String groupName);

    void joinGroup(String groupId, String groupName, String type);

    void createPayVipOrder(String orderId);

    void doFollow(String subOrUnsub, int type);

    void review(String groupId, String groupName);
}
