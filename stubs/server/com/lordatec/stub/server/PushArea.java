// Stand-in for the car-booking server's push side: hands out the push host (/serve/optServer.do),
// runs the push socket on 127.0.0.1 (port: -Dstub.pushPort, default the HTTP port + 1) in the framing that the
// app's SocketMessage reads (length, service code, body XORed with 0x6e, protobuf messages of
// common/push/message), accepts the app login (3001) and the member login (3008) against the
// stand-in's sessions, and sends the notices (3003) and actions (3004) that orders and operators
// produce until the app sends their receipt (3006). Also the notices' brief and detail paths.
package com.lordatec.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lordatec.common.push.message.GlobalStatusCodeProto;
import com.lordatec.common.push.message.HandShakeProto;
import com.lordatec.common.push.message.ItemListMessage;
import com.lordatec.common.push.message.MsgBrief;
import com.lordatec.common.push.message.MsgBriefListProto;
import com.lordatec.common.push.message.MsgBriefProto;
import com.lordatec.common.push.message.MsgIdProto;
import com.lordatec.common.push.message.TokenMessage;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class PushArea implements StubServer.Area {
    static final int LOGIN = 3001, STATUS = 3002, NOTICES = 3003, ACTIONS = 3004, RECEIPT = 3006,
            LOGOUT = 3007, AUTH = 3008;

    /** A notice: type 2 offers, 3 activities. */
    static class Notice {
        int id;
        int type;
        String simple;
        String detail;
        long start;
        long end;
    }

    /** A package waiting for its receipt: for one member (uid), or for every app (uid 0). */
    static class Package {
        String id;
        long uid;
        int code;
        byte[] body;
    }

    /** One connected app: uid stays 0 until its member logs in. */
    static class Client {
        Socket socket;
        volatile boolean appLoggedIn;
        volatile long uid;
    }

    /** The push side's state, kept in the stand-in's State. */
    public static class Push {
        final Map<Integer, Notice> notices = new HashMap<Integer, Notice>();
        final Map<String, Package> pending = new LinkedHashMap<String, Package>();
        final List<Client> clients = new CopyOnWriteArrayList<Client>();
        int nextId = 1;
        int port = Integer.getInteger("stub.pushPort", Integer.getInteger("stub.port", 18080) + 1);
    }

    @Override
    public void register(StubServer server) {
        final State state = server.state();
        final Push push = state.of(Push.class);
        listen(server, state, push);
        server.register("/serve/optServer.do", StubServer.Level.ENTERPRISE, call -> {
            JsonObject host = new JsonObject();
            host.addProperty("serverIP", "127.0.0.1");
            host.addProperty("port", push.port);
            return host;
        });
        server.register("/serve/getNewsBriefList.do", StubServer.Level.ENTERPRISE, call -> {
            JsonArray msgs = new JsonArray();
            JsonArray ids = call.body.has("msgIds") ? call.body.getAsJsonArray("msgIds") : new JsonArray();
            synchronized (state) {
                for (JsonElement id : ids) {
                    Notice notice = push.notices.get(id.getAsInt());
                    if (notice != null) {
                        JsonObject msg = new JsonObject();
                        msg.addProperty("id", notice.id);
                        msg.addProperty("simple", notice.simple);
                        msg.addProperty("isRich", notice.detail == null ? 0 : 1);
                        msg.addProperty("time", notice.start);
                        msg.addProperty("msgSubTypeId", notice.type == 3 ? 3 : 2);
                        msgs.add(msg);
                    }
                }
            }
            if (msgs.size() == 0) {
                throw StubServer.refuse(27);
            }
            JsonObject result = new JsonObject();
            result.add("msgs", msgs);
            return result;
        });
        server.register("/serve/dyn/getDetailById.do", StubServer.Level.ENTERPRISE, call -> {
            synchronized (state) {
                Notice notice = push.notices.get((int) call.num("msgId", 0));
                if (notice == null) {
                    throw StubServer.refuse(27);
                }
                JsonObject result = new JsonObject();
                result.addProperty("detail", notice.detail);
                return result;
            }
        });
        // For operators and tests: change an order's status, publish a notice, send an action.
        server.register("/stub/push/orderStatus", StubServer.Level.PLAIN, call -> orderChanged(state,
                Long.parseLong(call.params.get("orderId")), Integer.parseInt(call.params.get("status"))));
        server.register("/stub/push/notice", StubServer.Level.PLAIN, call -> notice(state,
                Integer.parseInt(call.params.getOrDefault("type", "2")), call.params.get("simple"), call.params.get("detail")));
        server.register("/stub/push/action", StubServer.Level.PLAIN, call -> action(state,
                Long.parseLong(call.params.get("uid")), Integer.parseInt(call.params.get("code")),
                Long.parseLong(call.params.getOrDefault("orderId", "0")), new JsonObject(), call.params.getOrDefault("text", "")));
    }

    /**
     * Publishes a notice to every app; its brief links to its detail page. Returns the notice id.
     */
    public static int notice(State state, int type, String simple, String detail) {
        Push push = state.of(Push.class);
        Notice notice = new Notice();
        synchronized (state) {
            notice.id = push.nextId++;
        }
        notice.type = type;
        notice.detail = detail;
        notice.simple = detail == null ? simple : "<a href=\"flycar://message?id=" + notice.id + "\">" + simple + "</a>";
        notice.start = System.currentTimeMillis();
        notice.end = notice.start + 7L * 24 * 3600 * 1000;
        String pkgId = "n" + notice.id;
        ItemListMessage message = ItemListMessage.newBuilder().setName(pkgId)
                .addItem(MsgBriefProto.newBuilder().setMsgId(String.valueOf(notice.id)).setMsgType(type)
                        .setMsgDigest(simple).setValidStartTime(notice.start).setValidEndTime(notice.end).build())
                .build();
        synchronized (state) {
            push.notices.put(notice.id, notice);
        }
        queue(push, pkgId, 0, NOTICES, message.toByteArray());
        return notice.id;
    }

    /**
     * Sets an order's status (TripArea's numbering) and tells its member: a driver took it (3: grab
     * result 2010061), car sent (4, 5), driver arrived (6), in service (7), finished (8), cancelled
     * (9; while dispatching it means no driver took it: grab result 2010062). Returns the package
     * id, or null when the status has no message or the order is unknown.
     */
    public static String orderChanged(State state, long orderId, int status) {
        TripArea.Orders orders = state.of(TripArea.Orders.class);
        JsonObject order;
        long uid;
        int before;
        synchronized (orders) {
            order = orders.byId.get(orderId);
            if (order == null) {
                return null;
            }
            uid = orders.owners.get(orderId);
            before = order.has("orderStatus") ? order.get("orderStatus").getAsInt() : 0;
            order.addProperty("orderStatus", status);
            order = order.deepCopy();
        }
        int[] codes = {0, 0, 0, 2010061, 2010051, 2010051, 2010052, 2010053, 2010054, before == 2 ? 2010062 : 2010059};
        String[] texts = {"", "", "", "司机已接单", "车辆正在赶来", "车辆正在赶来",
                "司机已到达上车地点", "行程已开始", "行程已结束",
                before == 2 ? "暂无司机接单" : "订单已取消"};
        int code = status >= 0 && status < codes.length ? codes[status] : 0;
        return code == 0 ? null : action(state, uid, code, orderId, asMessage(order), texts[status]);
    }

    /** The order with its time, driver, car and places also under the names the message list reads. */
    private static JsonObject asMessage(JsonObject order) {
        JsonObject car = order.has("car") ? order.getAsJsonObject("car") : new JsonObject();
        JsonObject start = order.has("startLocs") ? order.getAsJsonObject("startLocs") : new JsonObject();
        JsonObject end = order.has("endLocs") ? order.getAsJsonObject("endLocs") : new JsonObject();
        copy(order, "planStartTime", order, "orderTime");
        copy(order, "driverName", order, "orderDriver");
        copy(order, "driverPhone", order, "driverTel");
        copy(car, "carModeName", order, "carVersionName");
        copy(car, "vehicleNumber", order, "carNum");
        copy(start, "address", order, "startAddress");
        copy(start, "addressDetail", order, "startDetailAddress");
        copy(end, "address", order, "endAddress");
        copy(end, "addressDetail", order, "endDetailAddress");
        return order;
    }

    private static void copy(JsonObject from, String name, JsonObject to, String as) {
        if (from.has(name) && !from.get(name).isJsonNull()) {
            to.add(as, from.get(name));
        }
    }

    /**
     * Sends an order or account action (code 2010051 and up) to a member: the order's id, a text and
     * the order as JSON (orderID is added). Returns the package id.
     */
    public static String action(State state, long uid, int code, long orderId, JsonObject order, String text) {
        Push push = state.of(Push.class);
        String pkgId;
        synchronized (state) {
            pkgId = "a" + push.nextId++;
        }
        order.addProperty("orderID", orderId);
        MsgBriefListProto message = MsgBriefListProto.newBuilder().setId(pkgId)
                .addItem(MsgBrief.newBuilder().setType(code).setTitle(String.valueOf(orderId)).setContent(text)
                        .setUrl(order.toString()).setTime(System.currentTimeMillis()).build())
                .build();
        queue(push, pkgId, uid, ACTIONS, message.toByteArray());
        return pkgId;
    }

    private static void queue(Push push, String pkgId, long uid, int code, byte[] body) {
        Package pkg = new Package();
        pkg.id = pkgId;
        pkg.uid = uid;
        pkg.code = code;
        pkg.body = body;
        synchronized (push) {
            push.pending.put(pkgId, pkg);
        }
        // The new package alone: those still waiting go again at the client's next login.
        for (Client client : push.clients) {
            if (meantFor(pkg, client)) {
                send(client, pkg.code, pkg.body);
            }
        }
    }

    private static boolean meantFor(Package pkg, Client client) {
        return client.appLoggedIn && (pkg.uid == 0 || pkg.uid == client.uid);
    }

    /**
     * Sends a client every pending package meant for it; at the member's login only the member's own,
     * as those for every app went out at the app's login.
     */
    private static void deliver(Push push, Client client, boolean memberOnly) {
        List<Package> packages = new ArrayList<Package>();
        synchronized (push) {
            for (Package pkg : push.pending.values()) {
                if (meantFor(pkg, client) && !(memberOnly && pkg.uid == 0)) {
                    packages.add(pkg);
                }
            }
        }
        for (Package pkg : packages) {
            send(client, pkg.code, pkg.body);
        }
    }

    private static void listen(StubServer stub, final State state, final Push push) {
        final ServerSocket server;
        try {
            server = new ServerSocket(push.port, 50, InetAddress.getByName("127.0.0.1"));
        } catch (BindException e) {
            return; // another stand-in serves the push port
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    Client client = new Client();
                    client.socket = server.accept();
                    Thread reader = new Thread(() -> serve(state, push, client), "stub-push-client");
                    reader.setDaemon(true);
                    reader.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "stub-push");
        // A socket closed while a thread waits in accept keeps its port until that thread leaves
        // accept, so the port is free for the next stand-in only once this thread has ended.
        stub.onStop(() -> {
            try {
                server.close();
                accept.join();
            } catch (IOException | InterruptedException e) {
                e.printStackTrace();
            }
        });
        accept.setDaemon(true);
        accept.start();
    }

    /** Reads the app's frames until it disconnects. */
    private static void serve(State state, Push push, Client client) {
        push.clients.add(client);
        try {
            DataInputStream in = new DataInputStream(client.socket.getInputStream());
            while (true) {
                byte[] frame = new byte[in.readUnsignedShort()];
                in.readFully(frame);
                ByteBuffer buffer = ByteBuffer.wrap(frame);
                int code = buffer.getShort() & 0xffff;
                byte[] body = new byte[buffer.remaining()];
                buffer.get(body);
                handle(state, push, client, code, xor(body));
            }
        } catch (IOException e) {
            push.clients.remove(client);
        }
    }

    private static void handle(State state, Push push, Client client, int code, byte[] body) throws IOException {
        if (code == LOGIN) {
            State.Session session = session(state, HandShakeProto.PARSER.parseFrom(body).getSidBytes().toStringUtf8());
            client.appLoggedIn = session != null;
            status(client, session == null ? "8" : "1");
            deliver(push, client, false);
        } else if (code == AUTH) {
            State.Session session = session(state, MsgIdProto.PARSER.parseFrom(body).getValueBytes().toStringUtf8());
            client.uid = session == null ? 0 : session.uid;
            status(client, client.uid == 0 ? "8" : "1");
            deliver(push, client, true);
        } else if (code == LOGOUT) {
            client.uid = 0;
            status(client, "1");
        } else if (code == RECEIPT) {
            synchronized (push) {
                push.pending.remove(TokenMessage.PARSER.parseFrom(body).getTokenBytes().toStringUtf8());
            }
        }
        // 3009, the keep-alive, needs no answer: the connection stays open.
    }

    private static State.Session session(State state, String sid) {
        synchronized (state) {
            State.Session session = state.sessions.get(sid);
            return session == null || session.kicked ? null : session;
        }
    }

    private static void status(Client client, String rs) {
        send(client, STATUS, GlobalStatusCodeProto.newBuilder().setRs(rs).build().toByteArray());
    }

    /** One frame: length of what follows (2 + body), service code, body XORed with 0x6e. */
    static void send(Client client, int code, byte[] body) {
        ByteBuffer frame = ByteBuffer.allocate(4 + body.length);
        frame.putShort((short) (2 + body.length)).putShort((short) code).put(xor(body));
        try {
            synchronized (client) {
                OutputStream out = client.socket.getOutputStream();
                out.write(frame.array());
                out.flush();
            }
        } catch (IOException e) {
            // the reader notices the lost connection
        }
    }

    private static byte[] xor(byte[] data) {
        return StubServer.xor(data, new byte[]{0x6e});
    }
}
