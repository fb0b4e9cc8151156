package com.dalvomex.im;

import android.os.Handler;

import com.dalvomex.im.entity.Message;
import com.dalvomex.im.internal.JSONBuilder;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The IM connection: a WebSocket to the IM server that carries JSON frames, each with an "op".
 * After the socket opens the client sends {"op":"login", app, key, client, install}; the server
 * answers {"op":"login","id":...} or {"op":"error","error":...}. Messages arrive as
 * {"op":"message", from, to, content, ts}. Results are posted to the main-thread Handler.
 */
public class IMSocketService {
  /**
   * Seconds between a lost connection and the next try.
   */
  static final int RECONNECT_DELAY = 1;

  private final Options options;
  private final Handler mainHandler;
  private final OkHttpClient client = new OkHttpClient();
  private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
  private WebSocket socket;
  private DataHandler<String> loginHandler;
  private SimpleDataHandler<Message> messageHandler;
  private boolean loggedIn;
  private boolean closed;
  private int reconnections;

  IMSocketService(Options options, Handler mainHandler) {
    this.options = options;
    this.mainHandler = mainHandler;
  }

  /**
   * Opens the socket and logs in. The handler gets exactly one result; logins made again after a
   * reconnection are not reported.
   */
  synchronized void login(DataHandler<String> handler) {
    loginHandler = handler;
    reconnections = options.reconnection;
    connect();
  }

  synchronized void onMessage(SimpleDataHandler<Message> handler) {
    messageHandler = handler;
  }

  /**
   * Closes the socket for good; no reconnection follows.
   */
  synchronized void close() {
    closed = true;
    if (socket != null) {
      socket.close(1000, null);
    }
    scheduler.shutdown();
  }

  private synchronized void connect() {
    if (!closed) {
      Request request = new Request.Builder().url(options.socketUrl).build();
      socket = client.newWebSocket(request, new Listener());
    }
  }

  private synchronized void received(String text) throws JSONException {
    JSONObject frame = new JSONObject(text);
    String op = frame.optString("op");
    if ("login".equals(op)) {
      loggedIn = true;
      reconnections = options.reconnection;
      report(frame.optString("id"), null);
    } else if ("error".equals(op)) {
      report(null, new ParrotException(frame.optString("error")));
    } else if ("message".equals(op) && messageHandler != null) {
      messageHandler.postResponse(mainHandler, Message.fromJSONObject(frame), null);
    }
  }

  /**
   * A connection lost after login is opened again while reconnections are left; a login that
   * never succeeded is reported as failed.
   */
  private synchronized void lost(WebSocket webSocket, String reason) {
    if (webSocket != socket || closed) {
      return;
    }
    if (loggedIn && reconnections > 0) {
      reconnections--;
      scheduler.schedule(new Runnable() {
        @Override
        public void run() {
          connect();
        }
      }, RECONNECT_DELAY, TimeUnit.SECONDS);
    } else {
      report(null, new ParrotException(reason));
    }
  }

  private void report(String id, ParrotException e) {
    if (loginHandler != null) {
      loginHandler.postResponse(mainHandler, id, e);
      loginHandler = null;
    }
  }

  private class Listener extends WebSocketListener {
    @Override
    public void onOpen(WebSocket webSocket, Response response) {
      JSONObject login = new JSONBuilder().putAlways("op", "login")
          .putAlways("app", options.app)
          .putAlways("key", options.key)
          .putAlways("client", options.client)
          .putAlways("install", options.install).build();
      webSocket.send(login.toString());
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
      try {
        received(text);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
      // Answers the server's close so that onClosed follows.
      webSocket.close(1000, null);
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
      lost(webSocket, "IM connection closed: " + reason);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
      lost(webSocket, "IM connection failed: " + t);
    }
  }

  /**
   * Connection settings. MLParrot.getBaseOptions() fills the server URLs from the system
   * properties dalvomex.im.url (REST) and dalvomex.im.socket (WebSocket); the caller adds the
   * app's credentials and the user.
   */
  public static class Options {
    String apiUrl;
    String socketUrl;
    String app;
    String key;
    String client;
    String install;
    int reconnection;

    Options(String apiUrl, String socketUrl) {
      this.apiUrl = apiUrl;
      this.socketUrl = socketUrl;
    }

    public Options app(String app) {
      this.app = app;
      return this;
    }

    public Options key(String key) {
      this.key = key;
      return this;
    }

    /**
     * The IM user id; the server's login answers with it.
     */
    public Options client(String client) {
      this.client = client;
      return this;
    }

    public Options install(String install) {
      this.install = install;
      return this;
    }

    /**
     * How many times a lost connection is opened again (and the user logged in again) before
     * giving up. 0, the default, means never.
     */
    public Options enableReconnection(int times) {
      this.reconnection = times;
      return this;
    }
  }
}
