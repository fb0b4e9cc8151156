/*
 * Robolectric tests of the help center screens and managers against the stub server from
 * SdkTestBase. The helpers seed _Issue and _IssueMessage records straight into the server's store
 * and save the issue id in the SDK's preferences, so MLConversationActivity opens that thread.
 * They sleep a few milliseconds before each insert so that records get distinct, rising creation
 * dates. Screens opened through open or next are recorded and destroyed after each test, and
 * waitUntil polls for results that load on other threads. Some tests hold the store's lock to keep
 * the server's answers back while a screen is stopped or recreated.
 */
package com.dalvomex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvomex.exception.MLException;
import com.dalvomex.utils.PreferencesUtils;
import com.dalvomex.utils.ResourcesUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import stubserver.StubServer;

public class HelpCenterTest extends SdkTestBase {

    /** The device's pictures: one, id 7. */
    public static class Media extends android.content.ContentProvider {
        /**
         * Path of the single picture, set by the test after the provider is registered; query
         * hands it out as the DATA column.
         */
        String photo;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
            // Fits a two-column projection of DATA and an id in either order, putting the path
            // under DATA and 7 under the other column. MatrixCursor.addRow rejects a row whose
            // length differs from the projection, so a query for more columns fails.
            cursor.addRow(projection[0].equals(MediaStore.Images.Media.DATA) ? new Object[] {photo, 7} : new Object[] {7, photo});
            return cursor;
        }
    }

    /** A stored issue, current on this device, with messages (text, userType) in this order. */
    private static String issue(String status, Object... messages) {
        JsonObject issue = new JsonObject();
        issue.addProperty("title", "Late order");
        issue.addProperty("status", status);
        String id = server().store().insert("_Issue", issue).get("objectId").getAsString();
        // Walks the varargs as content and userType pairs: "Where is my parcel?", 0, "It left
        // today.", 1 makes two messages. An odd count ends in ArrayIndexOutOfBoundsException, and
        // a type that is not an Integer ends in ClassCastException.
        for (int i = 0; i < messages.length; i += 2) {
            message(id, (String) messages[i], (Integer) messages[i + 1]);
        }
        // Storing the id under the SDK's preferences name makes it the current issue; the assert
        // checks that MLHelpCenter reads it back.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), DalvoMex.getPreferencesName(), "issueId", id);
        assertEquals(id, MLHelpCenter.getIssueId());
        return id;
    }

    private static void message(String issueId, String content, int userType) {
        // Sleeps first so this message is dated after everything inserted before it, which the
        // thread order and the new-messages queries depend on.
        sleep();
        JsonObject m = new JsonObject();
        m.addProperty("issueId", issueId);
        m.addProperty("content", content);
        JsonObject author = new JsonObject();
        // 0 marks the app user's own messages, shown with fromSelf, and 1 marks the support's, as
        // the tests below check.
        author.addProperty("userType", userType);
        m.add("authorInfo", author);
        server().store().insert("_IssueMessage", m);
    }

    /** A picture from the support, served by the stub server. */
    private static void picture(String issueId, String name) {
        sleep();
        JsonObject m = new JsonObject();
        m.addProperty("issueId", issueId);
        JsonArray attach = new JsonArray();
        // The attachment is a URL to the stub server's image with no text content; userType 1
        // makes it a support message.
        attach.add(server().url("images/" + name));
        m.add("attach", attach);
        JsonObject author = new JsonObject();
        author.addProperty("userType", 1);
        m.add("authorInfo", author);
        server().store().insert("_IssueMessage", m);
    }

    /** Store dates have millisecond steps: a record made now is later than anything seen. */
    private static void sleep() {
        try {
            // 3 ms is enough for the millisecond dates to differ; an interrupt is rethrown
            // unchecked so callers need no throws clause.
            Thread.sleep(3);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private static View view(Activity activity, String name) {
        return activity.findViewById(ResourcesUtils.id(name));
    }

    private static String text(Activity activity, String name) {
        return ((TextView) view(activity, name)).getText().toString();
    }

    private MLConversationActivity conversation(int messages) {
        MLConversationActivity activity = open(MLConversationActivity.class, null);
        // Waits for the fragment, the loaded issue and the expected row count, so callers can read
        // rows at once.
        waitUntil(() -> activity.messagesFragment != null && activity.messagesFragment.issueLoaded
                && activity.messagesFragment.getListView().getCount() == messages);
        return activity;
    }

    private static View row(MLConversationActivity activity, int position) {
        ListView list = activity.messagesFragment.getListView();
        // Builds a fresh row from the adapter with no view to reuse, not the row the ListView has
        // on screen.
        return list.getAdapter().getView(position, null, list);
    }

    private static JsonObject stored(String cls, String field, String value) {
        JsonObject where = new JsonObject();
        where.addProperty(field, value);
        // Returns the first record whose field equals value, or null when there is none, as the
        // asserts below rely on.
        return server().store().findOne(cls, where);
    }

    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** Screens are closed after each test, so no poll of theirs outlives it. */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            // setup leaves each screen resumed, so it is taken down through pause, stop and
            // destroy in that order; JUnit builds a new test object per test, so the list holds
            // only this test's screens.
            screen.pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    private <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the next intent the screen started and fails unless it targets the expected class,
        // then opens that screen with it so its extras arrive.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    private static List<String> rows(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Reads android.R.id.text1 of each row, the text view of the simple list layouts these
            // lists are expected to use.
            titles.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(android.R.id.text1)).getText().toString());
        }
        return titles;
    }

    private static void setNetwork(boolean connected) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo info = org.robolectric.shadows.ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // A null active network makes the device look offline; true restores a connected Wi-Fi
        // network.
        shadowOf(cm).setActiveNetworkInfo(connected ? info : null);
    }

    @Test
    public void newIssueWithPictureStartsTheConversation() throws Exception {
        MLConversationActivity activity = open(MLConversationActivity.class, null);
        ((EditText) view(activity, "ml_input_edName")).setText("Ann");
        ((EditText) view(activity, "ml_edTitle")).setText("My parcel is late");
        // writeFile puts the picture in the help center's file store under the name that the
        // result intent then carries in fileName.
        MLHelpCenter.writeFile("parcel.png", Files.readAllBytes(StubServer.dataDir().resolve("images/item.png")));
        // Delivers the picture as an activity result with request code 100; the preview container
        // must show afterwards.
        activity.onActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("fileName", "parcel.png"));
        assertEquals(View.VISIBLE, view(activity, "ml_imageContainer").getVisibility());

        shadowOf(activity).clickMenuItem(ResourcesUtils.id("ml_action_send"));
        // The screen finishes once the issue is created; its record is then found by the typed
        // title, which is saved as content.
        waitUntil(activity::isFinishing);
        JsonObject issue = stored("_Issue", "content", "My parcel is late");
        assertEquals("CREATED", issue.get("status").getAsString());
        assertEquals("Ann", issue.getAsJsonObject("userInfo").get("name").getAsString());
        // The new issue's id is saved as current, so the restarted screen below loads this thread.
        assertEquals(issue.get("objectId").getAsString(), MLHelpCenter.getIssueId());

        // the restarted screen shows the thread: the description and the picture
        MLConversationActivity thread = next(activity, MLConversationActivity.class);
        waitUntil(() -> thread.messagesFragment != null && thread.messagesFragment.getListView().getCount() == 2);
        assertEquals("My parcel is late", ((TextView) row(thread, 0).findViewById(ResourcesUtils.id("ml_tvChatBubble"))).getText().toString());
        String url = issue.getAsJsonArray("attach").get(0).getAsString();
        assertEquals(url, thread.messagesFragment.adapter.getItem(1).getAttachment());
        // Exactly one file is uploaded for the picture.
        assertEquals(1, server().store().all("_File").size());
    }

    @Test
    public void threadLoadsPollsSendsAndResends() {
        // A user question followed by a support reply, so row 0 is the user's own message.
        String id = issue("IN_PROGRESS", "Where is my parcel?", 0, "It left today.", 1);
        MLConversationActivity activity = conversation(2);
        assertEquals("It left today.", activity.messagesFragment.adapter.getItem(1).getContent());
        assertTrue(activity.messagesFragment.adapter.getItem(0).fromSelf);

        EditText input = (EditText) view(activity, "ml_input_edContent");
        input.setText("Thanks");
        view(activity, "ml_input_btnSend").performClick();
        // Waits for the server record, the third row and the end of that row's sending state, in
        // whatever order they arrive.
        waitUntil(() -> stored("_IssueMessage", "content", "Thanks") != null && activity.messagesFragment.getListView().getCount() == 3
                && !activity.messagesFragment.adapter.getItem(2).isSending);
        assertEquals("", input.getText().toString());
        assertEquals(View.GONE, row(activity, 2).findViewById(ResourcesUtils.id("ml_ivSendFailed")).getVisibility());

        // offline the message stays unsent; its resend icon sends it once back online
        setNetwork(false);
        input.setText("Hello?");
        view(activity, "ml_input_btnSend").performClick();
        View failed = row(activity, 3).findViewById(ResourcesUtils.id("ml_ivSendFailed"));
        assertEquals(View.VISIBLE, failed.getVisibility());
        assertNull(stored("_IssueMessage", "content", "Hello?"));
        setNetwork(true);
        failed.performClick();
        // The resend is done once the message has a createdAt, and the store record below confirms
        // it.
        waitUntil(() -> activity.messagesFragment.adapter.getItem(3).getCreatedAt() != null);
        assertNotNull(stored("_IssueMessage", "content", "Hello?"));

        // the support's reply arrives by polling
        message(id, "It arrives tomorrow.", 1);
        // Nothing here triggers the update; the screen's poll picks the new support message up.
        waitUntil(() -> activity.messagesFragment.getListView().getCount() == 5);
        assertEquals("It arrives tomorrow.", activity.messagesFragment.adapter.getItem(4).getContent());
        // Two seeded messages, Thanks, Hello? and the reply make five records, so the resend
        // stored Hello? once.
        assertEquals(5, server().store().all("_IssueMessage").size());
    }

    @Test
    public void threadOutlastsStopsAndTurnsWhileItLoads() throws Exception {
        // One user message; cup.png is written before the screen starts so that the later result
        // can name it.
        issue("IN_PROGRESS", "Broken cup", 0);
        MLHelpCenter.writeFile("cup.png", Files.readAllBytes(StubServer.dataDir().resolve("images/item.png")));
        ActivityController<MLConversationActivity> screen = Robolectric.buildActivity(MLConversationActivity.class);
        screens.add(screen);
        // the issue arrives while the screen is stopped
        synchronized (server().store()) {
            // Setup and stop run while the store's lock is held, so the thread's load can only
            // finish after the screen is stopped.
            screen.setup().pause().stop();
        }
        waitUntil(() -> screen.get().messagesFragment != null);
        // Once restarted, the screen must still show the single message that loaded while it was
        // stopped.
        screen.start().resume();
        waitUntil(() -> screen.get().messagesFragment.getListView().getCount() == 1);

        // turned twice while the thread loads, then a picture comes back from the album
        synchronized (server().store()) {
            screen.recreate();
            screen.recreate();
            // Both recreations and the picture result happen before the load can finish; the
            // newest screen must still send exactly one picture message.
            screen.get().onActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("fileName", "cup.png"));
        }
        waitUntil(() -> server().store().all("_IssueMessage").size() == 2);
        // The stored attachment name ends with the cached file's name after a dash.
        assertTrue(server().store().all("_IssueMessage").get(1).getAsJsonArray("attach").get(0).getAsString().endsWith("-cup.png"));
    }

    @Test
    public void recycledRowsShowOnlyTheirOwnMessage() {
        String id = issue("IN_PROGRESS");
        // first, so off screen at the thread's end, and new to the picture loader
        picture(id, "item.png?" + System.nanoTime());
        for (String text : "lasfaq://i2/s1/Change%20address lasfaq://i2 1 2 3 4 5 6 7 8".split(" ")) {
            message(id, text, 1);
        }
        picture(id, "banner.png");
        MLConversationActivity activity = conversation(12);
        ListView list = activity.messagesFragment.getListView();
        ListAdapter adapter = list.getAdapter();
        View row = adapter.getView(1, null, list);
        // Row 1, a FAQ link, is reused for row 2; the bare link must show as plain text and
        // clicking it must start nothing, so no link state from row 1 survives the reuse.
        adapter.getView(2, row, list);
        TextView text = (TextView) row.findViewById(ResourcesUtils.id("ml_tvChatBubble"));
        assertEquals("lasfaq://i2", text.getText().toString());
        text.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // a picture row reused before its download ends keeps the picture it shows now
        ImageView banner = (ImageView) adapter.getView(11, null, list).findViewById(ResourcesUtils.id("ml_ivChatBubble"));
        // the loader hands pictures over 100 ms after they arrive
        waitUntil(() -> idleFor100ms() && activity.messagesFragment.adapter.getItem(11).isVolleyCached());
        // A view made for row 0 starts the slow download and is then reused for row 11 before it
        // ends. Asking for row 0 again with a new view lets that download complete.
        row = adapter.getView(0, null, list);
        adapter.getView(11, row, list);
        adapter.getView(0, null, list);
        waitUntil(() -> idleFor100ms() && activity.messagesFragment.adapter.getItem(0).isVolleyCached());
        ImageView reused = (ImageView) row.findViewById(ResourcesUtils.id("ml_ivChatBubble"));
        // The reused view must still hold the banner's bitmap, the same object as in the banner
        // row, not picture 0's late arrival.
        assertTrue(((BitmapDrawable) banner.getDrawable()).getBitmap() == ((BitmapDrawable) reused.getDrawable()).getBitmap());
    }

    private static boolean idleFor100ms() {
        // Advances the main looper by 100 ms; returning true lets it sit inside a waitUntil
        // condition, so the idle is repeated on every poll.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return true;
    }

    @Test
    public void undatedMessagesComeFirstInTheirOrder() {
        List<Map<String, Object>> raw = new ArrayList<>();
        for (String content : new String[] {"Dated", "First", "Second"}) {
            Map<String, Object> m = new HashMap<>();
            m.put("content", content);
            raw.add(m);
        }
        // Only the first message gets a createdAt, so Dated, First, Second must come out as First,
        // Second, Dated.
        raw.get(0).put("createdAt", com.dalvomex.utils.MLUtils.dateToString(new Date()));
        MLIssue issue = new MLIssue();
        issue.put("messages", raw);
        List<String> order = new ArrayList<>();
        for (MLMessage m : MLMessage.convertToMessages(issue)) {
            order.add(m.getContent());
        }
        assertEquals(Arrays.asList("First", "Second", "Dated"), order);
    }

    @Test
    public void pictureFromTheAlbumIsDrawnOnSentAndOpened() throws Exception {
        issue("IN_PROGRESS", "Broken cup", 0);
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "cup.png");
        Files.copy(StubServer.dataDir().resolve("images/item.png"), photo.toPath());
        // Registers the picture provider under the MediaStore authority and points it at the
        // copied file, so the album lists exactly that picture.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY).photo = photo.getPath();
        MLConversationActivity activity = conversation(1);

        view(activity, "ml_input_ibAlbum").performClick();
        MLAlbumActivity album = next(activity, MLAlbumActivity.class);
        GridView grid = (GridView) view(album, "ml_gridView");
        // Clicking the first grid cell opens the drawing screen with the picture's path.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        MLDrawingActivity drawing = next(album, MLDrawingActivity.class);
        assertEquals(photo.getPath(), drawing.getIntent().getStringExtra("path"));
        view(drawing, "ml_btnColorSelector").performClick();
        assertEquals(View.VISIBLE, view(drawing, "ml_pallet_container").getVisibility());
        shadowOf(drawing).clickMenuItem(ResourcesUtils.id("ml_action_send"));
        // Send on the drawing screen returns RESULT_OK with the file name and leaves the picture
        // in the help center's file cache.
        assertEquals(Activity.RESULT_OK, shadowOf(drawing).getResultCode());
        Intent result = shadowOf(drawing).getResultIntent();
        assertEquals("cup.png", result.getStringExtra("fileName"));
        assertNotNull(MLHelpCenter.readFile("cup.png"));

        // The result is passed back by hand: first to the album, which then finishes, and then to
        // the conversation, which sends it.
        album.onActivityResult(100, Activity.RESULT_OK, result);
        assertTrue(album.isFinishing());
        activity.onActivityResult(100, Activity.RESULT_OK, result);
        waitUntil(() -> activity.messagesFragment.getListView().getCount() == 2
                && !activity.messagesFragment.adapter.getItem(1).isSending);
        JsonArray attach = server().store().all("_IssueMessage").get(1).getAsJsonArray("attach");
        assertTrue(attach.get(0).getAsString().endsWith("-cup.png"));

        // the picture opens full screen from its bubble
        row(activity, 1).findViewById(ResourcesUtils.id("ml_ivChatBubble")).performClick();
        MLImageDialogActivity image = next(activity, MLImageDialogActivity.class);
        // The full-screen view receives the cached name, not a URL, and draws the picture as a
        // bitmap.
        assertEquals("cup.png", image.getIntent().getStringExtra("cachedName"));
        assertTrue(((android.widget.ImageView) view(image, "ml_dialog_ivImage")).getDrawable() instanceof BitmapDrawable);
        view(image, "ml_ivDelete").performClick();
        assertTrue(image.isFinishing());
    }

    @Test
    public void resolvingAsksForAScoreAndOffersANewIssue() {
        String id = issue("RESOLVED", "Broken cup", 0, "A new one is on its way.", 1);
        MLConversationActivity activity = conversation(2);
        // A resolved issue shows the question strip and hides the input.
        assertEquals("Has your question been resolved?", text(activity, "ml_tvActionHint"));
        assertEquals(View.GONE, view(activity, "ml_input_msgContainer").getVisibility());

        view(activity, "ml_btnAction01").performClick();
        // The first action marks the issue closed by the app user in the store and opens the
        // rating dialog.
        waitUntil(() -> "CLOSE_BY_APP_USER".equals(server().store().get("_Issue", id).get("status").getAsString()));
        MLDialogFragment dialog = (MLDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        assertEquals("Glad we could help. Would you rate our service?", ((TextView) dialog.getView().findViewById(ResourcesUtils.id("ml_dialog_msg"))).getText().toString());
        dialog.getView().findViewById(ResourcesUtils.id("ml_dialog_btnRight")).performClick();
        // Lets the dialog's dismissal transaction run before checking that it is gone.
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("dialog"));

        assertEquals("Start a new conversation?", text(activity, "ml_tvActionHint"));
        view(activity, "ml_btnAction01").performClick();
        // Starting anew clears the saved issue id, so the next screen opens on the form for a new
        // issue.
        assertNull(MLHelpCenter.getIssueId());
        MLConversationActivity fresh = next(activity, MLConversationActivity.class);
        assertNotNull(view(fresh, "ml_edTitle"));
    }

    @Test
    public void statusPicksTheStripAndReopenSavesInProgress() {
        // Both closed statuses offer a reopen; the click shows the input at once and saves
        // IN_PROGRESS in the background.
        for (String closed : new String[] {"REJECTED", "CLOSE_BY_SYSTEM"}) {
            String id = issue(closed, "Hello", 0);
            MLConversationActivity activity = conversation(1);
            assertEquals("This conversation is closed. Reopen it?", text(activity, "ml_tvActionHint"));
            view(activity, "ml_btnAction01").performClick();
            assertEquals(View.VISIBLE, view(activity, "ml_input_msgContainer").getVisibility());
            assertEquals(View.GONE, view(activity, "ml_actionContainer").getVisibility());
            waitUntil(() -> "IN_PROGRESS".equals(server().store().get("_Issue", id).get("status").getAsString()));
        }
        // Each issue() call replaces the saved id, so every conversation() here opens the issue
        // just made.
        issue("RESOLVED", "Hello", 0);
        MLConversationActivity resolved = conversation(1);
        // On a resolved issue the second action keeps the conversation going by showing the input.
        view(resolved, "ml_btnAction02").performClick();
        assertEquals(View.VISIBLE, view(resolved, "ml_input_msgContainer").getVisibility());

        issue("CLOSE_BY_APP_USER", "Hello", 0);
        MLConversationActivity closed = conversation(1);
        assertEquals("Start a new conversation?", text(closed, "ml_tvActionHint"));
        assertEquals(View.GONE, view(closed, "ml_input_msgContainer").getVisibility());

        issue("IN_PROGRESS", "Hello", 0);
        MLConversationActivity open = conversation(1);
        assertEquals(View.GONE, view(open, "ml_actionContainer").getVisibility());
        assertEquals(View.VISIBLE, view(open, "ml_input_msgContainer").getVisibility());
    }

    private static List<String> newMessages(String issueId, Date since, AtomicReference<MLException> error) {
        List<String> contents = new ArrayList<>();
        AtomicReference<Boolean> done = new AtomicReference<>(false);
        // The callback may bring a null list, so done separates finished from empty; error is
        // overwritten on every call, null included.
        MLIssueManager.findNewMessages(issueId, since, new FindCallback<MLMessage>() {
            @Override
            public void done(List<MLMessage> messages, MLException e) {
                error.set(e);
                if (messages != null) {
                    for (MLMessage m : messages) {
                        contents.add(m.getContent());
                    }
                }
                done.set(true);
            }
        });
        waitUntil(done::get);
        return contents;
    }

    @Test
    public void newMessagesAreTheSupportsAfterTheLastOneSeen() {
        AtomicReference<MLException> error = new AtomicReference<>();
        String id = issue("IN_PROGRESS", "Hi", 0, "One", 1, "Me again", 0, "Two", 1);
        // With no date every support message counts, and the user's own messages (userType 0) are
        // left out.
        assertEquals(Arrays.asList("One", "Two"), newMessages(id, null, error));
        Date seen = new Date();
        sleep();
        assertTrue(newMessages(id, seen, error).isEmpty());
        // An empty result is reported as OBJECT_NOT_FOUND in the callback.
        assertEquals(MLException.OBJECT_NOT_FOUND, error.get().getCode());
        message(id, "Three", 1);
        message(id, "Mine", 0);
        // Of the two newer messages only the support's is returned.
        assertEquals(Arrays.asList("Three"), newMessages(id, seen, error));

        // the badge counts them from the date the thread was last left at
        MLHelpCenter.setLastMessageDate(seen);
        AtomicReference<Integer> count = new AtomicReference<>();
        MLHelpCenter.getMessageCountInBackground(new CountCallback() {
            @Override
            public void done(int n, MLException e) {
                count.set(n);
            }
        });
        waitUntil(() -> count.get() != null);
        // One support message, Three, is newer than seen.
        assertEquals(1, (int) count.get());
    }

    @Test
    public void faqSectionsQuestionsAnswerAndSearch() {
        MLFaqListActivity faqs = open(MLFaqListActivity.class, null);
        ListView sections = ((MLFaqListFragment) faqs.fragment).getListView();
        waitUntil(() -> sections.getCount() == 2);
        assertEquals(Arrays.asList("Payment", "Orders"), rows(sections));

        // Position 1 is Orders, whose question list opens next.
        shadowOf(sections).performItemClick(1);
        MLQuestionQueryResultActivity questions = next(faqs, MLQuestionQueryResultActivity.class);
        ListView items = ((MLQuestionListFragment) questions.fragment).getListView();
        waitUntil(() -> items.getCount() == 3);
        // seq high to low, then the latest update first
        assertEquals(Arrays.asList("When does my order ship?", "Can I change my address?", "How do I track my order?"), rows(items));

        shadowOf(items).performItemClick(2);
        MLQuestionDetailActivity detail = next(questions, MLQuestionDetailActivity.class);
        // Position 2 of that list is the tracking question; its answer is HTML loaded with
        // loadDataWithBaseURL.
        assertEquals("How do I track my order?", detail.getTitle().toString());
        ShadowWebView web = shadowOf((android.webkit.WebView) view(detail, "ml_webview"));
        assertEquals("<p>Open the order and tap Track.</p>", web.getLastLoadDataWithBaseURL().data);

        // The search from the Orders list finds a question that is not among its three, and the
        // mixed case still matches.
        questions.onQuerySubmit("which CARDS");
        waitUntil(() -> items.getCount() == 1);
        assertEquals(Arrays.asList("Which cards can I pay with?"), rows(items));
    }

    @Test
    public void faqScreensWithoutAnItemOrTurnedWhileLoading() {
        MLFaqDialogActivity empty = open(MLFaqDialogActivity.class, new Intent());
        // Opened without extras, the FAQ dialog shows the empty fragment.
        assertTrue(empty.fragment instanceof MLEmptyFragment);
        AtomicReference<MLException> error = new AtomicReference<>();
        MLFaqManager.getItem("nope", new GetCallback<MLFaqItem>() {
            @Override
            public void done(MLFaqItem item, MLException e) {
                error.set(e);
            }
        });
        waitUntil(() -> error.get() != null);
        assertEquals(MLException.OBJECT_NOT_FOUND, error.get().getCode());

        MLFaqListActivity faqs = open(MLFaqListActivity.class, null);
        ListView sections = ((MLFaqListFragment) faqs.fragment).getListView();
        waitUntil(() -> sections.getCount() == 2);
        // The section click, the new screen and its recreation all happen while the store is
        // locked, so the question list loads only into the recreated screen.
        synchronized (server().store()) {
            shadowOf(sections).performItemClick(1);
            next(faqs, MLQuestionQueryResultActivity.class);
            screens.get(screens.size() - 1).recreate();
        }
        // next added the questions screen last, and recreate swaps the activity inside that
        // controller, so get returns the new one.
        ListView items = ((MLQuestionListFragment) ((MLQuestionQueryResultActivity) screens.get(screens.size() - 1).get()).fragment).getListView();
        waitUntil(() -> items.getCount() == 3);
    }

    @Test
    public void faqLinkInTheThreadOpensItsAnswer() {
        issue("IN_PROGRESS", "How to change address?", 0, "lasfaq://i2/s1/Change%20address", 1);
        MLConversationActivity activity = conversation(2);
        TextView link = (TextView) row(activity, 1).findViewById(ResourcesUtils.id("ml_tvChatBubble"));
        // The link shows as a sentence built from its last path segment, with %20 turned into a
        // space.
        assertEquals("See the answer: Change address", link.getText().toString());

        link.performClick();
        MLFaqDialogActivity dialog = next(activity, MLFaqDialogActivity.class);
        // The dialog's fragment is replaced once the item loads, so the test waits for the detail
        // fragment and its view.
        waitUntil(() -> dialog.fragment instanceof MLQuestionDetailFragment && dialog.fragment.getView() != null);
        Fragment answer = dialog.fragment;
        ShadowWebView web = shadowOf((android.webkit.WebView) answer.getView().findViewById(ResourcesUtils.id("ml_webview")));
        assertEquals("<p>Yes, until the order ships.</p>", web.getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void templatedEmailReachesTheCloud() {
        MLEmail email = new MLEmail();
        email.setTemplateName("order_shipped");
        email.setFrom("shop@example.com");
        email.addTo("ann@example.com");
        email.putSubjectArgs("order", "A-1");
        AtomicReference<MLException> error = new AtomicReference<>();
        AtomicReference<Boolean> done = new AtomicReference<>(false);
        // One callback serves both sends; done is reset in between so that the second wait sees
        // the second result.
        SendEmailCallback callback = new SendEmailCallback() {
            @Override
            public void done(MLException e) {
                error.set(e);
                done.set(true);
            }
        };
        MLEmailManager.sendEmailByProviderInBackground(email, callback);
        waitUntil(done::get);
        assertNull(error.get());
        JsonObject sent = stored("_Email", "templateName", "order_shipped");
        // The stored record carries the application id and nests the recipients and the subject
        // arguments under provider.
        assertEquals(DalvoMex.getApplicationId(), sent.get("appId").getAsString());
        assertEquals("ann@example.com", sent.getAsJsonObject("provider").getAsJsonArray("to").get(0).getAsString());
        assertEquals("A-1", sent.getAsJsonObject("provider").getAsJsonObject("subjectArgs").get("order").getAsString());

        // with no recipient the cloud refuses it
        done.set(false);
        MLEmailManager.sendEmailByProviderInBackground(new MLEmail(), callback);
        waitUntil(done::get);
        // The server's 400 code reaches the callback unchanged.
        assertEquals(400, error.get().getCode());
    }
}
