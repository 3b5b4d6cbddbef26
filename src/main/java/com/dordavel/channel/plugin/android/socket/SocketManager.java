/*
 * Keeps one shared socket connection for the plugin and turns its events into bus posts that the
 * rest of the plugin consumes. create builds the singleton, registers every event handler and must
 * run before any other static call, which otherwise does nothing; destroy tears it down and allows
 * create again. After connect, the connect handler sends an authentication payload, and only the
 * "ready" event sets the ready flag, starts the heartbeat and clears pending retries. Disconnects
 * and errors feed a one-slot retry queue that a timer drains with growing delays. Incoming create,
 * update, delete and push payloads are parsed into models and posted on RxBus.
 */
package com.dordavel.channel.plugin.android.socket;

import android.app.Application;

import com.dordavel.a.a.b.b_2;
import com.dordavel.a.a.b.f_2;
import com.dordavel.a.a.c.a_2;
import com.dordavel.channel.plugin.android.ChannelStore;
import com.dordavel.channel.plugin.android.enumerate.Command;
import com.dordavel.channel.plugin.android.event.ChannelModelBus;
import com.dordavel.channel.plugin.android.event.CommandBus;
import com.dordavel.channel.plugin.android.event.PushBus;
import com.dordavel.channel.plugin.android.event.RxBus;
import com.dordavel.channel.plugin.android.event.TypingBus;
import com.dordavel.channel.plugin.android.model.etc.Typing;
import com.dordavel.channel.plugin.android.model.interfaces.ProfileEntity;
import com.dordavel.channel.plugin.android.model.rest.Bot;
import com.dordavel.channel.plugin.android.model.rest.Channel;
import com.dordavel.channel.plugin.android.model.rest.File;
import com.dordavel.channel.plugin.android.model.rest.Manager;
import com.dordavel.channel.plugin.android.model.rest.Message;
import com.dordavel.channel.plugin.android.model.rest.Session;
import com.dordavel.channel.plugin.android.model.rest.User;
import com.dordavel.channel.plugin.android.model.rest.UserChat;
import com.dordavel.channel.plugin.android.model.rest.Veil;
import com.dordavel.channel.plugin.android.model.rest.WebPage;
import com.dordavel.channel.plugin.android.util.L;
import com.dordavel.channel.plugin.android.util.ResUtils;
import com.dordavel.channel.plugin.android.util.lang.StringUtils;
import com.dordavel.com.google.gson.e_2;
import com.dordavel.rx.l;
import com.dordavel.rx.m;

