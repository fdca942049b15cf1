/*
 * Checks that an RxBus subscriber gets only posts of RxBusMessage type, and that
 * RxSubscriptions.remove disposes it so that later posts no longer reach it.
 */
package com.dranemex.eduvideo.library_base.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dranemex.eduvideo.common.RxBusMessage;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/** A page's RxBus subscription gets the events of its type only, and none once it is removed. */
public class RxBusTest {

    @Test
    public void subscriberGetsItsTypeUntilRemoved() {
        List<RxBusMessage> received = new ArrayList<>();
        Disposable subscription = RxBus.getDefault().toObservable(RxBusMessage.class).subscribe(received::add);
        RxSubscriptions.add(subscription);

        RxBusMessage<Boolean> netLost = new RxBusMessage<>();
        netLost.setId(10012);
        netLost.setMessage(false);
        // A String post is filtered out by toObservable(RxBusMessage.class), so only netLost
        // arrives.
        RxBus.getDefault().post("key_need_login");
        RxBus.getDefault().post(netLost);
        assertEquals(1, received.size());
        assertSame(netLost, received.get(0));

        // remove has to dispose the subscription; the second post of netLost checks that it is no
        // longer delivered.
        RxSubscriptions.remove(subscription);
        assertTrue(subscription.isDisposed());
        RxBus.getDefault().post(netLost);
        assertEquals(1, received.size());
    }
}
