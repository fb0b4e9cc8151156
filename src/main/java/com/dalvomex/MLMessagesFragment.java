/*
 * Shows one issue's messages as a chat list. When the activity is created, the fragment hides the
 * list, loads the issue in the background, fills the shared messages list and scrolls to the end.
 * Once the issue has loaded, a timer asks for messages newer than lastMessageDate every few
 * seconds while the fragment is resumed. The host activity must implement FindIssueCallback and
 * ClickChatBubbleCallback, and it can append outgoing messages through updateUI. The adapter picks
 * a left or right row layout by sender and shows text or an image by message type. It also shows a
 * progress bar while a message is sending, or a resend icon when a message has no creation date.
 */
package com.dalvomex;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.text.Html;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.text.method.ArrowKeyMovementMethod;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalvomex.exception.MLException;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.dalvomex.utils.BitmapUtils;
import com.dalvomex.utils.DeviceInfo;
import com.dalvomex.utils.MLUtils;
import com.dalvomex.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import static com.dalvomex.utils.ResourcesUtils.drawable;
import static com.dalvomex.utils.ResourcesUtils.find;
import static com.dalvomex.utils.ResourcesUtils.layout;
import static com.dalvomex.utils.ResourcesUtils.str;

/**
 * A fragment that provides a message thread.
 */
public class MLMessagesFragment extends ListFragment {

  /**
   * Argument keys written by newInstance and read back in onCreate; the language key is also used
   * as the extra on the FAQ dialog intent.
   */
  public static final String EXTRA_ISSUE_LANGUAGE = "issueLangCode";
  public static final String EXTRA_ISSUE_ID = "issueId";
  /**
   * Set to the host activity in onAttach and cleared in onDetach; loadIssue hands the loaded issue
   * to it.
   */
  FindIssueCallback findIssueCallback;

  ClickChatBubbleCallback clickChatBubbleCallback;

  /**
   * Set in onCreateView; background callbacks check it for null or finishing before touching any
   * views.
   */
  MLActivity activity;

  String logTag = MLMessagesFragment.class.getName();

  MessagesAdapter adapter;
  ImageLoader imageLoader;

  /**
   * The adapter is built over this same list, so additions made here appear once the adapter is
   * notified.
   */
  List<MLMessage> messages = new ArrayList<MLMessage>();
  /**
   * Created lazily by startPolling and cancelled in onDestroy, so repeated resumes reuse one
   * timer.
   */
  private Timer pollTimer;
  private String issueId;
  /**
   * Volatile because the timer thread reads it while onResume and onPause write it on the main
   * thread.
   */
  volatile boolean resumed;
  String issueLangCode;

  /**
   * Creation date of the newest known message; it is the lower bound for polling and is saved in
   * onPause.
   */
  Date lastMessageDate;
  /**
   * Copy of lastMessageDate taken after a new-message toast; pollNewMessages clears it before each
   * request, and the callback returns early if it equals lastMessageDate.
   */
  Date lastNotifiedDate;
  /**
   * Becomes true when loadIssue's callback finishes, including on error or when the view is gone;
   * polling waits for it.
   */
  boolean issueLoaded;

  public interface FindIssueCallback {
    void onIssueFind(List<MLIssue> issues);
  }

  public interface ClickChatBubbleCallback {
    void onClickImageBubble(MLMessage message);
  }

