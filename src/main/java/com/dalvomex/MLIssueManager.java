package com.dalvomex;

import com.dalvomex.exception.MLException;
import com.dalvomex.exception.MLExceptionHandler;
import com.dalvomex.sdk.QueryTask;
import com.dalvomex.sdk.SaveTask;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static helpers for the help center's issues and their messages; the work runs on
 * DalvoMex.executor and the callbacks are called on the main thread. Issues live under issues/
 * (the server adds the first message and the messages list), messages are _IssueMessage objects
 * with the issue's id.
 */
public final class MLIssueManager {

    private MLIssueManager() {
    }

    public static void getInBackground(String issueId, final GetCallback<MLIssue> callback) {
        final MLIssue issue = (MLIssue) MLObject.createWithoutData(MLObject.getClassName(MLIssue.class), issueId);
        DalvoMex.executor.execute(new Runnable() {
            @Override
            public void run() {
                SaveTask.forFetch(issue, callback).execute();
            }
        });
    }

    /**
     * Creates the issue, or saves its new status.
     */
    public static void saveInBackground(final MLIssue issue, final SaveCallback callback) {
        DalvoMex.executor.execute(new Runnable() {
            @Override
            public void run() {
                SaveTask.forSave(issue, callback).execute();
            }
        });
    }

    /**
     * Sends the message's text or attachment url as the app user's; once saved it has its
     * createdAt.
     */
    public static void addMessageInBackground(final MLMessage message, final SaveCallback callback) {
        message.put("issueId", message.getIssueId());
        if (message.getAttachment() != null) {
            message.put("attach", Collections.singletonList(message.getAttachment()));
        } else {
            message.put("content", message.getContent());
        }
        Map<String, Object> authorInfo = new HashMap<String, Object>();
        authorInfo.put("userType", 0);
        message.put("authorInfo", authorInfo);
        DalvoMex.executor.execute(new Runnable() {
            @Override
            public void run() {
                SaveTask.forSave(message, callback).execute();
            }
        });
    }

    /**
     * Same as the three-argument form, from the date of the last message seen in the conversation.
     */
    public static void findNewMessages(String issueId, FindCallback<MLMessage> callback) {
        findNewMessages(issueId, MLHelpCenter.getLastMessageDate(), callback);
    }

    /**
     * The support's messages created after since (all of them when null), oldest first; none is
     * the error 101.
     */
    public static void findNewMessages(final String issueId, Date since, final FindCallback<MLMessage> callback) {
        final MLQuery<MLMessage> query = MLQuery.getQuery(MLMessage.class);
        query.whereEqualTo("issueId", issueId);
        query.whereEqualTo("authorInfo.userType", Collections.singletonMap("$ne", 0));
        if (since != null) {
            query.whereEqualTo("createdAt", Collections.singletonMap("$gt", since));
        }
        DalvoMex.executor.execute(new Runnable() {
            @Override
            public void run() {
                new QueryTask<MLMessage>(query, new FindCallback<MLMessage>() {
                    @Override
                    public void done(List<MLMessage> messages, MLException e) {
                        if (e == null && messages.isEmpty()) {
                            e = MLExceptionHandler.notFound();
                            messages = null;
                        } else if (e == null) {
                            for (MLMessage message : messages) {
                                message.setIssueId(issueId);
                                message.setContent(message.getString("content"));
                                List<String> attach = message.getList("attach");
                                if (attach != null && !attach.isEmpty()) {
                                    message.setAttachment(attach.get(0));
                                }
                            }
                        }
                        callback.internalDone(messages, e);
                    }
                }).execute();
            }
        });
    }
}
