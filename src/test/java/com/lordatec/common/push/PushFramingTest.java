/*
 * Feeds PushManager hand-built frames through onDataReceived, using an idle connection and an
 * empty session so no network is touched. The decoded responses are collected through its response
 * listener. The first test cuts two frames at uneven points and checks their order and content.
 * The second checks reflection on a parsed notice list.
 */
package com.lordatec.common.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.lordatec.common.push.connection.ConnectionState;
import com.lordatec.common.push.message.GlobalStatusCodeProto;
import com.lordatec.common.push.message.ItemListMessage;
import com.lordatec.common.push.message.MsgBriefProto;
import com.lordatec.common.push.message2.AbstractAuthCommand;
import com.lordatec.common.push.message2.AbstractLoginCommand;
import com.lordatec.common.push.response.GlobalResponse;
import com.lordatec.common.push.response.IPushResponse;
import com.lordatec.common.push.response.MessageResponse;
import com.lordatec.protobuf.Descriptors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Frames reach PushManager cut anywhere: one frame may come in pieces, several in one read, and a
 * frame may be larger than the 2048-byte read buffer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PushFramingTest {
    @Test
    public void framesSplitAcrossAndWithinReadsAreDecodedInOrder() {
        PushManager manager = new PushManager(RuntimeEnvironment.getApplication(), new IdleConnection(), new NoSession());
        final List<IPushResponse> responses = new ArrayList<IPushResponse>();
        // The main looper is idled below, so any work PushManager posts to it runs before the list
        // is checked.
        manager.setResponseListener(responses::add);

        // A 3000-character digest makes the second frame larger than the 2048-byte read buffer.
        char[] longText = new char[3000];
        Arrays.fill(longText, 'x');
        // The casts below expect service code 3002 to decode to a GlobalResponse and 3003 to a
        // MessageResponse.
        byte[] status = frame(3002, GlobalStatusCodeProto.newBuilder().setRs("34").build().toByteArray());
        byte[] notice = frame(3003, ItemListMessage.newBuilder().setName("pkg7")
                .addItem(MsgBriefProto.newBuilder().setMsgId("7").setMsgType(2).setMsgDigest(new String(longText))
                        .setValidStartTime(1).setValidEndTime(2).build()).build().toByteArray());
        // Both frames are placed back to back as one stream, to be cut at arbitrary points.
        byte[] both = new byte[status.length + notice.length];
        System.arraycopy(status, 0, both, 0, status.length);
        System.arraycopy(notice, 0, both, status.length, notice.length);

        // A single byte, so nothing can be decoded yet and the byte must be kept for the next
        // read.
        manager.onDataReceived(Arrays.copyOfRange(both, 0, 1));
        // Ends 100 bytes into the second frame, so one read completes the first frame and starts
        // the second.
        manager.onDataReceived(Arrays.copyOfRange(both, 1, status.length + 100));
        // The remainder of the long frame, over 2900 bytes, arrives in one read.
        manager.onDataReceived(Arrays.copyOfRange(both, status.length + 100, both.length));
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly two responses in stream order, so no partial frame was dropped or decoded twice.
        assertEquals(2, responses.size());
        assertEquals("34", ((GlobalResponse) responses.get(0)).getContent());
        MessageResponse messages = (MessageResponse) responses.get(1);
        assertEquals("pkg7", messages.getPackageId());
        // The full digest length shows that all pieces of the large frame were joined.
        assertEquals(3000, messages.getMessages().get(0).getDigest().length());
    }

    /** A notice list parsed from the wire answers reflection by its own fields. */
    @Test
    public void aNoticeListIsReadThroughItsFieldDescriptors() throws Exception {
        ItemListMessage list = ItemListMessage.parseFrom(ItemListMessage.newBuilder().setName("pkg7")
                .addItem(MsgBriefProto.newBuilder().setMsgId("7").setMsgType(2).setMsgDigest("d")
                        .setValidStartTime(1).setValidEndTime(2).build()).build().toByteArray());
        Descriptors.Descriptor type = list.getDescriptorForType();
        // Field 1 holds the name and field 2 the repeated items, matching what the builder set.
        assertEquals("pkg7", list.getField(type.findFieldByNumber(1)));
        assertEquals(1, list.getRepeatedFieldCount(type.findFieldByNumber(2)));
    }

    private static byte[] frame(int code, byte[] data) {
        SocketMessage message = new SocketMessage();
        message.setServiceCode(code);
        message.setData(data);
        ByteBuffer buffer = message.encode();
        // Copies only up to limit, leaving out any unused capacity of the buffer's backing array.
        return Arrays.copyOf(buffer.array(), buffer.limit());
    }

    private static class IdleConnection implements com.lordatec.common.push.connection.PushConnection {
        /**
         * Reports an idle state and ignores every call, so the test drives PushManager only
         * through onDataReceived.
         */
        public ConnectionState getState() { return ConnectionState.Idel; }
        public void setHandler(Handler handler) { }
        public void connect(InetSocketAddress address) { }
        public void send(byte[] data) { }
    }

    private static class NoSession implements PushSessionProvider {
        /**
         * Every getter returns null or false: no server address and no logged-in user.
         */
        public InetSocketAddress getServerAddress() { return null; }
        public AbstractLoginCommand getEnterpriseLoginRequest() { return null; }
        public AbstractAuthCommand getUserLoginRequest() { return null; }
        public boolean isUserLoggedIn() { return false; }
        public void clearSession() { }
        public void clearCredentials() { }
    }
}
