/*
 * Runs gift display on a list of Giftitem slots. loadGift either hands the gift's count to a
 * matching slot already on show or queues it; showNext moves queued gifts into free slots in list
 * order. Each slot reports its end through onDismiss, which frees the slot, passes its gift to the
 * listener and fills it from the queue. The slot list and queue are guarded by this object's lock.
 */
package com.dranemex.eduvideo.module_video.view.cc.view.live.view;

import android.content.Context;
import android.text.TextUtils;

import com.dranemex.eduvideo.live.gift.model.GiftModel;

import java.util.LinkedList;
import java.util.List;

/**
 * Shows gifts on a fixed set of Giftitem slots. A gift from the same sender as one on show is
 * added to that slot's count; any other gift waits for a free slot. When a slot's combo ends the
 * gift it showed, with its final count, goes to the send listener.
 */
public class GIftManager {

    public interface SendGiftListener {
        void onSend(GiftModel model);
    }

    private final Context mContext;
    private final LinkedList<GiftModel> mQueue = new LinkedList<>();
    private List<Giftitem> mSlots;
    private SendGiftListener mSendGiftListener;

    public GIftManager(Context context) {
        this.mContext = context;
    }

    /**
     * Must run before loadGift, which ignores gifts while no slots are set. Each slot's list
     * position becomes its index, which onDismiss uses to find it again.
     */
    public void setGiftLayout(List<Giftitem> giftLayout) {
        this.mSlots = giftLayout;
        for (int i = 0; i < giftLayout.size(); i++) {
            Giftitem item = giftLayout.get(i);
            item.setIndex(i);
            item.firstHideLayout();
            item.setGiftAnimationListener(this::onDismiss);
        }
    }

    public void setSendGift(SendGiftListener sendGiftListener) {
        this.mSendGiftListener = sendGiftListener;
    }

    public synchronized void loadGift(GiftModel gift) {
        if (gift == null || mSlots == null) {
            return;
        }
        for (Giftitem slot : mSlots) {
            // A slot counts as a match only if it is on show with the same gift id and the same
            // sender; the same gift from another sender waits for its own slot.
            if (slot.isShowing() && TextUtils.equals(slot.getCurrentGiftId(), gift.getGiftId())
                    && TextUtils.equals(slot.getCurrentSendUserId(), gift.getSendUserId())) {
                slot.setGiftCount(gift.getGiftCuont());
                slot.setSendGiftTime(gift.getSendGiftTime());
                return;
            }
        }
        mQueue.add(gift);
        showNext();
    }

    private synchronized void showNext() {
        // With three free slots and two queued gifts, the first two free slots in list order take
        // them and the loop stops.
        for (Giftitem slot : mSlots) {
            if (mQueue.isEmpty()) {
                return;
            }
            if (!slot.isShowing()) {
                slot.setGift(mQueue.poll());
                slot.setCurrentShowStatus(true);
                slot.startAnimation();
            }
        }
    }

    private void onDismiss(int index) {
        GiftModel shown;
        // Slot state changes under the lock, but the listener is called after it is released, so a
        // listener that calls back into this object cannot block the lock.
        synchronized (this) {
            if (mSlots == null || index < 0 || index >= mSlots.size()) {
                return;
            }
            Giftitem slot = mSlots.get(index);
            shown = slot.getGift();
            slot.endAnmation();
            slot.setCurrentShowStatus(false);
            slot.CurrentEndStatus(true);
        }
        if (mSendGiftListener != null && shown != null) {
            mSendGiftListener.onSend(shown);
        }
        // The freed slot can now take the oldest waiting gift.
        showNext();
    }

    /**
     * Drops every waiting gift and stops the slots' count checks and handlers.
     */
    public synchronized void cleanAll() {
        mQueue.clear();
        if (mSlots != null) {
            for (Giftitem slot : mSlots) {
                slot.stopCheckGiftCount();
                slot.clearHandler();
            }
        }
    }
}
