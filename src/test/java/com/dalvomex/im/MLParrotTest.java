/*
 * Tests the IM client MLParrot against the stub server's HTTP store and its socket endpoint. A
 * client logs in through MLParrot or through the app's sign-in screen, and messages are sent to it
 * from a plain OkHttp WebSocket acting as another client. The tests cover login success and
 * refusal, reconnection, group, guest and user operations, and the message JSON and serialization
 * round trips. Result and Messages turn the asynchronous callbacks into values the test can poll
 * with waitUntil.
 */
package com.dalvomex.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.Intent;

import com.dalvomex.im.entity.Group;
import com.dalvomex.im.entity.Message;
import com.dalvomex.im.entity.MessageBuilder;
import com.dalvomex.im.entity.MessageContent;
import com.dalvomex.im.entity.MessageHistory;
import android.support.design.widget.TextInputLayout;

import com.dalvomex.MLInstallation;
import com.google.gson.JsonObject;
import com.ixdelin.mobile.AppTestBase;
import com.ixdelin.mobile.module.account.IdResources;
import com.ixdelin.mobile.module.account.activities.SignInActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import stubserver.ImSocket;

public class MLParrotTest extends AppTestBase {

    /** Result of one DataHandler call: the data, or the error. */
    static class Result<T> extends DataHandler<T> {
        /**
         * done is written after data or error, and all three are volatile. So once await sees
         * done, it also sees the value written on the callback thread.
         */
        volatile boolean done;
        volatile T data;
        volatile ParrotException error;

        @Override
        public void onSuccess(T t) {
            data = t;
            done = true;
        }

        @Override
        public void onError(ParrotException e) {
            error = e;
            done = true;
        }

        /**
         * Returns the data, or null if the call ended in onError. In that case callers read error.
         */
        T await() {
            waitUntil(() -> done);
            return data;
        }
    }

    static class Messages extends SimpleDataHandler<Message> {
        /**
         * A synchronized list, because messages are added on the client's thread while the test
         * reads the list.
         */
        final List<Message> received = Collections.synchronizedList(new ArrayList<>());

        @Override
        public void onSuccess(Message message) {
            received.add(message);
        }
    }

    /** Sets MLParrot up and logs in the way CommonApplication.loginIm does; returns the login result. */
    private static Result<String> login(String client, Messages listener) {
        // Each client gets install id "install-" plus its name, so "member-1" gets
        // "install-member-1", which usersThroughTasks later deletes. Reconnection is allowed an
        // unlimited number of times.
        IMSocketService.Options options = MLParrot.getInstance().getBaseOptions();
        options.app("app-1").key("key-1").client(client).install("install-" + client)
                .enableReconnection(Integer.MAX_VALUE);
        MLParrot.getInstance().initWithCustomOptions(options);
        Result<String> result = new Result<String>() {
            @Override
            public void onSuccess(String id) {
                // LoginHandler: the message listener is registered once the login succeeded.
                MLParrot.getInstance().onMessage(listener);
                // The listener is registered before done is set, so after await() returns it is
                // already listening.
                super.onSuccess(id);
            }
        };
        MLParrot.getInstance().login(result);
        return result;
    }

    /** Logs in as client on a plain socket, sends the message and waits until the server kept it. */
    private static void send(String client, Message message) throws Exception {
        // Counts the im_chats rows beforehand, so the wait below ends only once this message has
        // been stored.
        int before = server().store().count("im_chats", null);
        WebSocket ws = new OkHttpClient().newWebSocket(
                new Request.Builder().url(System.getProperty("dalvomex.im.socket")).build(),
                new WebSocketListener() { });
        // Sends a login frame, then a message frame on the same socket.
        ws.send(new JSONObject().put("op", "login").put("app", "app-1").put("key", "key-1")
                .put("client", client).toString());
        ws.send(message.toJSONObject().put("op", "message").toString());
        waitUntil(() -> server().store().count("im_chats", null) > before);
        // Closes with the normal-closure code 1000 after the server has stored the message.
        ws.close(1000, null);
    }

    /** The seed member signs in on the sign-in screen; the app then logs in to IM (loginIm). */
    private static void signInOnScreen() {
        // Drives the real sign-in screen with the seed member's phone and password.
        SignInActivity signIn = Robolectric.setupActivity(SignInActivity.class);
        ((TextInputLayout) signIn.findViewById(IdResources.login_tel)).getEditText().setText("13800000001");
        ((TextInputLayout) signIn.findViewById(IdResources.login_password)).getEditText().setText("abc123");
        signIn.findViewById(IdResources.login_confirm).performClick();
        waitUntil(signIn::isFinishing);
        // Waits until the activity finishes and until client "1" is online on the IM socket, which
        // is the seed member's IM login.
        waitUntil(() -> ImSocket.isOnline("1"));
    }