import java.net.URISyntaxException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class SocketManager {

    /**
     * Period of the retry timer in milliseconds, also used as its first delay.
     */
    private final static int RECONNECT_POP_INTERVAL = 500;      // 500 ms
    /**
     * Period in milliseconds between "heartbeat" emits while the socket is ready.
     */
    private final static int HEARTBEAT_INTERVAL = 30000;        // 30 sec

    /**
     * Sent in the authentication payload; connectSocket will not connect and authentication
     * force-disconnects while it is null.
     */
    private String channelId;
    /**
     * True when the last disconnect was requested rather than lost; the disconnect handler reads
     * it to decide whether to queue a retry, and it is reset on each connect.
     */
    private AtomicBoolean forceDisconnect;
    /**
     * Set only by the "ready" handler and cleared by every disconnect, error and unauthorized
     * event; gates chat join and leave and retry queueing.
     */
    private AtomicBoolean ready;
    private AtomicBoolean error;
    /**
     * Capacity one, so a pending retry is a yes-or-no state: extra adds throw and are swallowed in
     * enqueueReconnect, collapsing duplicates into one.
     */
    private BlockingQueue<Integer> reconnectQueue;
    private com.dordavel.a.a.b.e_2 socket;
    private m heartbeat;
    /**
     * Created lazily by setReconnectConsumer(true) and cancelled and nulled by
     * setReconnectConsumer(false); at most one exists at a time.
     */
    private Timer reconnectConsumer;
    private Application application;

    private e_2 gson;

    // static var
    static String SOCKET_END_POINT = "https://ws.socket-host.example/app";

    /**
     * Singleton read by every static entry point; null before create and after destroy, so those
     * calls become no-ops.
     */
    private static SocketManager socketManager;

    /**
     *
     * socket Manager create
     *
     */
    public static void create(Application application) {
        // Only the first call builds the instance; later calls are ignored until destroy resets
        // the field.
        if (null == socketManager) {
            socketManager = new SocketManager();
            socketManager.application = application;
            socketManager.init();
        }
    }

    /**
     *
     * init var - listener
     *
     */
    private void init() {
        // Reused by parseJson for all incoming payloads.
        gson = new e_2();

        forceDisconnect = new AtomicBoolean(false);
        ready = new AtomicBoolean(false);
        error = new AtomicBoolean(false);
        // Capacity one is what lets repeated failure events queue at most a single retry.
        reconnectQueue = new ArrayBlockingQueue<>(1);

        try {
            b_2.a_2 optsWS = new b_2.a_2();
            // The options turn the reconnection flag off and limit transports to websocket;
            // retries come from this class's own queue and timer instead.
            optsWS.reconnection = false;
            optsWS.transports = new String[]{"websocket"};

            socket = b_2.socket(SOCKET_END_POINT, optsWS);
        } catch (URISyntaxException e) {
            // A malformed endpoint is rethrown unchecked, so create fails instead of leaving
            // socket null.
            throw new RuntimeException(e);
        }

        // Handlers are field initializers, so they already exist when init runs; registration must
        // happen before connectSocket or early events would be missed.
        socket.on("connect", onConnect);
        socket.on("connect_error", onConnectError);
        socket.on("connect_timeout", onConnectTimeout);
        socket.on("connecting", onConnecting);
        socket.on("disconnect", onDisconnect);
        socket.on("error", onError);
        socket.on("ping", onPing);
        socket.on("pong", onPong);
        socket.on("reconnect", onReconnect);
        socket.on("reconnect_attempt", onReconnectAttempt);
        socket.on("reconnect_error", onReconnectError);
        socket.on("reconnect_failed", onReconnectFailed);
        socket.on("reconnecting", onReconnecting);

        // Application-level events from the server; these drive authentication, readiness, model
        // updates and push notifications.
        socket.on("authenticated", onAuthenticated);
        socket.on("ready", onReady);
        socket.on("create", onCreate);
        socket.on("delete", onDelete);
        socket.on("joined", onJoined);
        socket.on("leaved", onLeaved);
        socket.on("push", onPush);
        socket.on("unauthorized", onUnauthorized);
        socket.on("update", onUpdate);
        socket.on("typing", onTyping);
    }

    /**
     *
     * set ChannelId String for request socket
     *
     * @param channelId
     */
    public static void setChannelId(String channelId) {
        if (null != socketManager) {
            // Takes effect on the next connect or authentication; the current connection is not
            // re-authenticated.
            socketManager.channelId = channelId;
        }
    }

    /**
     *
     * is Socket ready state
     *
     * @return boolean
     */
    public static boolean isReady() {
        if (null != socketManager) {
            return socketManager.ready.get();
        }
        return false;
    }

    /**
     *
     * is Socket error State
     *
     * @return boolean
     */
    public static boolean isError() {
        if (null != socketManager) {
            return socketManager.error.get();
        }
        return false;
    }

    /**
     *
     * try connect
     *
     */
    public static void connect() {
        if (null != socketManager) {
            socketManager.connectSocket();
        }
    }

    /**
     *
     * try enqueue reconnect while main is running
     *
     */
    public static void reconnect() {
        // Retries are only queued while the main plugin screen is reported running, so background
        // callers cannot start reconnect attempts.
        if (null != socketManager && ChannelStore.isMainRunning()) {
            socketManager.enqueueReconnect();
        }
    }

    /**
     *
     * action join with chatId
     *
     * @param chatId
     */
    public static void joinChat(String chatId) {
        if (null != socketManager) {
            // Emits only once the socket is ready; see chatAction for the path format.
            socketManager.chatAction("join", chatId);
        }
    }

    /**
     *
     * action leave with chatId
     *
     * @param chatId
     */
    public static void leaveChat(String chatId) {
        if (null != socketManager) {
            socketManager.chatAction("leave", chatId);
        }
    }

    /**
     *
     * typing emit
     *
     * @param typing
     */
    public static void typing(Typing typing) {
        try {
            if (null != socketManager) {
                // The Typing model is serialized to JSON text and rewrapped as a JSONObject before
                // emitting; a JSONException is printed and nothing is sent.
                socketManager.emit("typing", new JSONObject(new e_2().toJson(typing)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     *
     * socket force disconnect, heartbeat stop
     *
     */
    public static void disconnect() {
        if (null != socketManager) {
            // Passing true marks the disconnect as requested, so the disconnect handler posts it
            // as forced and queues no retry.
            socketManager.disconnect(true);
            socketManager.stopHeartbeat();
        }
    }

    /**
     *
     * disconnect, destroy 처리
     *
     */
    public static void destroy() {
        // Order matters: the timer is stopped first so it cannot call connectSocket on a socket
        // that is about to be nulled, and off removes the handlers before disconnect so no
        // disconnect event re-queues a retry.
        if (null != socketManager) {
            // reconnect consumer stop
            socketManager.setReconnectConsumer(false);

            // socket destroy
            socketManager.socket.off();
            socketManager.socket.disconnect();

            // clear variable
            socketManager.channelId = null;
            socketManager.forceDisconnect = null;
            socketManager.ready = null;
            socketManager.reconnectQueue = null;
            socketManager.socket = null;
            socketManager.gson = null;

            // Clearing the singleton makes every static call a no-op until create runs again.
            socketManager = null;
        }
    }

    /**
     *
     * enqueue reconnect if not ready
     *
     */
    private void enqueueReconnect() {
        // A ready socket never gets a retry queued; when the queue already holds one, add throws
        // and the exception is dropped, so the call is idempotent.
        if (!ready.get()) {
            try {
                reconnectQueue.add(1);
            } catch (Exception e) { }
        }
    }

    /**
     *
     * remove reconnect -- ready or force disconnect
     *
     */
    private void clearReconnectQueue() {
        try {
            // Called once the socket is ready or a disconnect is requested so a stale retry cannot
            // reconnect.
            reconnectQueue.clear();
        } catch (Exception e) { }
    }

    /**
     *
     * method connect socket
     *
     */
    private void connectSocket() {
        // Skips already-connected sockets and a missing channel id; each successful attempt also
        // makes sure the retry timer is running.
        if (null != socket && !socket.connected() && channelId != null) {
            L.d("try connect");
            socket.connect();
            setReconnectConsumer(true);
        }
    }

    /**
     *
     * method force socket disconnect
     *
     * @param force -> force || reconnect
     */
    private void disconnect(boolean force) {
        // Set before the socket disconnects so the disconnect handler, which may fire during
        // socket.disconnect, already sees the right flag.
        forceDisconnect.set(force);

        try {
            clearReconnectQueue();
            socket.disconnect();
        } catch (Exception e) { }

        // A non-forced disconnect queues its own retry and keeps the timer; a forced one stops the
        // timer so nothing reconnects.
        if (!force) {
            enqueueReconnect();
        } else {
            setReconnectConsumer(false);
        }
    }

    /**
     *
     * socket authentication
     *
     */
    private void authentication() {
        String guestType = ChannelStore.getPersonType();
        String guestId = ChannelStore.getPersonId();

        // Without a person type, person id and channel id there is nothing to authenticate, so the
        // socket is force-disconnected and will not retry.
        if (guestType == null || guestId == null || channelId == null) {
            disconnect(true);
        } else {
            try {
                JSONObject data = new JSONObject();
                data.put("type", "Plugin");
                data.put("channelId", channelId);
                data.put("guestType", guestType);
                data.put("guestId", guestId);

                // The server answers later; readiness comes only from the "ready" handler.
                emit("authentication", data);
            } catch (JSONException e) {
                e.printStackTrace();
                // A payload that cannot be built is treated like a server rejection.
                RxBus.post(new CommandBus(Command.UNAUTHORIZED));
            }
        }
    }

    /**
     *
     * reconnect queue check per 500ms
     *
     */
    private int[] attemptDelay = new int[]{
            100, 3000, 4000, 5000, 7000, 8000, 10000
    };
    /**
     * Counts retries since the last successful connect and indexes attemptDelay (100, 3000, 4000,
     * 5000, 7000, 8000, 10000 ms), capped at its last entry; the connect handler resets it to
     * zero.
     */
    private AtomicInteger attemptCount = new AtomicInteger();
    /**
     * Synchronized so two callers cannot each create a Timer; a start with a timer already running
     * and a stop with none are no-ops.
     */
    private synchronized void setReconnectConsumer(boolean start) {
        if (start) {
            if (null == reconnectConsumer) {
                reconnectConsumer = new Timer();
                reconnectConsumer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            // Polls without removing, so the retry stays visible to
                            // enqueueReconnect and clearReconnectQueue during the delay.
                            if (null != reconnectQueue.peek()) {
                                // Example: counts 0, 1 and 2 give sleeps of 100, 3000 and 4000 ms,
                                // and count 6 and every later one give 10000 ms. The sleep runs on
                                // the timer thread, which delays the following polls.
                                int index = Math.min(attemptCount.getAndIncrement(), attemptDelay.length - 1);
                                Thread.sleep(attemptDelay[index]);

                                // If the queue was cleared during the sleep because the socket
                                // became ready or was force-disconnected, remove throws, the catch
                                // logs it and connectSocket is skipped.
                                reconnectQueue.remove();
                                connectSocket();
                            }
                        } catch (Exception e) {
                            L.e(e.getMessage());
                        }
                    }
                }, RECONNECT_POP_INTERVAL, RECONNECT_POP_INTERVAL);
            }

        } else {
            if (null != reconnectConsumer) {
                try {
                    reconnectConsumer.cancel();
                } catch (Exception e) {
                } finally {
                    reconnectConsumer = null;
                }
            }
        }
    }

    /**
     *
     * heartbeat
     *
     */
    private void startHeartbeat() {
        // Cancels any earlier subscription first so repeated ready events leave a single
        // heartbeat.
        stopHeartbeat();
        heartbeat = com.dordavel.rx.f_2
                .interval(HEARTBEAT_INTERVAL, TimeUnit.MILLISECONDS)
                .subscribe(new l<Long>() {
                    @Override
                    public void onCompleted() { }

                    @Override
                    public void onError(Throwable e) { }

                    @Override
                    public void onNext(Long aLong) {
                        try {
                            // Emitted directly on the socket; a failure is only logged and the
                            // interval keeps running.
                            socket.emit("heartbeat", "");
                        } catch (Exception e) {
                            L.e("socket error");
                        }
                    }
                });
    }

    /**
     * Unsubscribes only a live subscription; the reference is kept, so calling this twice is
     * harmless.
     */
    private synchronized void stopHeartbeat() {
        if (null != heartbeat) {
            if (!heartbeat.isUnsubscribed()) {
                heartbeat.unsubscribe();
            }
        }
    }

    /**
     *
     * socket emit
     *
     * @param event
     * @param data
     */
    private void emit(String event, Object data) {
        // Null data or a socket already cleared by destroy makes the emit a silent no-op.
        if (data == null) {
            return;
        }
        if (socket == null) {
            return;
        }

        socket.emit(event, data);
    }

    /**
     *
     * socket chat action with chatId
     *
     * @param eventName
     * @param chatId
     */
    private void chatAction(String eventName, String chatId) {
        if (socket == null) {
            return;
        }

        // Joins and leaves are dropped for a null id or a socket that is not ready. Example:
        // chatId "abc" emits the path "/user_chats/abc".
        if (chatId != null && ready.get()) {
            emit(eventName, String.format("/user_chats/%s", chatId));
        }
    }

    /**
     *
     * log view
     *
     * @param data
     * @return tag
     */
    private String getTag(JSONObject data) {
        try {
            // Example: type "Message" with entity id "42" gives "Message (42): "; any missing key
            // or non-object entity gives an empty tag.
            return String.format("%s (%s): ", data.getString("type"), data.getJSONObject("entity").getString("id"));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Dispatches a create, update or delete payload by its "type", parses "entity" into the
     * matching model and posts it with the upsert flag. Referenced objects under "refers" are
     * posted before the main entity, so listeners already have the referenced bot, manager, file
     * or message when the entity arrives.
     */
    private void onMessage(JSONObject data, boolean upsert) {
        try {
            // Payloads without both keys are ignored rather than treated as errors.
            if (!data.has("type") || !data.has("entity")) {
                return;
            }

            // The entity is read as JSON text so parseJson can map it to any model class.
            String entity = data.getString("entity");

            switch (data.getString("type")) {
                case "Channel":
                    Channel channel = parseJson(entity, Channel.class);
                    if (null != channel) {
                        // Channels are also stored in ChannelStore before listeners are told.
                        ChannelStore.setChannel(channel);
                        RxBus.post(new ChannelModelBus(channel, upsert));
                    }
                    break;
                case "User":
                    User user = parseJson(entity, User.class);
                    if (null != user) {
                        // User and Veil go to the same store call with the other argument null;
                        // neither is posted on the bus.
                        ChannelStore.setUserVeil(user, null);
                    }
                    break;
                case "Manager":
                    Manager manager = parseJson(entity, Manager.class);
                    if (null == manager) {
                        return;
                    }
                    RxBus.post(new ChannelModelBus(manager, upsert));
                    break;
                case "Veil":
                    Veil veil = parseJson(entity, Veil.class);
                    if (null != veil) {
                        ChannelStore.setUserVeil(null, veil);
                    }
                    break;
                case "Session":
                    Session session = parseJson(entity, Session.class);
                    if (null == session) {
                        return;
                    }
                    JSONObject sessionRefers;
                    if (data.has("refers")) {
                        sessionRefers = data.getJSONObject("refers");
                        if (sessionRefers.has("bot")) {
                            Bot bot = parseJson(sessionRefers.getString("bot"), Bot.class);
                            RxBus.post(new ChannelModelBus(bot, upsert));
                        }
                        if (sessionRefers.has("manager")) {
                            manager = parseJson(sessionRefers.getString("manager"), Manager.class);
                            RxBus.post(new ChannelModelBus(manager, upsert));
                        }
                    }
                    RxBus.post(new ChannelModelBus(session, upsert));
                    break;
                case "Message":
                    Message message = parseJson(entity, Message.class);
                    if (null == message) {
                        return;
                    }
                    JSONObject messageRefers;
                    File file;
                    WebPage webPage;
                    if (data.has("refers")) {
                        messageRefers = data.getJSONObject("refers");
                        if (messageRefers.has("file")) {
                            file = parseJson(messageRefers.getString("file"), File.class);
                            RxBus.post(new ChannelModelBus(file, upsert));
                        }
                        if (messageRefers.has("webPage")) {
                            webPage = parseJson(messageRefers.getString("webPage"), WebPage.class);
                            RxBus.post(new ChannelModelBus(webPage, upsert));
                        }
                        if (messageRefers.has("bot")) {
                            Bot bot = parseJson(messageRefers.getString("bot"), Bot.class);
                            RxBus.post(new ChannelModelBus(bot, upsert));
                        }
                    }
                    RxBus.post(new ChannelModelBus(message, upsert));
                    break;
                case "File":
                    file = parseJson(entity, File.class);
                    if (null == file) {
                        return;
                    }
                    RxBus.post(new ChannelModelBus(file, upsert));
                    break;
                case "UserChat":
                    UserChat userChat = parseJson(entity, UserChat.class);
                    if (null == userChat) {
                        return;
                    }
                    JSONObject chatRefers;
                    if (data.has("refers")) {
                        chatRefers = data.getJSONObject("refers");
                        if (chatRefers.has("message")) {
                            message = parseJson(chatRefers.getString("message"), Message.class);
                            RxBus.post(new ChannelModelBus(message, upsert));
                        }
                        if (chatRefers.has("manager")) {
                            manager = parseJson(chatRefers.getString("manager"), Manager.class);
                            RxBus.post(new ChannelModelBus(manager, upsert));
                        }
                        if (chatRefers.has("bot")) {
                            Bot bot = parseJson(chatRefers.getString("bot"), Bot.class);
                            RxBus.post(new ChannelModelBus(bot, upsert));
                        }
                    }
                    RxBus.post(new ChannelModelBus(userChat, upsert));
                    break;
                // Unknown types are ignored; any JSON or parse exception in the switch is caught
                // below and only logged.
                default:
                    return;
            }
        } catch (Exception e) {
            L.e(e.getMessage());
        }
    }

    /**
     * Returns null for null input or unparseable JSON, so callers check the result instead of
     * catching.
     */
    private <T> T parseJson(String json, Class<T> clazz) {
        if (null == json) {
            return null;
        }

        T result;

        try {
            result = gson.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }

        return result;
    }

    /**
     *
     * socket state listener set
     *
     */
    private a_2.a_3 onTyping = new a_2.a_3() {
        @Override
        public void call(Object... args) {
            L.d("onTyping: " + args[0].toString());
            // The first argument's string form is parsed; the model gets the local receipt time
            // before being posted.
            Typing typing = parseJson(args[0].toString(), Typing.class);
            if (null != typing) {
                typing.setCreatedAt(System.currentTimeMillis());
                RxBus.post(new TypingBus(typing));
            }
        }
    };

    private a_2.a_3 onConnect = new a_2.a_3() {
        @Override
        public void call(Object... args) {
            L.d("onConnect: ");

            try {
                // Clears the error and forced-disconnect flags and the retry count on each
                // connection, so the next failure starts again at the shortest delay.
                error.set(false);
                forceDisconnect.set(false);
                attemptCount.set(0);
                // Authentication is sent on every connect, including reconnects, because readiness
                // is lost with each disconnect.
                authentication();
            } catch (Exception e) {
                L.e(e.getMessage());
            }

            RxBus.post(new CommandBus(Command.SOCKET_CONNECTED));
        }
    };

    private a_2.a_3 onConnectTimeout = new a_2.a_3() {
        @Override
        public void call(Object... args) {
            L.d("onConnectTimeout");
        }
    };

    private a_2.a_3 onConnectError = new a_2.a_3() {
        @Override
        public void call(Object... args) {
            // A failed connect clears readiness and queues a retry, then reports the disconnect,
            // with whether it was requested, and the error.
            ready.set(false);
            enqueueReconnect();
            error.set(true);

            RxBus.post(new CommandBus(Command.SOCKET_DISCONNECTED, forceDisconnect.get()));
            RxBus.post(new CommandBus(Command.SOCKET_ERROR));

            try {
                String msg = "";
                // The log message comes from the first argument when it is one of the two handled
                // types; otherwise it stays empty.
                if (args[0] instanceof com.dordavel.a.a.d.a.a_2) {
                    msg = ((com.dordavel.a.a.d.a.a_2) args[0]).getMessage();
                }

                if (args[0] instanceof f_2) {
                    msg = ((f_2) args[0]).getMessage();
                }

                L.e("onConnectError: " + msg);
            } catch (Exception e) {
                L.e(e.getMessage());
            }
        }
    };

    private a_2.a_3 onConnecting = new a_2.a_3() {
        @Override
        public void call(Object... args) {
            L.d("onConnecting");
        }
    };

    private a_2.a_3 onDisconnect = new a_2.a_3() {
        @Override
        public void call(Object... args) {
            L.d("onDisconnect: " + args[0] + " " + forceDisconnect.get());
            ready.set(false);

            // Heartbeats stop with the connection and restart only on the next "ready" event.
            stopHeartbeat();
            RxBus.post(new CommandBus(Command.SOCKET_DISCONNECTED, forceDisconnect.get()));

            // Only unrequested disconnects are retried; disconnect(true) and the unauthorized
            // handler set the flag beforehand to prevent this.
            if (!forceDisconnect.get()) {
                enqueueReconnect();
            }
        }
    };

    private a_2.a_3 onError = new a_2.a_3() {
        @Override
        public void call(Object... args) {
            com.dordavel.a.a.d.a.a_2 e = (com.dordavel.a.a.d.a.a_2) args[0];
            L.e("onError: " + args.length + " " + e.getMessage());

            // Marks the error and drops readiness so isError and isReady report it, then queues a
            // retry.
            error.set(true);
            RxBus.post(new CommandBus(Command.SOCKET_ERROR));
            ready.set(false);
            enqueueReconnect();
        }
    };

    private a_2.a_3 onPing = new a_2.a_3() {
        @Override
        public void call(Object... args) {
        }
    };

    private a_2.a_3 onPong = new a_2.a_3() {
        @Override
        public void call(Object... args) {
        }
    };

    private a_2.a_3 onReconnect = new a_2.a_3() {
        @Override
        public void call(Object... args) {
            L.d("onReconnect: " + (Integer) args[0]);
        }
    };

    private a_2.a_3 onReconnectAttempt = new a_2.a_3() {
        @Override
        public void call(Object... args) {
            L.d("onReconnectAttempt: " + (Integer) args[0]);
        }
    };

    private a_2.a_3 onReconnectError = new a_2.a_3() {
        @Override
        public void call(Object... args) {
            String msg = ((f_2) args[0]).getMessage();
            L.e("onReconnectError: " + msg);

            // Each reconnect failure event queues a retry through this class's own timer.
            enqueueReconnect();
            ready.set(false);
            RxBus.post(new CommandBus(Command.SOCKET_DISCONNECTED, forceDisconnect.get()));
        }
    };

    private a_2.a_3 onReconnectFailed = new a_2.a_3() {
        @Override
        public void call(Object... args) {
            L.e("onReconnectFailed");
            enqueueReconnect();
            ready.set(false);
            RxBus.post(new CommandBus(Command.SOCKET_DISCONNECTED, forceDisconnect.get()));
        }
    };

    private a_2.a_3 onReconnecting = new a_2.a_3() {
        @Override
        public void call(Object... args) {
            L.d("onReconnecting: " + (Integer) args[0]);
            RxBus.post(new CommandBus(Command.SOCKET_RECONNECTING));
        }
    };

    private a_2.a_3 onAuthenticated = new a_2.a_3() {
        @Override
        public void call(Object... args) {
            L.d("onAuthenticated: " + args[0]);
        }
    };

    private a_2.a_3 onReady = new a_2.a_3() {
        @Override
        public void call(Object... args) {
            L.d("Ready");

            // The only place readiness becomes true; the heartbeat starts and any queued retry is
            // dropped before listeners hear READY.
            ready.set(true);
            startHeartbeat();
            clearReconnectQueue();
            RxBus.post(new CommandBus(Command.READY));
        }
    };

    private a_2.a_3 onJoined = new a_2.a_3() {
        @Override
        public void call(Object... args) {
            L.d("onJoined: " + args[0]);

            try {
                // The joined chat path is split on '/' and the element at index 1 is posted with
                // JOINED; a missing or short value is caught and logged.
                String[] data = StringUtils.split(((String) args[0]), '/');
                RxBus.post(new CommandBus(Command.JOINED, data[1]));
            } catch (Exception e) {
                L.e(e.getMessage());
            }
        }
    };

    private a_2.a_3 onLeaved = new a_2.a_3() {
        @Override
        public void call(Object... args) {
            L.d("onLeaved: " + args[0]);

            try {
                // Same path handling as the joined handler, posted with LEAVED.
                String[] data = StringUtils.split(((String) args[0]), '/');
                RxBus.post(new CommandBus(Command.LEAVED, data[1]));
            } catch (Exception e) {
                L.e(e.getMessage());
            }
        }
    };

    private a_2.a_3 onUnauthorized = new a_2.a_3() {
        @Override
        public void call(Object... args) {
            L.e("onUnauthorized: " + args[0].toString());

            ready.set(false);
            // Marked as forced before disconnecting so the disconnect handler queues no retry
            // after a rejected authentication.
            forceDisconnect.set(true);
            socket.disconnect();
            RxBus.post(new CommandBus(Command.UNAUTHORIZED));
        }
    };

    private a_2.a_3 onPush = new a_2.a_3() {
        @Override
        public void call(Object... args) {
            L.d("onPush: " + args[0].toString());

            try {
                JSONObject data = (JSONObject) args[0];
                String type = data.getString("type");
                JSONObject referObj;
                UserChat userChatRef = null;
                ProfileEntity profileRef = null;

                // Only one profile is kept: when "refers" holds both a bot and a manager, the
                // manager wins because it is read second.
                if (data.has("refers")) {
                    referObj = data.getJSONObject("refers");

                    if (referObj.has("bot")) {
                        profileRef = parseJson(referObj.getString("bot"), Bot.class);
                    }
                    if (referObj.has("manager")) {
                        profileRef = parseJson(referObj.getString("manager"), Manager.class);
                    }
                    if (referObj.has("userChat")) {
                        userChatRef = parseJson(referObj.getString("userChat"), UserChat.class);
                    }
                }

                Message message;
                String body = null;
                // Only "Message" pushes produce a notification; other types return quietly.
                switch (type) {
                    case "Message":
                        message = parseJson(data.getString("entity"), Message.class);

                        if (null == message) {
                            return;
                        } else if (message.getMessage() != null) {
                            body = message.getMessage();
                        } else if (message.getFile() != null) {
                            if (message.getFile().isImage()) {
                                body = ResUtils.getString(application, "ch.notification.upload_image.description");
                            } else {
                                body = ResUtils.getString(application, "ch.notification.upload_file.description");
                            }
                        } else if (null != message.getLog() && "resolve".equals(message.getLog().getAction())) {
                            body = ResUtils.getString(application, "ch.review.require.preview");
                        }

                        if (null != body) {
                            RxBus.post(new PushBus(body, profileRef, userChatRef));
                        }
                        break;
                    default:
                        return;
                }
            } catch (Exception e) {
                L.e(e.getMessage());
            }
        }
    };

    private a_2.a_3 onCreate = new a_2.a_3() {
        @Override
        public void call(Object... args) {
            L.d("+ onCreate) " + getTag(((JSONObject) args[0])) + args[0].toString());
            // Creates are passed on with upsert true.
            onMessage(((JSONObject) args[0]), true);
        }
    };

    private a_2.a_3 onUpdate = new a_2.a_3() {
        @Override
        public void call(Object... args) {
            L.d("~ onUpdate) " + getTag(((JSONObject) args[0])) + args[0].toString());
            // Updates are passed on with upsert true, the same as creates.
            onMessage(((JSONObject) args[0]), true);
        }
    };

    private a_2.a_3 onDelete = new a_2.a_3() {
        @Override
        public void call(Object... args) {
            L.d("- onDelete) " + getTag(((JSONObject) args[0])) + args[0].toString());
            // Deletes are the only events passed on with upsert false.
            onMessage(((JSONObject) args[0]), false);
        }
    };
}
