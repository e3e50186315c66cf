/*
 * Checks MessageCountProvider's unread counts per message type over messages saved through
 * MessageInfoStore. Before the test, reflection clears the static instance field of four
 * singletons, so each is built afresh on the current application. With no member logged in, the
 * test saves an order message, a current offer, an expired offer and an activity. It then reads
 * the counts per type and the total, and checks what markAsRead changes.
 */
package com.lordatec.flycar.customer.provider;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.util.SparseIntArray;

import com.lordatec.flycar.customer.account.AccountStore;
import com.lordatec.flycar.customer.db.CustomerDatabase;
import com.lordatec.flycar.customer.db.MessageInfoStore;
import com.lordatec.flycar.customer.model.MessageInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/** Unread counts per message type, as the home badge and the message tabs read them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MessageCountTest {
    private Context app;

    @Before
    public void freshStores() throws Exception {
        // Each listed class must declare a static field named instance. Nulling it drops the
        // object an earlier run made.
        for (Class<?> type : new Class<?>[] {AccountStore.class, CustomerDatabase.class, MessageInfoStore.class, MessageCountProvider.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void countsUnreadValidMessagesByTypeLeavingOutOrdersWhenLoggedOut() {
        long now = System.currentTimeMillis();
        // The test expects type 1 to count 0 while no one is logged in. Of the two type-2 offers,
        // only the one whose end time is a minute ahead counts, and the activity counts 1, for a
        // total of 2.
        MessageInfoStore.getInstance(app).saveMessages(
                new MessageInfo(2010054, "order finished", now, 0L, 0, "{\"orderID\":5}"),
                new MessageInfo(2, "offer", now, now + 60000, 0, null),
                new MessageInfo(2, "old offer", now - 120000, now - 60000, 0, null),
                new MessageInfo(3, "activity", now, 0L, 0, null));
        MessageCountProvider provider = MessageCountProvider.getInstance(app);

        SparseIntArray counts = provider.getUnreadCounts();
        assertEquals(0, counts.get(1));
        assertEquals(1, counts.get(2));
        assertEquals(1, counts.get(3));
        assertEquals(2, provider.getUnreadTotal());

        // markAsRead(3) lowers the total from 2 to 1, but the message still comes back from
        // getMessages(3).
        provider.markAsRead(3);
        assertEquals(1, provider.getUnreadTotal());
        assertEquals(1, provider.getMessages(3).size());
    }
}
