/*
 * Sends Eita API requests (channel lookups, joins, invites, message and view fetches, photo
 * downloads, self-profile) on behalf of one logged-in session built from a user id, session token,
 * access hash and api hash. Every request goes through getConnectionsManager, which shares one
 * ConnectionsManager per session key across all helpers in a static cache tied to a live Activity.
 * Replies reach callers either through request-specific callback objects or through deliverResult,
 * which always hands a Result to the ResultCallback on the main thread. handleFailure turns server
 * error texts into "fail" Results with numeric codes. getPeerDialogs chains into
 * fetchChannelMessages by taking the channel's top message id as the starting point.
 */
package ir.tapsell.plus;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import ir.draralix.cafeeitaa.models.Result;
import ir.draralix.cafeeitaa.server.eitaapi.ConnectionsManager;
import ir.draralix.cafeeitaa.server.eitaapi.ImageLocation;
import ir.draralix.cafeeitaa.server.eitaapi.ImageResultListener;
import ir.draralix.cafeeitaa.server.eitaapi.TLObject;
import ir.draralix.cafeeitaa.server.eitaapi.TLRPC;
import ir.draralix.cafeeitaa.server.eitaapi.utils.Tools;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class EitaApiHelper {
  /**
   * Shared by every EitaApiHelper and keyed by "userId|sessionToken|apiHash";
   * getConnectionsManager clears all of a user's older keys before adding a new one, so a user id
   * keeps one entry from that path.
   */
  public static final ConcurrentHashMap connectionsCache = new ConcurrentHashMap();
  /**
   * Bound to the main looper so that posted callbacks and runnables run on the UI thread.
   */
  public static final Handler mainHandler = new Handler(Looper.getMainLooper());
  /**
   * Stays 0 when the given string is null or not a valid long, because the constructor swallows
   * the parse exception.
   */
  public final long accessHash;
  public final String apiHash;
  public final String sessionToken;
  public final String userId;

  public EitaApiHelper(String userId, String sessionToken, String accessHash, String apiHash) {
    this.userId = userId;
    this.sessionToken = sessionToken;
    // The default of 0 is what fetchSelfUser sends as access_hash when parsing below fails.
    long parsedAccessHash = 0L;
    try {
      parsedAccessHash = Long.parseLong(accessHash);
    } catch (Exception exception) {}

    this.accessHash = parsedAccessHash;
    this.apiHash = apiHash;
  }

  /**
   * Returns a manager reused while its Activity is alive, or while the caller has no live Activity
   * either. A null or empty token skips the cache and builds a fresh manager each call. Otherwise
   * a lock-free lookup is tried first, then a locked recheck, and only then a new manager replaces
   * the user's old entries. Example: cached manager on a destroyed Activity, caller passing a live
   * one, gives a new manager bound to the live Activity.
   */
  public final ConnectionsManager getConnectionsManager(Activity activity) {
    if (this.sessionToken != null && !this.sessionToken.isEmpty()) {
      String key = this.userId + "|" + this.sessionToken + "|" + this.apiHash;
      boolean retiredContext;
      // A null, finishing or destroyed caller Activity counts as retired; such a caller gains
      // nothing from a new manager, so it may reuse a stale one.
      if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
        retiredContext = true;
      } else {
        retiredContext = false;
      }

      // Fast path without the lock; a hit is returned only under the same live/retired rule
      // applied again under the lock below.
      ConnectionsManager cached = (ConnectionsManager)connectionsCache.get(key);
      if (cached != null) {
        Activity cachedActivity = cached.getContext();
        // A cached manager whose own Activity is gone is reused only when the caller's Activity is
        // gone too; a live caller falls through to build a replacement.
        if (cachedActivity == null || cachedActivity.isFinishing() || cachedActivity.isDestroyed()) {
          if (retiredContext) {
            return cached;
          }
        } else {
          return cached;
        }
      }

      // The lookup is repeated under the lock because another thread may have stored or replaced
      // the manager after the unlocked read.
      synchronized(connectionsCache) {
        cached = (ConnectionsManager)connectionsCache.get(key);
        boolean cachedRetired;
        if (cached == null) {
          cachedRetired = false;
        } else {
          Activity cachedActivity = cached.getContext();
          boolean retired;
          if (cachedActivity != null && !cachedActivity.isFinishing() && !cachedActivity.isDestroyed()) {
            retired = false;
          } else {
            retired = true;
          }

          cachedRetired = retired;
        }

        // A cached manager is kept while its activity is alive, or when the caller has no live activity either
        if (cached != null && (!cachedRetired || retiredContext)) {
          return cached;
        }

        // The trailing "|" keeps user "42" from matching keys of user "420"; every key for "42",
        // including ones with an older token or api hash, is removed.
        String prefix = this.userId + "|";
        Iterator iterator = connectionsCache.keySet().iterator();

        while(iterator.hasNext()) {
          if (((String)iterator.next()).startsWith(prefix)) {
            iterator.remove();
          }
        }

        // Created and stored while still holding the lock, so concurrent callers with the same key
        // get this one instance.
        ConnectionsManager manager = new ConnectionsManager(this.sessionToken, this.apiHash, this.userId, activity);
        connectionsCache.put(key, manager);
        return manager;
      }
    } else {
      // Without a token there is no cache key, so the manager is neither stored nor reused.
      return new ConnectionsManager(this.sessionToken, this.apiHash, this.userId, activity);
    }
  }

  /**
   * Does nothing for a null callback. On the main thread the result is delivered at once; from any
   * other thread it is posted to mainHandler and delivered later.
   */
  public static void deliverResult(ResultCallback callback, Result result) {
    if (callback != null) {
      ResultRunnable task = new ResultRunnable(callback, result, (byte)18);
      if (Looper.myLooper() == Looper.getMainLooper()) {
        task.run();
      } else {
        mainHandler.post(task);
      }

    }
  }

  /**
   * Maps an error text to a "fail" Result with a fixed code and message, in this order: exact
   * matches first, then any text containing FLOOD_WAIT, then a generic fallback. A null text is
   * treated as empty, which reaches the fallback. INVALID_LOGIN and PHONE_NUMBER_BANNED both yield
   * code 503.
   */
  public static void handleFailure(int errorCode, String errorText, ResultCallback callback) {
    if (errorText == null) {
      errorText = "";
    }

    if (errorText.equals("INVALID_LOGIN")) {
      CommonUtils.sendResult("fail", "re_login", 503, callback);
      return;
    }
    if (errorText.equals("UPDATES_TOKEN")) {
      CommonUtils.sendResult("fail", "retry", 506, callback);
      return;
    }
    if (errorText.equals("PHONE_NUMBER_INVALID")) {
      CommonUtils.sendResult("fail",
          "\u0634\u0645\u0627\u0631\u0647 \u0647\u0645\u0631\u0627\u0647 \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u0627\u0634\u062a\u0628\u0627\u0647 \u0627\u0633\u062a. \u0644\u0637\u0641\u0627 \u0645\u062c\u062f\u062f\u0627 \u0634\u0645\u0627\u0631\u0647 \u0647\u0645\u0631\u0627\u0647 \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f",
          507, callback);
      return;
    }
    if (errorText.equals("PHONE_PASSWORD_FLOOD")) {
      CommonUtils.sendResult("fail",
          "\u0628\u06cc\u0634 \u0627\u0632 \u062d\u062f \u0645\u062c\u0627\u0632 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0631\u062f\u06cc\u062f\u060c \u0644\u0637\u0641\u0627\u064b \u0628\u0639\u062f\u0627\u064b \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f",
          508, callback);
      return;
    }
    if (errorText.equals("PHONE_NUMBER_FLOOD")) {
      CommonUtils.sendResult("fail",
          "\u0645\u062a\u0623\u0633\u0641\u0627\u0646\u0647 \u0634\u0645\u0627 \u0627\u062e\u06cc\u0631\u0627\u064b \u062f\u0641\u0639\u0627\u062a \u0632\u06cc\u0627\u062f\u06cc \u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc \u062e\u0648\u062f \u0631\u0627 \u062d\u0630\u0641 \u0648 \u0645\u062c\u062f\u062f\u0627\u064b \u0627\u06cc\u062c\u0627\u062f \u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f. \u0644\u0637\u0641\u0627\u064b \u0686\u0646\u062f \u0631\u0648\u0632 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f \u062a\u0627 \u0628\u062a\u0648\u0627\u0646\u06cc\u062f \u0645\u062c\u062f\u062f\u0627\u064b \u062b\u0628\u062a \u0646\u0627\u0645 \u06a9\u0646\u06cc\u062f.",
          509, callback);
      return;
    }
    if (errorText.equals("PHONE_NUMBER_BANNED")) {
      CommonUtils.sendResult("fail",
          "\u0645\u062a\u0627\u0633\u0641\u0627\u0646\u0647 \u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc \u0634\u0645\u0627 \u062a\u0648\u0633\u0637 \u0627\u06cc\u062a\u0627 \u0645\u0633\u062f\u0648\u062f \u0634\u062f\u0647 \u0627\u0633\u062a. \u0628\u0627 \u0634\u0645\u0627\u0631\u0647 \u062f\u06cc\u06af\u0631\u06cc \u0648\u0627\u0631\u062f \u0634\u0648\u06cc\u062f",
          503, callback);
      return;
    }
    // PHONE_CODE_EMPTY and PHONE_CODE_INVALID skip this whole block and end at the final send with
    // code 510.
    if (!errorText.equals("PHONE_CODE_EMPTY") && !errorText.equals("PHONE_CODE_INVALID")) {
      if (errorText.equals("PHONE_CODE_EXPIRED")) {
        CommonUtils.sendResult("fail",
            "\u06a9\u062f \u0645\u0646\u0642\u0636\u06cc \u0634\u062f\u0647 \u0627\u0633\u062a\u060c \u0644\u0637\u0641\u0627\u064b \u0627\u0632 \u0646\u0648 \u0634\u0631\u0648\u0639 \u06a9\u0646\u06cc\u062f.",
            511, callback);
        return;
      }
      if (errorText.equals("PASSWORD_HASH_INVALID")) {
        CommonUtils.sendResult("fail",
            "\u067e\u0633\u0648\u0631\u062f \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u0627\u0634\u062a\u0628\u0627\u0647 \u0627\u0633\u062a. \u062f\u0642\u062a \u06a9\u0646\u06cc\u062f \u06a9\u0647 \u0628\u0627\u06cc\u062f \u0631\u0645\u0632 \u0648\u0631\u0648\u062f \u062f\u0648 \u0645\u0631\u062d\u0644\u0647 \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f",
            512, callback);
        return;
      }
      if (errorText.equals("USERNAME_NOT_OCCUPIED")) {
        CommonUtils.sendResult("fail",
            "\u0647\u06cc\u0686 \u06a9\u0627\u0646\u0627\u0644\u06cc \u0628\u0627 \u0627\u06cc\u0646 \u0639\u0646\u0648\u0627\u0646 \u06cc\u0627\u0641\u062a \u0646\u0634\u062f",
            513, callback);
        return;
      }
      if (errorText.equals("FIRSTNAME_INVALID")) {
        CommonUtils.sendResult("fail",
            "\u0627\u06cc\u0646 \u0646\u0627\u0645 \u0645\u062c\u0627\u0632 \u0646\u06cc\u0633\u062a\u060c \u0644\u0637\u0641\u0627\u064b \u0646\u0627\u0645 \u062f\u06cc\u06af\u0631\u06cc \u0631\u0627 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f.",
            514, callback);
        return;
      }
      if (errorText.equals("LASTNAME_INVALID")) {
        CommonUtils.sendResult("fail",
            "\u0645\u062a\u0623\u0633\u0641\u0627\u0646\u0647 \u0627\u06cc\u0646 \u0646\u0627\u0645 \u062e\u0627\u0646\u0648\u0627\u062f\u06af\u06cc \u0642\u0627\u0628\u0644 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0646\u06cc\u0633\u062a.",
            515, callback);
        return;
      }
      if (errorText.equals("INVITE_HASH_INVALID")) {
        CommonUtils.sendResult("fail",
            "\u0645\u062a\u0623\u0633\u0641\u0627\u0646\u0647 \u06a9\u0627\u0646\u0627\u0644 \u06cc\u0627 \u06af\u0631\u0648\u0647\u06cc \u0628\u0627 \u0627\u06cc\u0646 \u0644\u06cc\u0646\u06a9 \u06cc\u0627\u0641\u062a \u0646\u0634\u062f.\n\u0627\u0628\u062a\u062f\u0627 \u0644\u06cc\u0646\u06a9 \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u0648 \u0645\u062c\u062f\u062f\u0627 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u062e\u0648\u062f \u0631\u0627 \u0627\u0631\u0633\u0627\u0644 \u0646\u0645\u0627\u06cc\u06cc\u062f.",
            516, callback);
        return;
      }
      if (errorText.equals("CHANNELS_TOO_MUCH")) {
        CommonUtils.sendResult("fail",
            "\u0645\u062a\u0623\u0633\u0641\u0627\u0646\u0647 \u0634\u0645\u0627 \u0639\u0636\u0648 \u06af\u0631\u0648\u0647\u200c\u0647\u0627 \u0648 \u06a9\u0627\u0646\u0627\u0644\u200c\u0647\u0627\u06cc \u0632\u06cc\u0627\u062f\u06cc \u0647\u0633\u062a\u06cc\u062f. \u0627\u06cc\u0646 \u0645\u062d\u062f\u0648\u062f\u06cc\u062a \u0645\u0631\u0628\u0648\u0637 \u0628\u0647 \u062e\u0648\u062f \u0627\u06cc\u062a\u0627\u0633\u062a. \u0644\u0637\u0641\u0627 \u0628\u0627 \u0634\u0645\u0627\u0631\u0647 \u062f\u06cc\u06af\u0631\u06cc \u0627\u0642\u062f\u0627\u0645 \u0628\u0647 \u062f\u0631\u06cc\u0627\u0641\u062a \u0633\u06a9\u0647 \u06a9\u0646\u06cc\u062f.",
            517, callback);
        return;
      }
      // The bare text is matched exactly here with code 518; texts that only contain FLOOD_WAIT go
      // to the branch below with code 504.
      if (errorText.equals("FLOOD_WAIT")) {
        CommonUtils.sendResult("fail",
            "\u0628\u06cc\u0634 \u0627\u0632 \u062d\u062f \u0645\u062c\u0627\u0632 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0631\u062f\u06cc\u062f\u060c \u0644\u0637\u0641\u0627\u064b \u0628\u0639\u062f\u0627\u064b \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.",
            518, callback);
        return;
      }
      if (errorText.contains("FLOOD_WAIT")) {
        // The wait time in seconds is embedded in the error text
        int waitSeconds;
        try {
          // Takes the first run of digits, so "FLOOD_WAIT_150" gives 150. No digits, or a run too
          // long for an int, falls back to 60.
          Matcher matcher = Pattern.compile("[0-9]+").matcher(errorText);
          if (matcher.find()) {
            waitSeconds = Integer.parseInt(matcher.group());
          } else {
            waitSeconds = 60;
          }
        } catch (Exception exception) {
          waitSeconds = 60;
        }

        // Whole minutes from integer division: 150 seconds reads as "2" minutes and 60 as "1"; 45
        // stays in seconds through the else branch.
        if (waitSeconds >= 60) {
          String minutes = String.valueOf(waitSeconds / 60);
          deliverResult(callback, new Result("fail",
              CommonUtils.concat("\u0644\u0637\u0641\u0627 ", minutes,
                  " \u062f\u0642\u06cc\u0642\u0647 \u062f\u06cc\u06af\u0631 \u0645\u062c\u062f\u062f\u0627 \u062a\u0644\u0627\u0634 \u0646\u0645\u0627\u06cc\u06cc\u062f."),
              504));
        } else {
          deliverResult(callback, new Result("fail",
              StringConcat.concatNumber(waitSeconds, "\u0644\u0637\u0641\u0627 ",
                  " \u062b\u0627\u0646\u06cc\u0647 \u062f\u06cc\u06af\u0631 \u0645\u062c\u062f\u062f\u0627 \u062a\u0644\u0627\u0634 \u0646\u0645\u0627\u06cc\u06cc\u062f."),
              504));
        }
        return;
      }
      // Any text not matched above is passed on verbatim with code 500; only an error code of
      // -1000 replaces it with a fixed message and code 505.
      if (errorCode != -1000) {
        CommonUtils.sendResult("fail", errorText, 500, callback);
        return;
      }
      CommonUtils.sendResult("fail",
          "\u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631 \u0627\u06cc\u062a\u0627 \u0628\u0627 \u062e\u0637\u0627 \u0645\u0648\u0627\u062c\u0647 \u0634\u062f\u0647 \u0627\u0633\u062a \u0644\u0637\u0641\u0627 \u0645\u062c\u062f\u062f\u0627 \u062a\u0644\u0627\u0634 \u0646\u0645\u0627\u06cc\u06cc\u062f",
          505, callback);
      return;
    }
    CommonUtils.sendResult("fail",
        "\u06a9\u062f \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a\u060c \u0644\u0637\u0641\u0627\u064b \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.",
        510, callback);
  }

  /**
   * Casts the response to TL_auth_sentCode, so any other response type throws ClassCastException.
   * It builds JSON with phone_code_hash, nextType, type, length or pattern, and timeout, and
   * delivers it with code 200. Type numbers are 1 app, 2 SMS, 3 flash call, 4 call.
   */
  public static void handleSentCode(TLObject response, ResultCallback callback) {
    Integer typeSms = 2;
    Integer typeFlashCall = 3;
    Integer typeCall = 4;
    JsonBuilder json = new JsonBuilder();
    TLRPC.auth_SentCode sentCode = (TLRPC.TL_auth_sentCode) response;
    json.putString("phone_code_hash", sentCode.phone_code_hash);
    TLRPC.auth_CodeType nextType = sentCode.next_type;
    if (nextType instanceof TLRPC.TL_auth_codeTypeCall) {
      json.putNumber("nextType", typeCall);
    } else if (nextType instanceof TLRPC.TL_auth_codeTypeFlashCall) {
      json.putNumber("nextType", typeFlashCall);
    } else if (nextType instanceof TLRPC.TL_auth_codeTypeSms) {
      json.putNumber("nextType", typeSms);
    }

    // Set before the timeout step; the later chain only overwrites type for call, flash-call or
    // SMS kinds, so an app code keeps type 1.
    if (sentCode.type instanceof TLRPC.TL_auth_sentCodeTypeApp) {
      json.putNumber("type", 1);
      json.putNumber("length", sentCode.type.length);
    }

    int timeout = sentCode.timeout;
    // A timeout of 0 becomes 60 both in the JSON and on the response object itself.
    if (timeout == 0) {
      timeout = 60;
      sentCode.timeout = 60;
    }

    json.putNumber("timeout", timeout);
    TLRPC.auth_SentCodeType type = sentCode.type;
    if (type instanceof TLRPC.TL_auth_sentCodeTypeCall) {
      json.putNumber("type", typeCall);
      json.putNumber("length", sentCode.type.length);
    } else if (type instanceof TLRPC.TL_auth_sentCodeTypeFlashCall) {
      json.putNumber("type", typeFlashCall);
      json.putString("pattern", sentCode.type.pattern);
    } else if (type instanceof TLRPC.TL_auth_sentCodeTypeSms) {
      json.putNumber("type", typeSms);
      json.putNumber("length", sentCode.type.length);
    }

    // The JsonBuilder is serialized with Gson into the Result body.
    deliverResult(callback, new Result("ok", new com.google.gson.Gson().toJson(json), 200));
  }

  /**
   * Always posts, even when already on the main thread, unlike deliverResult, so the runnable
   * never runs inside the caller's stack.
   */
  public static void runOnMainThread(Runnable runnable) {
    ErrorRetryListener task = new ErrorRetryListener(runnable, (byte)13);
    mainHandler.post(task);
  }

  /**
   * Requests one batch of message ids counting down from lastId. The batch size is the posts still
   * missing plus 15 spare, clamped to 1..100. Example: limit 20 with lastList empty gives 35 ids,
   * lastId down to lastId-34. The countdown stops at id 1, and lastId <= 0 sends an empty list.
   * MessagesRequestCallback is handed the ids, the collected list, limit and offsetId.
   */
  public final void fetchChannelMessages(Activity activity, String channelId, String channelHash, int limit, int lastId, ArrayList lastList, int offsetId, MessagesListener messagesListener) {
    TLRPC.TL_channels_getMessages req = new TLRPC.TL_channels_getMessages();
    req.channel = new TLRPC.TL_inputChannel();
    // A non-numeric channel id or hash throws NumberFormatException here, before any request is
    // sent.
    req.channel.channel_id = Long.parseLong(channelId);
    req.channel.access_hash = Long.parseLong(channelHash);
    int messagesLimit = Math.min(100, Math.max(1, limit - lastList.size() + 15));
    ArrayList idList = new ArrayList();

    for(int i = lastId; i > 0 && idList.size() < messagesLimit; --i) {
      idList.add(i);
    }

    req.id = idList;
    this.getConnectionsManager(activity).sendRequest(req, new MessagesRequestCallback(this, lastList, limit, idList, offsetId, activity, channelId, channelHash, messagesListener));
  }

  public final void fetchFullChannel(Activity activity, String channelID, String channelHash, ResultCallback callback) {
    TLRPC.TL_channels_getFullChannel fullChannelRequest = new TLRPC.TL_channels_getFullChannel();
    TLRPC.TL_inputChannel inputChannel = new TLRPC.TL_inputChannel();
    inputChannel.channel_id = Long.parseLong(channelID);
    inputChannel.access_hash = Long.parseLong(channelHash);
    fullChannelRequest.channel = inputChannel;
    // The reply is handled by ChannelRequestCallback, which gets this helper and the caller's
    // callback.
    this.getConnectionsManager(activity).sendRequest(fullChannelRequest, new ChannelRequestCallback(this, callback, (byte)1));
  }

  /**
   * Asks for view counts of the given message ids in a channel peer, with flags 0 and increment
   * false; the list is passed to the request as given.
   */
  public final void fetchMessageViews(Activity activity, String channelID, String channelHash, ArrayList messageIds, ResultCallback callback) {
    TLRPC.TL_messages_getMessagesViews viewsRequest = new TLRPC.TL_messages_getMessagesViews();
    viewsRequest.id = messageIds;
    viewsRequest.peer = new TLRPC.TL_inputPeerChannel();
    viewsRequest.peer.channel_id = Long.parseLong(channelID);
    viewsRequest.peer.access_hash = Long.parseLong(channelHash);
    viewsRequest.flags = 0;
    viewsRequest.increment = false;
    this.getConnectionsManager(activity).sendRequest(viewsRequest, new ChannelRequestCallback(this, callback, (byte)0));
  }

  /**
   * A null photo or size fails at once through the listener without any network call. Otherwise it
   * copies the location fields from ImageLocation into a photo file location and asks for offset 0
   * with an Integer.MAX_VALUE limit, so the whole file is requested in one call.
   */
  public final void fetchPhoto(Activity activity, TLRPC.Photo photo, TLRPC.PhotoSize photoSize, ImageResultListener imageResultListener) {
    if (photo != null && photoSize != null) {
      ImageLocation imageLocation = ImageLocation.getForObject(photoSize, photo);
      TLRPC.InputFileLocation inputFileLocation = new TLRPC.TL_inputPhotoFileLocation();
      inputFileLocation.id = imageLocation.photoId;
      inputFileLocation.volume_id = imageLocation.location.volume_id;
      inputFileLocation.local_id = imageLocation.location.local_id;
      inputFileLocation.access_hash = imageLocation.access_hash;
      inputFileLocation.file_reference = imageLocation.file_reference;
      inputFileLocation.thumb_size = imageLocation.thumbSize;
      TLRPC.TL_upload_getFile getFileRequest = new TLRPC.TL_upload_getFile();
      getFileRequest.location = inputFileLocation;
      getFileRequest.offset = 0;
      getFileRequest.limit = Integer.MAX_VALUE;
      getFileRequest.cdn_supported = true;
      this.getConnectionsManager(activity).sendRequest(getFileRequest, new ImageResponseHandler(imageResultListener, (byte)1));
    } else {
      imageResultListener.onFailImageReceived("Is not photoPeer");
    }

  }

  /**
   * Needs an ImageLocation with a photoPeer; otherwise it fails at once through the listener. big
   * is true only when photoPeerType is 0.
   */
  public final void fetchPhotoPeer(Activity activity, ImageLocation imageLocation, ImageResultListener imageResultListener) {
    if (imageLocation != null && imageLocation.photoPeer != null) {
      TLRPC.TL_inputPeerPhotoFileLocation inputLocation = new TLRPC.TL_inputPeerPhotoFileLocation();
      inputLocation.id = imageLocation.location.volume_id;
      inputLocation.volume_id = imageLocation.location.volume_id;
      inputLocation.local_id = imageLocation.location.local_id;
      inputLocation.photo_id = imageLocation.photoId;
      inputLocation.big = imageLocation.photoPeerType == 0;
      inputLocation.peer = imageLocation.photoPeer;
      TLRPC.TL_upload_getFile getFileRequest = new TLRPC.TL_upload_getFile();
      getFileRequest.location = inputLocation;
      getFileRequest.offset = 0;
      getFileRequest.limit = Integer.MAX_VALUE;
      this.getConnectionsManager(activity).sendRequest(getFileRequest, new ImageResponseHandler(imageResultListener, (byte)0));
    } else {
      imageResultListener.onFailImageReceived("Is not photoPeer");
    }

  }

  /**
   * userId must parse as a long or NumberFormatException is thrown; accessHash is 0 if the
   * constructor could not parse it.
   */
  public final void fetchSelfUser(Activity activity, ResultCallback callback) {
    TLRPC.TL_inputUserSelf inputUser = new TLRPC.TL_inputUserSelf();
    inputUser.access_hash = this.accessHash;
    inputUser.user_id = Long.parseLong(this.userId);
    TLRPC.TL_users_getFullUser getFullUserRequest = new TLRPC.TL_users_getFullUser();
    getFullUserRequest.id = inputUser;
    this.getConnectionsManager(activity).sendRequest(getFullUserRequest, new UserRequestCallback(this, callback, (byte)0));
  }

  /**
   * The hash is sent as given, without cleaning.
   */
  public final void importChatInvite(Activity activity, String hash, ResultCallback callback) {
    TLRPC.TL_messages_importChatInvite importChatInviteRequest = new TLRPC.TL_messages_importChatInvite();
    importChatInviteRequest.hash = hash;
    this.getConnectionsManager(activity).sendRequest(importChatInviteRequest, new UserRequestCallback(this, callback, (byte)2));
  }

  public final void joinChannel(Activity activity, String channelID, String channelHash, ResultCallback callback) {
    TLRPC.TL_channels_joinChannel joinRequest = new TLRPC.TL_channels_joinChannel();
    TLRPC.TL_inputChannel inputChannel = new TLRPC.TL_inputChannel();
    inputChannel.channel_id = Long.parseLong(channelID);
    inputChannel.access_hash = Long.parseLong(channelHash);
    joinRequest.channel = inputChannel;
    // The same handler class as fetchSelfUser and importChatInvite, told apart only by the byte
    // tag.
    this.getConnectionsManager(activity).sendRequest(joinRequest, new UserRequestCallback(this, callback, (byte)1));
  }

  /**
   * A link Tools classes as private is sent as a checkChatInvite with its cleaned hash; any other
   * link is reduced to a username and resolved. Each path gets its own tag on
   * ChannelRequestCallback.
   */
  public final void resolveChannelLink(Activity activity, String publicLink, ResultCallback callback) {
    if (Tools.isPrivateChannel(publicLink)) {
      String hash = Tools.getCleanEitaPrivateLink(publicLink);
      TLRPC.TL_messages_checkChatInvite checkChatInviteRequest = new TLRPC.TL_messages_checkChatInvite();
      checkChatInviteRequest.hash = hash;
      this.getConnectionsManager(activity).sendRequest(checkChatInviteRequest, new ChannelRequestCallback(this, callback, (byte)2));
    } else {
      String username = Tools.getCleanEitaUsername(publicLink);
      TLRPC.TL_contacts_resolveUsername resolveUsernameRequest = new TLRPC.TL_contacts_resolveUsername();
      resolveUsernameRequest.username = username;
      this.getConnectionsManager(activity).sendRequest(resolveUsernameRequest, new ChannelRequestCallback(this, callback, (byte)3));
    }

  }

  /**
   * Asks for the channel's newest post id, then collects postCount posts counting down from it
   * through fetchChannelMessages. Delivers a messages_Messages, newest first.
   */
  public final void getPeerDialogs(Activity activity, String channelId, String channelHash, int postCount, ResultCallback callback) {
    TLRPC.TL_inputDialogPeer dialogPeer = new TLRPC.TL_inputDialogPeer();
    dialogPeer.peer = new TLRPC.TL_inputPeerChannel();
    dialogPeer.peer.channel_id = Long.parseLong(channelId);
    dialogPeer.peer.access_hash = Long.parseLong(channelHash);
    TLRPC.TL_messages_getPeerDialogs req = new TLRPC.TL_messages_getPeerDialogs();
    req.peers.add(dialogPeer);
    this.getConnectionsManager(activity).sendRequest(req, (response, error) -> {
      // Server errors go through handleFailure, so the caller sees the same codes as other
      // requests.
      if (error != null) {
        handleFailure(error.code, error.text, callback);
      } else if (response instanceof TLRPC.TL_messages_peerDialogs && !((TLRPC.TL_messages_peerDialogs) response).dialogs.isEmpty()) {
        // The first dialog's top message id is where the countdown in fetchChannelMessages begins.
        int topMessage = ((TLRPC.TL_messages_peerDialogs) response).dialogs.get(0).top_message;
        // Starts with an empty list and offset 0; the callback's onResult is passed as the
        // MessagesListener.
        fetchChannelMessages(activity, channelId, channelHash, postCount, topMessage, new ArrayList(), 0, callback::onResult);
      } else {
        deliverResult(callback, new Result("fail", "server_connection", 505));
      }
    });
  }
}