  private void startPolling() {
    if (pollTimer == null) {
      TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
          if (resumed && issueLoaded) {
            pollNewMessages();
          }
        }
      };
      pollTimer = new Timer();
      // The first tick runs after 5000 ms, then every 3000 ms on the timer's own thread; ticks are
      // skipped while paused or not yet loaded.
      pollTimer.schedule(timerTask, 5 * 1000, 3 * 1000);
    }
  }

  void pollNewMessages() {
    lastNotifiedDate = null;
    MLIssueManager.findNewMessages(issueId, lastMessageDate, new FindCallback<MLMessage>() {
      @Override
      public void done(List<MLMessage> messageList, MLException e) {
        if (activity == null || activity.isFinishing()) {
          return;
        }
        if (e != null) {
          MLLog.e(logTag, e);
        } else {
          // Nothing changes when the result is empty or when a toast was already shown for this
          // same newest date.
          if ((lastNotifiedDate != null && lastMessageDate != null
              && lastNotifiedDate.getTime() == lastMessageDate.getTime())
              || messageList.size() <= 0) {
            return;
          }
          // The last returned message's creation date becomes the lower bound for the next poll.
          lastMessageDate = messageList.get(messageList.size() - 1).getCreatedAt();
          messages.addAll(messageList);
          adapter.notifyDataSetChanged();
          lastNotifiedDate = new Date(lastMessageDate.getTime());
          ToastUtils.showToast(activity, str("ml_hc_msg_notifyHasNewMessage"));
        }
      }
    });
  }

  private void loadIssue() {
    // The issue is fetched in the background and its embedded messages replace the current list;
    // issueLoaded is set in every branch so that polling can start.
    MLIssueManager.getInBackground(issueId, new GetCallback<MLIssue>() {
      @Override
      public void done(MLIssue issue, MLException e) {
        // If the host is gone or finishing, or the view is destroyed, the UI work is skipped.
        if (activity == null || activity.isFinishing() || getView() == null) {
          issueLoaded = true;
          return;
        }
        setListShown(true);
        if (e != null) {
          MLLog.e(logTag, e);
          setEmptyText(str("ml_hc_msg_notFound"));
          issueLoaded = true;
        } else {
          // Clearing before adding makes the list mirror the issue instead of piling up duplicates
          // on a reload.
          messages.clear();
          List<MLMessage> messageList = MLMessage.convertToMessages(issue);
          messages.addAll(messageList);
          // With no messages, lastMessageDate stays as it was, which is null on a first load.
          if (messageList != null && messageList.size() > 0) {
            lastMessageDate = messageList.get(messageList.size() - 1).getCreatedAt();
          }
          findIssueCallback.onIssueFind(Arrays.asList(issue));
          adapter.notifyDataSetChanged();
          // Scrolls to the newest message, which is the last row.
          getListView().setSelection(getListView().getCount() - 1);
          issueLoaded = true;
        }
      }
    });
  }

  /**
   * Returns a new MLMessagesFragment instance with the passed issueId.
   * @param issueId issue ID.
   * @param issueLanguage issue language code
   */
  public static MLMessagesFragment newInstance(String issueId, String issueLanguage) {

    MLMessagesFragment fragment = new MLMessagesFragment();
    Bundle bundle = new Bundle();
    bundle.putString(EXTRA_ISSUE_ID, issueId);
    bundle.putString(EXTRA_ISSUE_LANGUAGE, issueLanguage);
    // Arguments are kept in a Bundle so the ids survive the fragment being recreated.
    fragment.setArguments(bundle);
    return fragment;
  }

  @TargetApi(Build.VERSION_CODES.GINGERBREAD)
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    getListView().setDividerHeight(0);
    // Hides the list behind ListFragment's progress indicator until loadIssue calls
    // setListShown(true).
    setListShown(false);
    // setOverScrollMode only exists from Gingerbread onward, hence the version check.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
      getListView().setOverScrollMode(View.OVER_SCROLL_NEVER);
    }
    loadIssue();
  }


  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A host that does not implement both interfaces fails here with a ClassCastException.
    findIssueCallback = (FindIssueCallback) activity;
    clickChatBubbleCallback = (ClickChatBubbleCallback) activity;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
    issueLoaded = false;
    lastNotifiedDate = null;
    Bundle bundle = getArguments();
    if (bundle != null) {
      issueId = bundle.getString(EXTRA_ISSUE_ID);
      issueLangCode = bundle.getString(EXTRA_ISSUE_LANGUAGE);
    }
  }

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup parent,
      Bundle savedInstanceState) {
    activity = (MLActivity) getActivity();
    imageLoader = MLUtils.getImageLoader(getActivity());
    // A new adapter is made for each view creation, wrapping the same messages list.
    adapter = new MessagesAdapter(activity, messages);
    setListAdapter(adapter);
    return super.onCreateView(layoutInflater, parent, savedInstanceState);
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    if (pollTimer != null) {
      pollTimer.cancel();
      // Nulling the timer lets startPolling create a new one if the fragment is resumed again.
      pollTimer = null;
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    findIssueCallback = null;
    clickChatBubbleCallback = null;
  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // The Up button closes the whole activity.
        activity.finish();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onPause() {
    super.onPause();
    resumed = false;
    if (lastMessageDate != null) {
      // Stores the newest message date through MLHelpCenter when leaving the screen; the resumed
      // flag also stops polling.
      MLHelpCenter.setLastMessageDate(lastMessageDate);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    resumed = true;
    startPolling();
  }

  public void updateList() {
    // Forces every visible row to rebind, for example after a message's isSending flag changes.
    adapter.notifyDataSetInvalidated();
  }

  public void updateUI(MLMessage message) {
    // Adds a locally created message at the end and scrolls to it.
    messages.add(message);
    adapter.notifyDataSetChanged();
    getListView().setSelection(getListView().getCount() - 1);
  }

  class MessagesAdapter extends ArrayAdapter<MLMessage> {

    public MessagesAdapter(Context context, List<MLMessage> messages) {
      super(context, 0, messages);
    }

    @Override public int getViewTypeCount() {
      // Two view types keep recycled rows on the matching layout: 0 for the user's own messages
      // and 1 for everyone else's.
      return 2;
    }

    @Override
    public int getItemViewType(int position) {
      MLMessage message = getItem(position);
      return message.fromSelf ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      final MLMessage message = getItem(position);
      MessageViewHolder holder;
      // Rows are only inflated when nothing is recycled; the view type guarantees that a recycled
      // row has the right side's layout.
      if (convertView == null) {
        holder = new MessageViewHolder();
        View row;
        if (message.fromSelf) {
          row = getActivity().getLayoutInflater().inflate(layout("ml_hc_msg_right"), parent, false);
        } else {
          row = getActivity().getLayoutInflater().inflate(layout("ml_hc_msg_left"), parent, false);
        }
        holder.chatImage = (ImageView) find(row, "ml_ivChatBubble");
        holder.messageText = (TextView) find(row, "ml_tvChatBubble");
        holder.timeText = (TextView) find(row, "ml_tvSendTime");
        holder.progressBar = (ProgressBar) find(row, "ml_pbSendProgress");
        holder.failedIcon = (ImageView) find(row, "ml_ivSendFailed");
        row.setTag(holder);
        convertView = row;
      } else {
        holder = (MessageViewHolder) convertView.getTag();
      }

      if (message.getCreatedAt() != null) {
        // The hh pattern gives a 12-hour clock with no AM or PM marker.
        String time = DateFormat.format("yyyy/MM/dd hh:mm", message.getCreatedAt()).toString();
        holder.timeText.setText(time);
        holder.timeText.setVisibility(View.VISIBLE);
      } else {
        holder.timeText.setVisibility(View.GONE);
      }
      // Hidden by default; the binders reveal it again for unsent messages.
      holder.failedIcon.setVisibility(View.GONE);
      bindMessage(holder, message);
      return convertView;
    }

    /**
     * show message content on UI
     * @param viewholder layout item
     * @param message item chat content
     */
    private void bindMessage(MessageViewHolder viewholder, MLMessage message) {
      switch (message.getType()) {
        case MLMessage.MESSAGE_TEXT:
          bindTextMessage(viewholder, message);
          break;
        case MLMessage.MESSAGE_ATTACHMENT:
          bindImageMessage(viewholder, message);
          break;
      }
    }


    /**
     * Shows the resend button and binds a click listener that resends the message
     * @param viewholder layout item
     * @param message item chat content
     * @param cachedFile image bytes
     */
    private void bindResendListener(MessageViewHolder viewholder, final MLMessage message,
        final byte[] cachedFile) {
      // On tap, only when the network is up, the message is marked as sending and the cached
      // image, if any, is uploaded first; the message is then posted, and the flag is cleared on
      // any outcome.
      viewholder.failedIcon.setVisibility(View.VISIBLE);
      viewholder.failedIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (DeviceInfo.isNetworkAvailable(activity)) {
            // Marking the message as sending makes the next bind show the progress bar instead of
            // the resend icon.
            message.isSending = true;
            adapter.notifyDataSetInvalidated();
            if (cachedFile != null) {
              String cacheFileName = message.getLocalCachedFileName();
              final MLFile file = new MLFile(cacheFileName, cachedFile);
              MLFileManager.saveInBackground(file, new SaveCallback() {
                @Override public void done(MLException e) {
                  if (e != null) {
                    MLLog.e(logTag, e);
                    message.isSending = false;
                    adapter.notifyDataSetInvalidated();
                  } else {
                    // The uploaded file's URL becomes the attachment before the message is posted.
                    message.setAttachment(file.getUrl());
                    MLIssueManager.addMessageInBackground(message, new SaveCallback() {
                      @Override public void done(MLException e) {
                        message.isSending = false;
                        adapter.notifyDataSetInvalidated();
                        if (e != null) {
                          MLLog.e(logTag, e);
                        }
                      }
                    });
                  }
                }
              });
            } else {
              MLIssueManager.addMessageInBackground(message, new SaveCallback() {
                @Override public void done(MLException e) {
                  message.isSending = false;
                  adapter.notifyDataSetInvalidated();
                  if (e != null) {
                    MLLog.e(logTag, e);
                  } else {
                    MLLog.i(logTag, "send message successfully");
                  }
                }
              });
            }
          }
        }
      });
    }


    /**
     * set chat image View data view and set click listeners.
     * @param viewholder layout item
     * @param message item chat content
     */
    private void bindImageMessage(final MessageViewHolder viewholder, final MLMessage message) {
      viewholder.messageText.setVisibility(View.GONE);
      viewholder.chatImage.setVisibility(View.VISIBLE);
      // Placeholder, listener and pending download are reset because the row may be recycled from
      // another message.
      if (viewholder.imageRequest != null) {
        viewholder.imageRequest.cancelRequest();
      }
      viewholder.chatImage.setImageDrawable(drawable("ml_hc_icon_loadingpic"));
      viewholder.chatImage.setOnClickListener(null);
      if (message.isCached()) {
        byte[] filebytes = MLHelpCenter.readFile(message.getLocalCachedFileName());
        // A cached local file takes priority over downloading the attachment.
        Bitmap bitmap = BitmapUtils.decodeByArray(MLMessagesFragment.this.getActivity(), filebytes);
        viewholder.chatImage.setImageBitmap(bitmap);
      } else if (message.attachment != null) {
        String imageUrl = message.attachment;
        if (!imageUrl.startsWith("http")) {
          imageUrl = "http://" + imageUrl;
        }
        // The request is kept on the holder so that a later bind of this row can cancel it; zero
        // resources leave the placeholder in place on error.
        viewholder.imageRequest = imageLoader.get(imageUrl, createImageListener(message, viewholder.chatImage, 0, 0));
      }
      if (message.isSending) {
        viewholder.progressBar.setVisibility(View.VISIBLE);
      } else {
        viewholder.progressBar.setVisibility(View.GONE);
        // A message with no creation date is treated as unsent and gets the resend icon.
        if (message.getCreatedAt() == null) {
          if (message.isCached()) {
            byte[] cachedFile = MLHelpCenter.readFile(message.getLocalCachedFileName());
            bindResendListener(viewholder, message, cachedFile);
          } else {
            bindResendListener(viewholder, message, null);
          }
        } else {
          viewholder.failedIcon.setVisibility(View.GONE);
        }
        viewholder.chatImage.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The image is disabled while the host handles the tap, which blocks repeated taps
            // during the callback.
            viewholder.chatImage.setEnabled(false);
            clickChatBubbleCallback.onClickImageBubble(message);
            viewholder.chatImage.setEnabled(true);
          }
        });
      }
    }
    /**
     * Builds a Volley listener that records on the message whether a bitmap arrived; the error and
     * default images are only applied when their resource id is non-zero.
     */
    private ImageLoader.ImageListener createImageListener(final MLMessage message,
        final ImageView view, final
    int errorResId,
        final int defaultResId) {

      return new ImageLoader.ImageListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
          message.setVolleyCached(false);
          if (defaultResId != 0) {
            view.setImageResource(defaultResId);
          }
        }

        @Override
        public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
          // Volley can call this immediately with a null bitmap before the download ends, so the
          // flag is reset first and set only when a bitmap exists.
          message.setVolleyCached(false);
          if (response.getBitmap() != null) {
            message.setVolleyCached(true);
            view.setImageBitmap(response.getBitmap());
          } else if (errorResId != 0) {
            view.setImageResource(errorResId);
          }
        }
      };
    }

    /**
     * Binds text on chat bubble
     * @param viewholder layout item
     * @param message item chat content
     */
    private void bindTextMessage(final MessageViewHolder viewholder, final MLMessage message) {
      String content = message.getContent();
      if (content.startsWith("lasfaq://") && content.split("/").length > 4) {
        String[] lasfaqArray = content.split("/");
        final String faqUrl =
            lasfaqArray[0] + "/" + lasfaqArray[1] + "/" + lasfaqArray[2] + "/" + lasfaqArray[3];
        String content_name = Uri.decode(lasfaqArray[4]);
        Spanned spanned = Html.fromHtml(str("ml_hc_hint_faq") +
            "<a href='" + faqUrl + "'>" + content_name + "</a>");
        viewholder.messageText.setText(spanned);
        viewholder.messageText.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            Intent intent = new Intent();
            intent.setData(Uri.parse(faqUrl));
            // The issue language is passed on so the FAQ dialog can use it.
            intent.putExtra(EXTRA_ISSUE_LANGUAGE, issueLangCode);
            intent.setClass(activity, MLFaqDialogActivity.class);
            activity.startActivity(intent);
          }
        });
      } else {
        viewholder.messageText.setText(message.getContent());
        // A recycled row may still carry an FAQ link's listener.
        viewholder.messageText.setOnClickListener(null);
      }
      // Focus, long-click and ArrowKeyMovementMethod let the user select and copy the bubble text.
      viewholder.messageText.setFocusableInTouchMode(true);
      viewholder.messageText.setFocusable(true);
      viewholder.messageText.setClickable(true);
      viewholder.messageText.setLongClickable(true);
      viewholder.messageText.setMovementMethod(ArrowKeyMovementMethod.getInstance());
      // Sets the current text again as a spannable buffer so the FAQ link spans are kept.
      viewholder.messageText.setText(viewholder.messageText.getText(), TextView.BufferType.SPANNABLE);
      viewholder.messageText.setVisibility(View.VISIBLE);
      viewholder.chatImage.setVisibility(View.GONE);
      if (message.isSending) {
        viewholder.progressBar.setVisibility(View.VISIBLE);
      } else {
        viewholder.progressBar.setVisibility(View.GONE);
        if (message.getCreatedAt() == null) {
          bindResendListener(viewholder, message, null);
        } else {
          viewholder.failedIcon.setVisibility(View.GONE);
        }
      }
    }

    /**
     * chat item Holder.
     */
    class MessageViewHolder {
      public TextView messageText;
      public ImageView chatImage;
      public TextView timeText;
      public ProgressBar progressBar;
      public ImageView failedIcon;
      public ImageLoader.ImageContainer imageRequest;
    }
  }
}
