/*
 * Exercises the push client under Robolectric. Two tests run a PushManager against StubServer with
 * a session provider whose login info throws ApiException for a chosen number of calls and
 * otherwise carries a token the server does not know. They pass once the provider's clear
 * callbacks have been called twice. The third test connects one SocketConnection twice to a local
 * ServerSocket and checks the states it posts to a Handler on its own thread.
 */
package com.lordatec.common.push;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.lordatec.common.exception.ApiException;
import com.lordatec.common.push.connection.ConnectionState;
import com.lordatec.common.push.connection.socket.SocketConnection;
import com.lordatec.common.push.message2.AbstractAuthCommand;
import com.lordatec.common.push.message2.AbstractLoginCommand;
import com.lordatec.common.push.model.RTPushLoginInfo;
import com.lordatec.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** A handshake with a session the server doesn't know makes the app drop its sessions and log in again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PushHandshakeTest {
    @Test
    public void anUnknownSessionIsAnsweredWithEightAndTheCredentialsAreCleared() throws Exception {
        // With no failures, the first getLoginInfo call already returns the unknown token.
        handshake(0);
    }

    /** A session that can't be fetched at first is fetched again on the retry, and the handshake goes on. */
    @Test
    public void aFailedLoginIsRetried() throws Exception {
        // With one failure, call 1 throws (1 <= 1) and call 2 returns the token, so the retry
        // delay must pass on the advanced clock.
        handshake(1);
    }

    /** Connecting again closes the old connection, whose end must not be reported over the new one. */
    @Test
    public void aReconnectIsNotUndoneByTheConnectionItReplaces() throws Exception {
        // Synchronized because the handler thread adds states while the test thread reads them.
        final List<Object> states = Collections.synchronizedList(new ArrayList<Object>());
        HandlerThread thread = new HandlerThread("states");
        thread.start();
        SocketConnection connection = new SocketConnection();
        connection.setHandler(new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                states.add(message.obj);
            }
        });
        // Port 0 takes a free port. The server never accepts, but connects complete into its
        // backlog of 5, so both connects succeed.
        try (ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), server.getLocalPort());
            connection.connect(address);
            // Waits up to 50 × 100 ms for the first state before replacing the connection.
            for (int i = 0; i < 50 && states.isEmpty(); i++) {
                Thread.sleep(100);
            }
            connection.connect(address);
            // Leaves time for any state the closed first connection would still post.
            Thread.sleep(1000);
            // Exactly two Connected states and nothing after them: closing the old connection must
            // add no state.
            assertEquals(Arrays.asList(ConnectionState.Connected, ConnectionState.Connected), states);
            assertEquals(ConnectionState.Connected, connection.getState());
        }
        thread.quit();
    }

    private void handshake(final int failures) throws Exception {
        int port = Integer.getInteger("stub.port", 18080);
        StubServer.start(port);
        // Each clear callback takes one count, so the latch opens after two calls in total.
        final CountDownLatch cleared = new CountDownLatch(2);
        final AtomicInteger calls = new AtomicInteger();
        PushManager manager = new PushManager(RuntimeEnvironment.getApplication(), new SocketConnection(), new PushSessionProvider() {
            // The push port comes from stub.pushPort, or else is one above the HTTP port, e.g.
            // 18081.
            public InetSocketAddress getServerAddress() { return new InetSocketAddress("127.0.0.1", Integer.getInteger("stub.pushPort", port + 1)); }
            public AbstractLoginCommand getEnterpriseLoginRequest() {
                return new AbstractLoginCommand() {
                    public RTPushLoginInfo getLoginInfo() throws ApiException {
                        // calls counts every getLoginInfo, and the first failures of them throw.
                        if (calls.incrementAndGet() <= failures) {
                            throw new ApiException();
                        }
                        RTPushLoginInfo info = new RTPushLoginInfo();
                        info.setToken("no-such-session");
                        info.setExtra("");
                        return info;
                    }
                };
            }
            public AbstractAuthCommand getUserLoginRequest() { return null; }
            public boolean isUserLoggedIn() { return false; }
            public void clearSession() { cleared.countDown(); }
            public void clearCredentials() { cleared.countDown(); }
        });
        manager.start();
        // The retry waits 15 s on the push thread's clock, which moves only when the test moves it.
        for (int i = 0; i < 200 && !cleared.await(100, TimeUnit.MILLISECONDS); i++) {
            // Runs up to 200 rounds, each advancing the clock by 1 s, which covers the 15 s retry
            // many times over.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        }
        // A count of 0 means both clears happened within those rounds.
        assertEquals(0, cleared.getCount());
        manager.release();
    }
}