    @Test
    public void signInLogsTheMemberIntoImWithItsInstallation() {
        signInOnScreen();
        JsonObject user = server().store().get("im_users", "1");
        // The member's IM user lists exactly one install, the current installation id.
        assertEquals("[\"" + MLInstallation.getCurrentInstallationId() + "\"]", user.get("installs").toString());
    }

    @Test
    public void messageToTheSignedInMemberReachesMessageHandler() throws Exception {
        signInOnScreen();
        send("friend-1", MessageBuilder.newBuilder().to("1").text("hello"));
        // Delivery is checked through the log lines written under the "ixdelin" tag, not through a
        // listener of the test's own.
        waitUntil(() -> ShadowLog.getLogsForTag("ixdelin").stream()
                .anyMatch(log -> log.msg.startsWith("onMessageListener onSuccess message") && log.msg.contains("hello")));
    }

    @Test
    public void loginRefusedReachesOnError() {
        // No client is set, so the server refuses the login and the handler receives that error
        // instead of data.
        MLParrot.getInstance().initWithCustomOptions(MLParrot.getInstance().getBaseOptions()
                .app("app-1").key("key-1").enableReconnection(3));
        Result<String> result = new Result<>();
        MLParrot.getInstance().login(result);
        result.await();
        assertNull(result.data);
        assertEquals("login needs app, key and client", result.error.getMessage());
    }

    @Test
    public void lostConnectionIsOpenedAgain() throws Exception {
        Messages listener = new Messages();
        login("member-1", listener).await();

        // Drops every socket connection, and then waits for the client to reconnect on its own.
        ImSocket.dropAll();
        // the client logs in again after a second
        waitUntil(() -> ImSocket.isOnline("member-1"));
        send("friend-1", MessageBuilder.newBuilder().to("member-1").text("again"));
        // The message sent after reconnecting reaches the listener registered at the first login,
        // exactly once.
        waitUntil(() -> listener.received.size() == 1);
        assertEquals("again", listener.received.get(0).getContent().getBody());
    }

    @Test
    public void groupsThroughServiceAndTasks() throws Exception {
        MLParrot parrot = MLParrot.getInstance();
        parrot.initWithCustomOptions(parrot.getBaseOptions().app("app-1").key("key-1"));
        IMGroupService groups = new IMGroupService(System.getProperty("dalvomex.im.url"));

        // Members start as owner-1 and a. Adding b and c and then removing a leaves owner-1, b and
        // c, in that order.
        Group group = groups.createGroup("owner-1", "Team", Arrays.asList("owner-1", "a"));
        group.setName("Team 2");
        groups.updateGroup(group);
        groups.addGroupMember(group.getId(), Arrays.asList("b", "c"));
        groups.removeGroupMember(group.getId(), Collections.singletonList("a"));
        send("b", MessageBuilder.newBuilder().toGroup(group.getId()).text("hi all"));

        // The group's last message is the one sent by b.
        Group got = groups.getGroupInfo(group.getId());
        assertEquals("Team 2", got.getName());
        assertEquals(Arrays.asList("owner-1", "b", "c"), got.getMembers());
        assertEquals("hi all", got.getMessageHistory().getContent().getBody());
        // A second group without member c checks that the search by members returns only the first
        // group.
        groups.createGroup("owner-2", "Other", Collections.singletonList("d"));
        List<Group> found = groups.searchGroups(0, 10, Collections.singletonMap("members", "c"), "-ts");
        assertEquals(1, found.size());
        assertEquals(group.getId(), found.get(0).getId());
        // Using now plus 1 ms as the bound includes messages sent up to now.
        List<MessageHistory> chats = groups.getRecentGroupMessages(group.getId(), System.currentTimeMillis() + 1, 10);
        assertEquals("b", chats.get(0).getSpeaker());

        // This result is not awaited. The awaited update below only passes if the set is applied
        // first, and the update then merges size 3 into color red.
        parrot.setGroupAttributes(group.getId(), new JSONObject().put("color", "red").put("size", 1), new Result<>());
        Result<Void> updated = new Result<>();
        parrot.updateGroupAttributes(group.getId(), new JSONObject().put("size", 3), updated);
        updated.await();
        assertEquals("{\"color\":\"red\",\"size\":3}", groups.getAttributes(group.getId()).toString());
        groups.deleteAttributes(group.getId());
        assertEquals("{}", groups.getAttributes(group.getId()).toString());
        groups.deleteGroup(group.getId());
        // After deletion the group can no longer be fetched, and the lookup throws
        // ParrotException.
        assertThrows(ParrotException.class, () -> groups.getGroupInfo(group.getId()));
    }

