/*
 * Static help-center facade. It keeps the current issue id, the date of the last server message
 * and an alert-new-message flag in shared preferences. It reads and writes cached files under one
 * directory, counts new messages through MLIssueManager, and opens the conversation and FAQ
 * screens. Class initialization registers the four help-center MLObject subclasses before any of
 * its methods run.
 */
package com.dalvomex;

import android.content.Context;
import android.content.Intent;

import com.dalvomex.exception.MLException;
import com.dalvomex.utils.FileHandle;
import com.dalvomex.utils.FileHandles;
import com.dalvomex.utils.MLUtils;
import com.dalvomex.utils.PreferencesUtils;

import java.util.Date;
import java.util.List;

/**
 * Static entry point for the help center. Its state lives in the preferences file named by
 * DalvoMex.getPreferencesName(), and its files live under "hcfiles".
 */
public final class MLHelpCenter {

    private static MLDialogFragment.ClickScoreCallback callback;

    static {
        // Registered in the static block so that the subclasses are known as soon as the class is
        // first used.
        MLObject.registerSubclass(MLFaqSection.class);
        MLObject.registerSubclass(MLFaqItem.class);
        MLObject.registerSubclass(MLIssue.class);
        MLObject.registerSubclass(MLMessage.class);
    }

    private MLHelpCenter() {
    }

    /**
     * Returns null until setLastMessageDate has stored a date; the date is kept as a string and
     * converted through MLUtils.
     */
    static Date getLastMessageDate() {
        String date = PreferencesUtils.getString(DalvoMex.getApplicationContext(), DalvoMex.getPreferencesName(), "lastMessageFromServer", null);
        if (date != null) {
            return MLUtils.stringToDate(date);
        }
        return null;
    }

    static void setCurrentIssue(MLIssue currentIssue) {
        if (currentIssue == null) {
            // A null issue clears the whole preferences file, not only issueId. This also drops
            // lastMessageFromServer and alertNewMessage, so the alert flag goes back to its
            // default of true.
            PreferencesUtils.clear(DalvoMex.getApplicationContext(), DalvoMex.getPreferencesName());
        } else {
            PreferencesUtils.putString(DalvoMex.getApplicationContext(), DalvoMex.getPreferencesName(), "issueId", currentIssue.getObjectId());
        }
    }

    static void writeFile(String name, byte[] content) {
        // The name is resolved inside the help-center file directory.
        FileHandle handle = FileHandles.absolute(getFileHandle(), name);
        handle.tryWriteBytes(content);
    }


    static void setLastMessageDate(Date messageDate) {
        String date = MLUtils.dateToString(messageDate);
        PreferencesUtils.putString(DalvoMex.getApplicationContext(), DalvoMex.getPreferencesName(), "lastMessageFromServer", date);
    }

    static byte[] readFile(String fileName) {
        FileHandle handle = FileHandles.absolute(getFileHandle(), fileName);
        // MLImageDialogFragment treats a null result as no cached image.
        return handle.tryReadBytes();
    }

    public static void allowAlertNewMessage(boolean allowAlertNewMessage) {
        PreferencesUtils.putBoolean(DalvoMex.getApplicationContext(), DalvoMex.getPreferencesName(), "alertNewMessage", allowAlertNewMessage);
    }

    static boolean isAlertNewMessage() {
        // Defaults to true, so alerts stay on until allowAlertNewMessage(false) is called.
        return PreferencesUtils.getBoolean(DalvoMex.getApplicationContext(), DalvoMex.getPreferencesName(), "alertNewMessage", true);
    }

    static MLDialogFragment.ClickScoreCallback getCallback() {
        return callback;
    }

    static String getIssueId() {
        return PreferencesUtils.getString(DalvoMex.getApplicationContext(), DalvoMex.getPreferencesName(), "issueId", null);
    }


    private static FileHandle getFileHandle() {
        return DalvoMex.getFileHandle("hcfiles");
    }

    /**
     * The stored issue id and last date may both be null and are passed as they are. On success
     * the count of returned messages is reported, so 3 new messages give internalDone(3, null); on
     * failure the count is -1 along with the exception. The parameter shadows the static callback
     * field.
     */
    public static void getMessageCountInBackground(final CountCallback callback) {
        Date date = getLastMessageDate();
        MLIssueManager.findNewMessages(getIssueId(), date, new FindCallback<MLMessage>() {
            @Override
            public void done(List<MLMessage> messages, MLException e) {
                if (e == null) {
                    callback.internalDone(messages.size(), null);
                } else {
                    callback.internalDone(-1, e);
                }
            }
        });
    }

    public static void openConversation(Context packageContext) {
        Intent intent = new Intent();
        // The explicit class makes the intent target that activity directly.
        intent.setClass(packageContext, MLConversationActivity.class);
        packageContext.startActivity(intent);
    }

    public static void openFaqs(Context packageContext) {
        Intent intent = new Intent();
        intent.setClass(packageContext, MLFaqListActivity.class);
        packageContext.startActivity(intent);
    }

}
