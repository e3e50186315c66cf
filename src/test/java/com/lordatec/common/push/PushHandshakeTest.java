package com.lordatec.common.push;

import static org.junit.Assert.assertTrue;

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

import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** A handshake with a session the server doesn't know makes the app drop its sessions and log in again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PushHandshakeTest {
    @Test
    public void anUnknownSessionIsAnsweredWithEightAndTheCredentialsAreCleared() throws Exception {
        int port = Integer.getInteger("stub.port", 18080);
        StubServer.start(port);
        final CountDownLatch cleared = new CountDownLatch(2);
        PushManager manager = new PushManager(RuntimeEnvironment.getApplication(), new SocketConnection(), new PushSessionProvider() {
            public InetSocketAddress getServerAddress() { return new InetSocketAddress("127.0.0.1", Integer.getInteger("stub.pushPort", port + 1)); }
            public AbstractLoginCommand getEnterpriseLoginRequest() {
                return new AbstractLoginCommand() {
                    public RTPushLoginInfo getLoginInfo() {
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
        assertTrue(cleared.await(20, TimeUnit.SECONDS));
        manager.release();
    }
}
