/*
 * Runnable that carries up to three untyped arguments and a kind, and on run casts them and
 * performs the one action that kind selects. This lets many unrelated callbacks be posted to
 * executors and handlers as one class: ad-network errors and shows, media playback events,
 * fragment transitions, future chaining and app screen actions. The caller must put arguments
 * whose runtime types match the casts in the chosen case, or run throws ClassCastException. Any
 * kind that has no case of its own falls to the default case, which shows an ad through a runner.
 */
package ir.tapsell.plus;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.FragmentTransitionImpl;
import androidx.fragment.app.SpecialEffectsController;
import androidx.media3.common.Format;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.source.ads.ServerSideAdInsertionMediaSource;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.bumptech.glide.Glide;
import com.google.common.collect.ImmutableMap;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessagingService;

import ir.draralix.cafeeitaa.MainActivity;
import ir.draralix.cafeeitaa.activities.AccountJoinActivity;
import ir.draralix.cafeeitaa.adapters.OrderAdapter;
import ir.draralix.cafeeitaa.fragments.GetCoinPage;
import ir.draralix.cafeeitaa.models.CheckOrder;
import ir.draralix.cafeeitaa.models.Orders;
import ir.draralix.cafeeitaa.models.Result;
import ir.draralix.cafeeitaa.server.eitaapi.ConnectionsManager;
import ir.draralix.cafeeitaa.server.eitaapi.NativeByteBuffer;
import ir.draralix.cafeeitaa.server.eitaapi.RPCRequest;
import ir.tapsell.plus.adNetworks.tapsell.TapsellBannerState;
import ir.tapsell.plus.adNetworks.tapsell.TapsellStandardBanner;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.SdkConfigurationModel;
import ir.tapsell.plus.model.ZoneModel;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.request.StandardBannerAdRequestParameters;
import ir.tapsell.plus.model.show.AdNetworkShowParams;
import ir.tapsell.plus.model.show.AdNetworkStandardShowParams;
import ir.tapsell.plus.network.NetworkHelper;
import ir.tapsell.sdk.bannerads.TapsellBannerView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.MediaType;
import okhttp3.Request;

public final class DeferredTask implements Runnable {

    /**
     * Field names do not follow constructor position. Each constructor maps its parameters onto
     * these fields in its own order, so check the matching constructor before adding a new call
     * site.
     */
    public final Object secondArg;
    /**
     * Fixed at construction and read only by run's switch.
     */
    public final byte kind;
    public final Object firstArg;
    public final Object thirdArg;

    /**
     * Parameters arrive in the order second, first, third.
     */
    public DeferredTask(Object secondArg, Object firstArg, Object thirdArg, byte kind) {
        this.kind = kind;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
    }

    /**
     * The leading parameter is ignored; the others are stored as named.
     */
    public DeferredTask(Object notUsed, Object secondArg, Object firstArg, Object thirdArg, byte kind) {
        this.kind = kind;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
    }

    /**
     * Order here is first, third, then second typed as String.
     */
    public DeferredTask(Object firstArg, Object thirdArg, String secondArg, byte kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.secondArg = secondArg;
    }

