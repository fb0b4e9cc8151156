package com.dalvomex.im;

import android.os.Handler;
import android.os.Looper;

import com.dalvomex.im.entity.Message;
import com.dalvomex.im.entity.MessageHistory;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Entry point of the IM SDK: set it up with initWithCustomOptions, log in, then listen for
 * messages. The other calls run one REST request in the background and post the result to the
 * handler on the main thread.
 */
public class MLParrot {
  private static MLParrot instance;

  IMSocketService.Options options = getBaseOptions();
  private IMSocketService socketService;
  private IMServiceBundle services;
  private final ExecutorService executor = Executors.newSingleThreadExecutor();

  public static synchronized MLParrot getInstance() {
    if (instance == null) {
      instance = new MLParrot();
    }
    return instance;
  }

  /**
   * New options with the IM server's URLs, from the system properties dalvomex.im.url and
   * dalvomex.im.socket (this machine when unset).
   */
  public IMSocketService.Options getBaseOptions() {
    return new IMSocketService.Options(System.getProperty("dalvomex.im.url", "http://localhost:8080/im"),
        System.getProperty("dalvomex.im.socket", "ws://localhost:8080/im/socket"));
  }

  /**
   * Takes the options for every later call. A connection made with earlier options is closed.
   */
  public synchronized void initWithCustomOptions(IMSocketService.Options options) {
    this.options = options;
    Handler mainHandler = new Handler(Looper.getMainLooper());
    if (socketService != null) {
      socketService.close();
    }
    socketService = new IMSocketService(options, mainHandler);
    services = new IMServiceBundle(mainHandler, options.apiUrl);
  }

  /**
   * Connects and logs in as the options' client; the handler gets the IM user id.
   */
  public void login(DataHandler<String> handler) {
    socketService.login(handler);
  }

  /**
   * The handler gets every message sent to the logged-in user or to a group of theirs.
   */
  public void onMessage(SimpleDataHandler<Message> handler) {
    socketService.onMessage(handler);
  }

  public void addFriend(String userId, String friendId, DataHandler<Void> handler) {
    executor.execute(new AddFriendTask(services, userId, friendId, handler));
  }

  public void deleteInstallIds(String userId, List<String> installIds, DataHandler<Void> handler) {
    executor.execute(new DeleteInstallIdsTask(services, userId, installIds, handler));
  }

  /**
   * The handler gets the URL of the uploaded file.
   */
  public void uploadFile(File file, DataHandler<String> handler) {
    executor.execute(new UploadFileTask(services, handler, file));
  }

  public void getUserAttributes(String userId, DataHandler<JSONObject> handler) {
    executor.execute(new AttributesFetchTask(services, handler, userId));
  }

  /**
   * Replaces the user's attributes.
   */
  public void setUserAttributes(String userId, JSONObject attributes, DataHandler<Void> handler) {
    executor.execute(new SetUserAttributesTask(services, userId, attributes, handler));
  }

  /**
   * Merges the given keys into the user's attributes.
   */
  public void updateUserAttributes(String userId, JSONObject attributes, DataHandler<Void> handler) {
    executor.execute(new AttributesUpdateTask(services, userId, attributes, handler));
  }

  /**
   * Replaces the group's attributes.
   */
  public void setGroupAttributes(String groupId, JSONObject attributes, DataHandler<Void> handler) {
    executor.execute(new SetGroupAttributesTask(services, groupId, attributes, handler));
  }

  /**
   * Merges the given keys into the group's attributes.
   */
  public void updateGroupAttributes(String groupId, JSONObject attributes, DataHandler<Void> handler) {
    executor.execute(new UpdateGroupAttributesTask(services, groupId, attributes, handler));
  }

  /**
   * Creates a guest (with the given id, or one the server picks when it is null); the handler
   * gets the id.
   */
  public void createGuest(String guestId, JSONObject guestInfo, DataHandler<String> handler) {
    executor.execute(new CreateGuestTask(services, handler, guestId, guestInfo));
  }

  public void getGuestInfo(String guestId, DataHandler<JSONObject> handler) {
    executor.execute(new GetGuestInfoTask(services, handler, guestId));
  }

  /**
   * Messages between the guest and chatId sent before timestamp, newest first.
   */
  public void getRecentMessages(String chatId, String guestId, long timestamp, int limit,
                                DataListHandler<MessageHistory> handler) {
    executor.execute(new GetRecentMessagesTask(services, handler, chatId, guestId, timestamp, limit));
  }
}