    @Test
    public void guestsThroughTasks() throws Exception {
        MLParrot parrot = MLParrot.getInstance();
        parrot.initWithCustomOptions(parrot.getBaseOptions().app("app-1").key("key-1"));
        Result<String> created = new Result<>();
        // A guest is created without an id, and the server assigns the id that await() returns.
        parrot.createGuest(null, new JSONObject().put("name", "Visitor"), created);
        String guestId = created.await();

        Result<JSONObject> info = new Result<>();
        parrot.getGuestInfo(guestId, info);
        assertEquals("Visitor", info.await().getString("name"));

        send(guestId, MessageBuilder.newBuilder().to("staff-1").text("question"));
        send("staff-1", MessageBuilder.newBuilder().to(guestId).text("answer"));
        // staff-2's message belongs to another conversation, so the staff-1 history below holds
        // only two entries.
        send("staff-2", MessageBuilder.newBuilder().to(guestId).text("other chat"));
        List<MessageHistory> history = new ArrayList<>();
        DataListHandler<MessageHistory> handler = new DataListHandler<MessageHistory>() {
            @Override
            public void onSuccess(List<MessageHistory> list) {
                history.addAll(list);
            }

            @Override
            public void onError(ParrotException e) {
                throw new AssertionError(e);
            }
        };
        parrot.getRecentMessages("staff-1", guestId, System.currentTimeMillis() + 1, 10, handler);
        waitUntil(() -> !history.isEmpty());
        assertEquals(2, history.size());
        // History comes newest first: staff-1's answer, then the guest's question.
        assertEquals("answer", history.get(0).getContent().getBody());
        assertEquals(guestId, history.get(1).getSpeaker());
    }

    @Test
    public void messagesBuiltAndParsedFromPush() throws Exception {
        Message image = MessageBuilder.newBuilder().toGroup("g-1").image("http://host/a.png");
        JSONObject json = image.toJSONObject();
        // toGroup sets the recipient type to 1 alongside the group id.
        assertEquals("{\"id\":\"g-1\",\"type\":1}", json.getJSONObject("to").toString());
        assertEquals(MessageContent.MEDIA_IMAGE, json.getJSONObject("content").getInt("media"));

        json.put("from", new JSONObject().put("id", "u-1").put("type", 1).put("gid", "g-1")).put("ts", 42);
        Message pushed = Message.fromPushIntent(new Intent("com.dalvomex.push.intent.RECEIVE")
                .putExtra("parrot", json.toString()));
        assertEquals("g-1", pushed.getFrom().getGid());
        assertEquals("u-1", pushed.getFrom().getId());
        assertEquals("http://host/a.png", pushed.getContent().getBody());
        assertEquals(42, pushed.getTs());
        // A parrot extra that is not valid JSON yields null instead of an exception.
        assertNull(Message.fromPushIntent(new Intent().putExtra("parrot", "not json")));
    }

    @Test
    public void messageAndHistoryPassAsSerializableExtras() throws Exception {
        // Writes a message and a history entry in one Java serialization stream and reads them
        // back, checking that their fields survive the trip.
        Message message = MessageBuilder.newBuilder().toGroup("g-1").text("Hi");
        MessageHistory history = new MessageHistory();
        history.setContent(message.getContent());
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        new java.io.ObjectOutputStream(bytes).writeObject(new Object[] {message, history});
        Object[] read = (Object[]) new java.io.ObjectInputStream(new java.io.ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("g-1", ((Message) read[0]).getTo().getId());
        assertEquals("Hi", ((MessageHistory) read[1]).getContent().getBody());
    }

    @Test
    public void usersThroughTasks() throws Exception {
        MLParrot parrot = MLParrot.getInstance();
        login("member-1", new Messages()).await();
        // These three requests are not awaited. The awaited read below expects them to have been
        // applied in order, so age 2 replaces 1 and nick is kept.
        parrot.addFriend("member-1", "friend-1", new Result<>());
        parrot.setUserAttributes("member-1", new JSONObject().put("nick", "M").put("age", 1), new Result<>());
        parrot.updateUserAttributes("member-1", new JSONObject().put("age", 2), new Result<>());
        Result<JSONObject> attributes = new Result<>();
        parrot.getUserAttributes("member-1", attributes);
        assertEquals("{\"nick\":\"M\",\"age\":2}", attributes.await().toString());
        Result<Void> deleted = new Result<>();
        parrot.deleteInstallIds("member-1", Collections.singletonList("install-member-1"), deleted);
        deleted.await();
        JsonObject user = server().store().get("im_users", "member-1");
        assertEquals("[]", user.get("installs").toString());
        // After the friend request from member-1, friend-1's friends list contains member-1.
        assertEquals("[\"member-1\"]", server().store().get("im_users", "friend-1").get("friends").toString());

        File file = File.createTempFile("voice", ".amr");
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        Result<String> uploaded = new Result<>();
        parrot.uploadFile(file, uploaded);
        // uploadFile yields a URL that serves the uploaded 3 bytes.
        Response response = new OkHttpClient().newCall(new Request.Builder().url(uploaded.await()).build()).execute();
        assertEquals(3, response.body().bytes().length);
    }
}