    /**
     * Ignored leading argument, then first, second (a String) and third.
     */
    public DeferredTask(Object notUsed, Object firstArg, String secondArg, Object thirdArg, byte kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    /**
     * Always produces kind 14, which sends an order update from the coin page with the two
     * strings.
     */
    public DeferredTask(GetCoinPage firstArg, String secondArg, String thirdArg) {
        kind = (byte)14;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    /**
     * Kind 3: loads the next interstitial with the stored SDK, request parameters and load
     * listener.
     */
    private void loadAppLovinAd() {
        AppLovinInterstitialAdapter.loadNextAd(
                ((AppLovinSdk) secondArg),
                ((GeneralAdRequestParams) firstArg),
                ((AppLovinAdLoadListener) thirdArg)
        );
    }

    /**
     * Kind 4: shows a banner of the stored size with the given request parameters.
     */
    private void showAppLovinBanner() {
        AppLovinBannerAdapter.showBanner(
                ((AppLovinSdk) secondArg),
                ((AppLovinAdSize) firstArg),
                ((StandardBannerAdRequestParameters) thirdArg)
        );
    }

    // The libraries' own lambdas that kinds 7, 9, 10, 11, 16, 18, 20, 21 and 22 are (private to the
    // libraries), done through their public members.

    /** media3 audio: the listener hears of the new input format on the dispatcher's thread. */
    private static void audioInputFormatChanged(AudioRendererEventListener.EventDispatcher dispatcher, Format format, DecoderReuseEvaluation evaluation) {
        dispatcher.inputFormatChanged(format, evaluation);
    }

    /** media3 video: the listener hears of the new input format on the dispatcher's thread. */
    private static void videoInputFormatChanged(VideoRendererEventListener.EventDispatcher dispatcher, Format format, DecoderReuseEvaluation evaluation) {
        dispatcher.inputFormatChanged(format, evaluation);
    }

    /** androidx.fragment: an operation still awaiting its container changes gets its final state. */
    private static void applyContainerChanges(ArrayList awaiting, SpecialEffectsController.Operation operation, DefaultSpecialEffectsController controller) {
        // The contains check makes a second call for the same operation a no-op, so the final
        // state is applied to the fragment's view at most once.
        if (awaiting.contains(operation)) {
            awaiting.remove(operation);
            operation.getFinalState().applyState(operation.getFragment().getView());
        }
    }

    /** androidx.fragment: the epicenter takes the view's bounds on screen (a protected member). */
    private static void boundsOnScreen(FragmentTransitionImpl impl, View view, Rect epicenter) {
        try {
            // Looked up on each call. A missing method or a failed invoke is rethrown as
            // IllegalStateException wrapping the cause, because run cannot throw checked
            // exceptions.
            Method getBoundsOnScreen = FragmentTransitionImpl.class.getDeclaredMethod("getBoundsOnScreen", View.class, Rect.class);
            getBoundsOnScreen.setAccessible(true);
            getBoundsOnScreen.invoke(impl, view, epicenter);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** media3 DRM: the listener hears of the session manager's error. */
    private static void drmSessionManagerError(DrmSessionEventListener.EventDispatcher dispatcher, DrmSessionEventListener listener, Exception error) {
        listener.onDrmSessionManagerError(dispatcher.windowIndex, dispatcher.mediaPeriodId, error);
    }

    /** media3 source: the listener hears of the downstream format change. */
    private static void downstreamFormatChanged(MediaSourceEventListener.EventDispatcher dispatcher, MediaSourceEventListener listener, MediaLoadData mediaLoadData) {
        listener.onDownstreamFormatChanged(dispatcher.windowIndex, dispatcher.mediaPeriodId, mediaLoadData);
    }

    /** media3 ads: the source takes the new ad playback states (on its playback thread). */
    private static void setAdPlaybackStates(ServerSideAdInsertionMediaSource source, ImmutableMap adPlaybackStates, Timeline contentTimeline) {
        source.setAdPlaybackStates(adPlaybackStates, contentTimeline);
    }

    /**
     * media3's asynchronous transform: once the input is done, the output follows the future the
     * function makes of its value, or fails or is cancelled as the input did.
     */
    private static void transformDone(ListenableFuture input, SettableFuture output, AsyncFunction function) {
        Object value;
        try {
            // getDone requires input to be finished already. If it is not, its
            // IllegalStateException lands in the RuntimeException branch and fails output.
            value = Futures.getDone(input);
        } catch (CancellationException e) {
            output.cancel(false);
            return;
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            // Unwrapped so output fails with the input's own cause, falling back to the wrapper
            // when no cause is set.
            output.setException(cause == null ? e : cause);
            return;
        } catch (RuntimeException | Error e) {
            output.setException(e);
            return;
        }
        try {
            // Anything thrown by apply or by setFuture fails output instead of escaping run.
            output.setFuture(function.apply(value));
        } catch (Throwable e) {
            output.setException(e);
        }
    }

    /** media3: unless the output was cancelled, runs the runnable and completes the output with value. */
    private static void runAndSet(SettableFuture output, Runnable runnable, Object value) {
        // Checked first, so cancelling the output also skips the runnable's side effect.
        if (output.isCancelled()) {
            return;
        }
        try {
            runnable.run();
            // Set only after the runnable returns, so a throw fails the output instead of
            // completing it with value.
            output.set(value);
        } catch (Throwable e) {
            output.setException(e);
        }
    }

    @Override
    public void run() {
        // t is this object. Some cases read the fields through t and others read them directly,
        // with the same result.
        final DeferredTask t = this;
        switch (kind) {
            // Kind 0 initializes the ad SDK: it stores the app id, either fetches the remote
            // configuration or applies the one already available, creates the SDK singleton, marks
            // the manager initialized and posts a notification for the init listener.
            case 0: {
                    final String secretKey = (String) t.secondArg;
                    final Context context = (Context) t.firstArg;
                    final TapsellPlusInitListener tapsellPlusInitListener = (TapsellPlusInitListener) t.thirdArg;
                    // The id is stored in memory, and in preferences unless it is null, so the
                    // fallback below can restore a stored id.
                    AppInfoManager.getInstance().appId = secretKey;
                    if (secretKey != null) {
                        PreferencesManager.getInstance().putString("PREF_APP_ID", secretKey);
                    }

                    // A null configuration means none is available yet, so it is requested over
                    // the network and handled by SdkConfigCallback. Otherwise its debounce time is
                    // applied right away.
                    final SdkConfigurationModel sdkConfigModel = SdkConfigHelper.getSdkConfiguration();
                    if (sdkConfigModel == null) {
                        AppInfoManager appInfoManager = AppInfoManager.getInstance();
                        String appId = appInfoManager.appId;
                        // Falls back to the stored preference when the in-memory id is null, which
                        // happens when this call's secretKey was null.
                        if (appId == null) {
                            appId = PreferencesManager.getInstance().getString("PREF_APP_ID");
                            appInfoManager.appId = appId;
                        }
                        TapsellPlusManager.SdkConfigCallback sdkConfigCallback = new TapsellPlusManager.SdkConfigCallback();
                        MediaType mediaType = NetworkHelper.MEDIA_TYPE;
                        AdLogger.log(Log.INFO, AdLogger.getTag("WebServices"), "getSdkConfigurations", null);
                        String url = "https://plus.tapsell.ir/config?secretKey=" + appId;
                        Request request = new Request.Builder().url(url).header("content-type", "application/json")
                                .header("platform", "android").header("sdk-version-name", "2.3.3")
                                .header("sdk-version-code", String.valueOf(200300399)).get().build();
                        // enqueue returns at once. The rest of initialization runs before the
                        // configuration arrives, and the callback handles the response later.
                        NetworkHelper.getClient().newCall(request).enqueue(sdkConfigCallback);
                    } else {
                        // A new Debouncer built from the configured debounce time replaces
                        // whatever was assigned before.
                        TapsellPlusManager.requestDebouncer = new Debouncer<>(sdkConfigModel.getAdRequestDebounceTime());
                    }
                    // Checked again inside the class lock, so two tasks reaching here together
                    // create only one instance.
                    if (TapsellSdkInstance.instance == null) {
                        synchronized (TapsellSdkInstance.class) {
                            if (TapsellSdkInstance.instance == null) {
                                TapsellSdkInstance.instance = new TapsellSdkInstance(context, secretKey);
                            }
                        }
                    }
                    // Set even while the configuration request may still be in flight.
                    TapsellPlusManager.initialized = true;
                    // Posted last, after the initialized flag is set.
                    EventBus.post(new InitNotifier(tapsellPlusInitListener, (byte) 6));
                }
                break;
            // Kind 1 reports that the ad network does not support this app. The message names the
            // network, for example "This App Is Not Supported by " followed by the enum value.
            // showListener must be a ShowWaterfallCallback or the cast fails.
            case 1: {
                    AdNetworkImp anImp = (AdNetworkImp) t.firstArg;
                    ShowListener showListener = (ShowListener) t.thirdArg;
                    String zoneId = (String) t.secondArg;
                    AdNetworkEnum anEnum = anImp.adNetwork;
                    String errorString = "This App Is Not Supported by " + anImp.adNetwork;
                    AdNetworkError adNetworkError2 = new AdNetworkError(zoneId, anEnum, errorString);
                    ((ShowWaterfallCallback) showListener).onError(adNetworkError2);
                }
                break;
            // Kind 2 reports that ad networks are not initialized: it logs at debug level, fails
            // the waterfall show listener with that message, and then passes the same message to
            // NetworkHelper.logError.
            case 2: {
                    AdNetworkEnum adNetworkEnum = (AdNetworkEnum) t.firstArg;
                    String zoneId = (String) t.secondArg;
                    ShowListener showListener = (ShowListener) t.thirdArg;
                    AdLogger.log(Log.DEBUG, AdLogger.getTag("AdNetworkManager"), "deliver error Ad Networks Not initialized!", null);
                    String errorString = "Ad Networks Not initialized!";
                    AdNetworkError adNetworkError2 = new AdNetworkError(zoneId, adNetworkEnum, errorString);
                    ((ShowWaterfallCallback) showListener).onError(adNetworkError2);
                    NetworkHelper.logError(null, "Ad Networks Not initialized!");
                }
                break;
            case 3: {
                t.loadAppLovinAd();
                break;
            }
            case 4: {
                t.showAppLovinBanner();
                break;
            }
            // Kind 5 hands the resolved channel result and the string to the join activity.
            case 5: {
                AccountJoinActivity.onChannelResolved(
                        (AccountJoinActivity) t.firstArg,
                        (Result) t.thirdArg,
                        (String) t.secondArg
                );
            }
            break;
            // Kind 6 loads a bitmap into an image view with Glide, bound to the join activity. A
            // null bitmap leaves the view untouched. secondArg must be a LocalBroadcaster whose
            // activity is an AccountJoinActivity.
            case 6:{
                Bitmap b = (Bitmap) firstArg;
                final ImageView img = (ImageView) thirdArg;
                if (b != null) {
                    LocalBroadcaster owner = (LocalBroadcaster) secondArg;
                    AccountJoinActivity j =  ((AccountJoinActivity) owner.activity);
                    Glide.with(j).load(b).into(img);
                }
            }
            break;
            case 7: {
                audioInputFormatChanged(
                        (AudioRendererEventListener.EventDispatcher) t.secondArg,
                        (Format) t.firstArg,
                        (DecoderReuseEvaluation) t.thirdArg
                );
            }
            break;
            // Kind 8 passes a response buffer and the request it answers to the connection
            // manager.
            case 8: {
                ConnectionsManager.processResponseBuffer(
                        (ConnectionsManager) t.secondArg,
                        (NativeByteBuffer) t.firstArg,
                        (RPCRequest) t.thirdArg
                );
            }
            break;
            case 9: {
                applyContainerChanges(
                        (ArrayList) t.secondArg,
                        (SpecialEffectsController.Operation) t.firstArg,
                        (DefaultSpecialEffectsController) t.thirdArg
                );
            }
            break;
            case 10: {
                boundsOnScreen(
                        (FragmentTransitionImpl) t.secondArg,
                        (View) t.firstArg,
                        (Rect) t.thirdArg
                );
            }
            break;
            case 11: {
                drmSessionManagerError(
                        (DrmSessionEventListener.EventDispatcher) t.secondArg,
                        (DrmSessionEventListener) t.firstArg,
                        (Exception) t.thirdArg
                );
            }
            break;
            // Kind 12 lets the messaging service handle the intent. The finally completes the task
            // source with null even when handleIntent throws, so anything waiting on its task is
            // released.
            case 12: {
                Intent intent = (Intent) firstArg;
                FirebaseMessagingService service = (FirebaseMessagingService) secondArg;
                TaskCompletionSource source = (TaskCompletionSource) thirdArg;
                try {
                    service.handleIntent(intent);
                } finally {
                    source.setResult(null);
                }
            }
            break;
            // Kind 13 starts automatic collection on the coin page with the given list and dialog.
            case 13: {
                GetCoinPage.startAutoCollect(
                        (GetCoinPage) t.secondArg,
                        (ArrayList) t.firstArg,
                        (Dialog) t.thirdArg
                );
            }
            break;
            // Kind 14 comes only from the GetCoinPage constructor, which fixes the argument slots
            // used here.
            case 14:{
                GetCoinPage.sendUpdateOrder(
                        (GetCoinPage) firstArg,
                        (String) secondArg,
                        (String) thirdArg
                );
            }
            break;
            // Kind 15 posts an order check to the UI thread at most once per shared lock. Only the
            // task that flips the AtomicBoolean from false to true posts the OrderCheckTask of
            // kind 4. For example, three tasks sharing one lock give a single check, and later
            // tasks with that lock do nothing.
            case 15: {
                AtomicBoolean lock = (AtomicBoolean) t.firstArg;
                CheckOrder checkOrder = (CheckOrder) t.thirdArg;
                if (lock.compareAndSet(false, true)) {
                    MainActivity main = (MainActivity) ((OrdersToCheckCallback) t.secondArg).activity;
                    main.runOnUiThread(
                            new OrderCheckTask(
                                    (OrdersToCheckCallback) t.secondArg,
                                    checkOrder,
                                    (byte)4
                            )
                    );
                }
            }
            break;
            case 16: {
                downstreamFormatChanged(
                        (MediaSourceEventListener.EventDispatcher) t.secondArg,
                        (MediaSourceEventListener) t.firstArg,
                        (MediaLoadData) t.thirdArg
                );
            }
            break;
            // Kind 17 resolves the chat invite for an order into its view holder; note the
            // reversed slot order, third, second, first.
            case 17: {
                OrderAdapter.resolveChatInvite(
                        (OrderAdapter.ViewHolder) t.thirdArg,
                        (OrderAdapter) t.secondArg,
                        (Orders) t.firstArg
                );
            }
            break;
            case 18: {
                setAdPlaybackStates(
                        (ServerSideAdInsertionMediaSource) t.secondArg,
                        (ImmutableMap) t.firstArg,
                        (Timeline) t.thirdArg
                );
            }
            break;
            // Kind 19 shows a loaded Tapsell standard banner. It fails with "Banner is not Ready!"
            // when no banner view exists, and refuses a container that already has children.
            // Otherwise it adds the view, notifies the show listener if one is set and marks the
            // banner shown. Any error goes to the adapter's reportError, and no view is added in
            // that case.
            case 19: {
                TapsellStandardBanner adapter = (TapsellStandardBanner) t.secondArg;
                AdNetworkError error = null;
                TapsellBannerState state = ((TapsellBannerState) t.firstArg);
                AdNetworkStandardShowParams showRequestParams = ((AdNetworkStandardShowParams) t.thirdArg);
                TapsellBannerView bannerView = state.bannerView;
                if (bannerView == null) {
                    error = new AdNetworkError(
                        showRequestParams.getAdNetworkZoneId(),
                        AdNetworkEnum.TAPSELL,
                        "Banner is not Ready!");
                } else if (showRequestParams.getAdContainer().getChildCount() != 0) {
                    error = new AdNetworkError(
                        showRequestParams.getAdNetworkZoneId(),
                        AdNetworkEnum.TAPSELL,
                        "adContainer should not have child!");
                } else {
                    showRequestParams.getAdContainer().addView(bannerView);
                    showRequestParams.getAdNetworkZoneId();
                    final ShowListener listener = adapter.showListener;
                    if (listener != null) {
                        listener.onAdShown();
                    }
                    // Marked after the listener has been told, and only on the success path.
                    adapter.bannerShown = true;
                }
                if (error != null) {
                    adapter.reportError(error);
                }
            }
            break;
            case 20: {
                transformDone(
                        (ListenableFuture) t.secondArg,
                        (SettableFuture) t.firstArg,
                        (AsyncFunction) t.thirdArg
                );
            }
            break;
            case 21: {
                runAndSet((SettableFuture) t.secondArg, (Runnable) t.firstArg, t.thirdArg);
            }
            break;
            case 22: {
                videoInputFormatChanged(
                        (VideoRendererEventListener.EventDispatcher) t.secondArg,
                        (Format) t.firstArg,
                        (DecoderReuseEvaluation) t.thirdArg
                );
            }
            break;
            // Kind 23 builds the same unsupported-app error as kind 1, but sends it to a request
            // listener. The zone id comes from the zone model, and the arguments sit in other
            // slots.
            case 23: {
                AdNetworkImp anImp = (AdNetworkImp) t.secondArg;
                String zoneId = ((ZoneModel) t.thirdArg).getZoneId();
                AdNetworkEnum anEnum = anImp.adNetwork;
                String errorString = "This App Is Not Supported by " + anImp.adNetwork;
                AdNetworkError adNetworkError2 = new AdNetworkError(zoneId, anEnum, errorString);
                ((RequestListener) t.firstArg).onRequestError(adNetworkError2);
            }
            break;
            // Kind 24 opens a link using the context and the two strings.
            case 24: {
                ExternalLinks.openLink(
                        (Context) t.firstArg,
                        (String) t.secondArg,
                        (String) t.thirdArg
                );
            }
            break;
            // Kind 25 runs a debounced action and then removes its key from the debouncer's
            // pendingActions, so the entry is dropped only after the action has run.
            case 25: {
                final Debouncer debouncer = (Debouncer) t.secondArg;
                DebouncedAction action = (DebouncedAction) t.firstArg;
                Object key = thirdArg;
                action.run();
                debouncer.pendingActions.remove(key);
            }
            break;
            // Kind 26 loads a standard banner with the request parameters and the zone id string.
            case 26: {
                ((StandardBannerAdapter) t.firstArg).loadStandardBanner(
                    (StandardBannerAdRequestParameters) t.thirdArg,
                    (String) t.secondArg
                );
            }
            break;
            // Every kind without its own case shows an ad through the runner, using the show
            // callback and parameters.
            default: {
                ((AdNetworkRunner) t.secondArg).showAd(((AdShowCallback) t.firstArg), ((AdNetworkShowParams) t.thirdArg));
            }
            break;
        }
    }
}
