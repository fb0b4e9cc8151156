/*
 * Sets up the app-wide services when the process starts: the DalvoMex SDK, a shared OkHttp client
 * and Retrofit instance, and a bundled province database. Retrofit service proxies are handed out
 * through getService and cached per interface. Messaging runs as a chain: loginIm logs in through
 * MLParrot with a LoginHandler, whose success sets imLoggedIn and calls registerMessageListener;
 * that attaches the shared MessageHandler, which passes each incoming message to
 * showMessageNotification. The static instance is set only at the end of onCreate, so getInstance
 * returns null before then.
 */
package com.ixdelin.mobile.module.common;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDexApplication;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.dalvomex.MLInstallation;
import com.dalvomex.DalvoMex;
import com.dalvomex.im.DataHandler;
import com.dalvomex.im.IMSocketService;
import com.dalvomex.im.MLParrot;
import com.dalvomex.im.SimpleDataHandler;
import com.dalvomex.im.entity.Message;
import com.dalvomex.im.entity.MessageContent;
import com.ixdelin.mobile.module.common.utils.ApiConfig;
import com.ixdelin.mobile.module.common.utils.DatabaseHelper;
import com.ixdelin.mobile.module.common.utils.HttpLogInterceptor;
import com.ixdelin.mobile.module.common.utils.LogLevel;
import com.ixdelin.mobile.module.common.utils.LoginSessionManager;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CommonApplication extends MultiDexApplication {
    private Retrofit retrofit;
    private OkHttpClient httpClient;
    /**
     * One Retrofit proxy per service interface, filled lazily by getService; later calls for the
     * same class return the same object.
     */
    private final HashMap<Class, Object> serviceCache = new HashMap<>();
    /**
     * A single handler reused by every registerMessageListener call.
     */
    private SimpleDataHandler<Message> messageHandler = new MessageHandler(this);

    /**
     * Set to true by LoginHandler after a successful IM login; onCreate resets it to false.
     */
    boolean imLoggedIn;

    private static CommonApplication instance;

    public static CommonApplication getInstance() {
        return instance;
    }

    private void initNetwork() {
        HttpLogInterceptor logInterceptor = new HttpLogInterceptor();
        logInterceptor.setLevel(LogLevel.BASIC);
        // SessionInterceptor is added as a network interceptor, so its headers go on requests
        // actually sent over the network, and the application-level log interceptor does not see
        // them; responses are cached on disk up to 10 MiB (10 * 1024 * 1024 bytes).
        httpClient = new OkHttpClient.Builder()
                .addInterceptor(logInterceptor)
                .cache(new Cache(new File(getCacheDir(), "HttpResponseCache"), 10 * 1024 * 1024))
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .addNetworkInterceptor(new SessionInterceptor(this))
                .build();

        retrofit = new Retrofit.Builder()
                .baseUrl(ApiConfig.BASE_URL)
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Creates the proxy only on the first request for a class; retrofit must already be built by
     * initNetwork, which onCreate calls.
     */
    public <T> T getService(Class<T> klass) {
        if (!serviceCache.containsKey(klass)) {
            T service = retrofit.create(klass);
            serviceCache.put(klass, service);
        }
        return (T) serviceCache.get(klass);
    }

    public void showMessageNotification(Message message) {
        String messageBody = message.getContent().getBody();
        // media type 1: image message
        if (message.getContent().getMedia() == MessageContent.MEDIA_IMAGE) {
            messageBody = getString(StringResources.media_image_text);
        }
        try {
            // ChatActivity is looked up by name at runtime; if the class is absent, the exception
            // is caught and printed and no notification is posted.
            Class<?> clzz = Class.forName("com.ixdelin.mobile.module.im.activities.ChatActivity");
            Intent intent = new Intent(this, clzz);
            intent.putExtra("group_id", message.getFrom().getGid());
            intent.putExtra("user_id", message.getFrom().getId());
            // The request code is the notification id, so each sender's notification opens its own chat.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, message.getFrom().getId().hashCode(), intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                    .setContentTitle(getString(StringResources.new_messge))
                    .setContentText(messageBody)
                    .setContentIntent(pendingIntent)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                    .setDefaults(NotificationCompat.DEFAULT_ALL)
                    .setSmallIcon(DrawableResources.ic_notification)
                    .setAutoCancel(true);
            builder.getNotification().flags |= Notification.FLAG_AUTO_CANCEL;

            Notification notification = builder.build();
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // The id is the hash of the sender id, so a newer message from the same sender
            // replaces that sender's earlier notification rather than adding another.
            nm.notify(message.getFrom().getId().hashCode(), notification);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }


    }

    public void setImLoggedIn(boolean imLoggedIn) {
        this.imLoggedIn = imLoggedIn;
    }

    public void loginIm() {

        int IMVersion = getResources().getInteger(
                IntegerResources.im);
        String platformId = LoginSessionManager.getInstance().getClientId(this);
        // Login runs only when the im integer resource is below 1000 and a client id is stored;
        // otherwise nothing happens and imLoggedIn is left unchanged.
        if (IMVersion < 1000 && !TextUtils.isEmpty(platformId)) {
            String installId = MLInstallation.getCurrentInstallation()
                    .getInstallationId();

            IMSocketService.Options options = MLParrot.getInstance()
                    .getBaseOptions();
            // Uses the same app id and REST key as the DalvoMex setup in onCreate.
            options.app(getString(StringResources.app_id))
                    .key(getString(StringResources.rest_api_key))
                    .client(platformId)
                    .install(installId)
                    .enableReconnection(Integer.MAX_VALUE);
            MLParrot.getInstance().initWithCustomOptions(options);
            // On success this handler marks the app logged in and registers the message listener,
            // so messages are listened for only after a successful login.
            DataHandler handler = new LoginHandler(this);
            MLParrot.getInstance().login(handler);
        }
    }

    public void registerMessageListener() {
        MLParrot.getInstance().onMessage(messageHandler);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The DalvoMex SDK is initialised first, before the HTTP client and the database import.
        DalvoMex.Options options = new DalvoMex.Options();
        options.appId = getString(StringResources.app_id);
        options.clientKey = getString(StringResources.rest_api_key);
        options.serverRegion = "CN";
        options.analyticsEnable = true;
        DalvoMex.initialize(getApplicationContext(), options);

        initNetwork();

        imLoggedIn = false;

        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(this);
        // Passes the bundled province raw resource to importData with DatabaseHelper's path and
        // name; this is called on every onCreate.
        databaseHelper.importData(getResources().openRawResource(IdResources.province), DatabaseHelper.DB_PATH, DatabaseHelper.DB_NAME);

        instance = this;
    }
}
