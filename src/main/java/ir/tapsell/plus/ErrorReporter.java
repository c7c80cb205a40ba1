/*
 * Combines several unrelated callback roles in one class, with the byte field kind choosing the
 * behavior. The extractor factories choose AC-3, AC-4, ADTS or AMR extractors. The insets listener
 * chooses between two activity helpers, and the bundle creator chooses AdPlaybackState, AdGroup or
 * AudioAttributes. Because kind is final, one instance always makes the same choice across every
 * interface. The chunk-extractor and cache-key methods ignore kind. Static helpers build a message
 * with StringBuilder and throw it, so a caller raises an exception in one call; two of them throw
 * checked exceptions that they do not declare.
 */
package ir.tapsell.plus;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.Bundleable;
import androidx.media3.common.Format;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.cache.CacheKeyFactory;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.source.chunk.BundledChunkExtractor;
import androidx.media3.exoplayer.source.chunk.ChunkExtractor;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.TrackOutput;
import androidx.media3.extractor.amr.AmrExtractor;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.ts.Ac3Extractor;
import androidx.media3.extractor.ts.Ac4Extractor;
import androidx.media3.extractor.ts.AdtsExtractor;

import ir.draralix.cafeeitaa.activities.AccountJoinActivity;
import ir.draralix.cafeeitaa.base.BaseActivity;

import java.io.EOFException;
import java.io.IOException;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.Map;

public final class ErrorReporter implements ExtractorsFactory,
        OnApplyWindowInsetsListener,
        Bundleable.Creator,
        Observer,
        ChunkExtractor.Factory,
        CacheKeyFactory {
  /**
   * Unmatched values fall to each switch's default branch. For example, kind 9 from the
   * AnalyticsBridge constructor gives AMR extractors, status-bar insets and AudioAttributes.
   */
  public final byte kind;

  public ErrorReporter(byte kind) {
    this.kind = kind;
  }

  /**
   * The bridge argument is not stored; only kind 9 is recorded.
   */
  public ErrorReporter(AnalyticsBridge _b) {
    this.kind = 9;
  }

  public static void throwUnsupported() {
    throw new UnsupportedOperationException();
  }

  /**
   * Message order is message, value, then the character, e.g. ("x=", 5, ';') gives "x=5;".
   */
  public static void throwIllegalArgumentWithChar(int value, int character, String message) {
    String fmsg = new StringBuilder(message).append(value).append((char) character).toString();
    throw new IllegalArgumentException(fmsg);
  }

  public static void throwIllegalArgumentWithInt(int index, String messagePrefix) {
    String text = new StringBuilder(messagePrefix).append(index).toString();
    throw new IllegalArgumentException(text);
  }

  public static void throwAlreadyAttached(Fragment fragment, String messagePrefix) {
    throw new IllegalStateException(new StringBuilder(messagePrefix)
        .append(fragment.toString())
        .append(" is already attached to a FragmentManager.")
        .toString());
  }

  public static void throwAssertion(Object detailMessage) {
    throw new AssertionError(detailMessage);
  }

  /**
   * The IOException is caught at once and passed to sneakyRethrow, which throws the same object
   * again, so the caller receives a checked IOException that this method never declares.
   */
  public static void throwIoException(Object payload, String prefix) {
    try {
      throw new IOException(new StringBuilder(prefix).append(payload).toString());
    } catch (Throwable t) {
      sneakyRethrow(t);
    }
  }

  /**
   * Arguments are appended out of parameter order, fmt, arg2, arg1, arg3, so ("b", "a", 1, 2)
   * yields "a1b2".
   */
  public static void throwIllegalArgumentFormatted(Object arg1, String fmt, int arg2, int arg3) {
    String err = new StringBuilder(fmt).append(arg2).append(arg1).append(arg3).toString();
    throw new IllegalArgumentException(err);
  }

  public static void throwIllegalStateFormatted(Object first, String prefix, Object second, Object third, Object fourth) {
    String m = new StringBuilder(prefix).append(first).append(second).append(third).append(fourth).toString();
    throw new IllegalStateException(m);
  }

  public static void throwIllegalState(String s) {
    throw new IllegalStateException(s);
  }

  public static void throwIllegalArgumentChained(String message, Object first, Object second, Object third, int sep) {
    throw new IllegalArgumentException(new StringBuilder(message).append(first).append(second).append(third).append((char) sep).toString());
  }

  public static void throwIllegalArgumentWithCause(String prefix, Object marker, Object payload, Throwable cause) {
    // Builds prefix + marker + ": " + payload and keeps the cause attached.
    String constructed = new StringBuilder(prefix).append(marker).append((Object) ": ").append(payload).toString();
    throw new IllegalArgumentException(constructed, cause);
  }

  public static void throwRuntimeWithCause(String tag, Object v, Throwable t) {
    throw new RuntimeException(new StringBuilder(tag).append(v).toString(), t);
  }

  public static void throwIllegalArgumentFormat(String fmt, Object[] vals) {
    // A format string that does not match vals raises IllegalFormatException, itself an
    // IllegalArgumentException, before this line's exception is created.
    String msg = String.format(fmt, vals);
    throw new IllegalArgumentException(msg);
  }

  public static void throwConcurrentModification() {
    throw new ConcurrentModificationException();
  }

  public static void throwRuntime(Object v, String t) {
    throw new RuntimeException(new StringBuilder(t).append(v).toString());
  }

  public static void throwIllegalArgument(String s) {
    throw new IllegalArgumentException(s);
  }

  public static void throwAssertionDefault() {
    throw new AssertionError();
  }

  public static void throwEofException() {
    // Uses the same catch-and-sneakyRethrow step as throwIoException, so EOFException escapes
    // undeclared.
    try {
      throw new EOFException();
    } catch (Throwable t) {
      sneakyRethrow(t);
    }
  }

  @Override
  public Extractor[] createExtractors() {
    // kind 2 gives AC-3, 3 gives AC-4, 7 gives ADTS, and any other value gives AMR; each call asks
    // the library factory for new extractor instances.
    switch (kind) {
      case 2:
        return Ac3Extractor.FACTORY.createExtractors();
      case 3:
        return Ac4Extractor.FACTORY.createExtractors();
      case 7:
        return AdtsExtractor.FACTORY.createExtractors();
      default:
        return AmrExtractor.FACTORY.createExtractors();
    }
  }

  /**
   * Both factory interfaces declare this; neither kind parses subtitles, so the factory is kept.
   */
  @Override
  public ErrorReporter setSubtitleParserFactory(SubtitleParser.Factory subtitleParserFactory) {
    return this;
  }

  @Override
  public String buildCacheKey(DataSpec dataSpec) {
    // An explicit DataSpec key wins; otherwise the whole URI string becomes the key, so requests
    // for the same URI share one cache entry.
    String key = dataSpec.key;
    return key != null ? key : dataSpec.uri.toString();
  }

  @Override
  public Extractor[] createExtractors(Uri uri, Map responseHeaders) {
    switch (kind) {
      case 2:
        return Ac3Extractor.FACTORY.createExtractors();
      case 3:
        return Ac4Extractor.FACTORY.createExtractors();
      case 7:
        return AdtsExtractor.FACTORY.createExtractors();
      default:
        return AmrExtractor.FACTORY.createExtractors();
    }
  }

  @Override
  public WindowInsetsCompat onApplyWindowInsets(View _view, WindowInsetsCompat insets) {
    // Only kind 4 uses the account-join screen's insets handling; every other kind gets the
    // status-bar version.
    switch (kind) {
      case 4:
        return AccountJoinActivity.applyWindowInsets(_view, insets);
      default:
        return BaseActivity.applyStatusBarInsets(_view, insets);
    }
  }

  @Override
  public Object fromBundle(Bundle bundle) {
    // kind 5 gives AdPlaybackState, 6 gives AdGroup, and any other value gives AudioAttributes;
    // the caller must cast the returned Object to the type its kind produces.
    switch (kind) {
      case 5:
        return AdPlaybackState.fromBundle(bundle);
      case 6:
        return AdPlaybackState.AdGroup.fromBundle(bundle);
      default:
        return AudioAttributes.fromBundle(bundle);
    }
  }

  @Override
  public ChunkExtractor createProgressiveMediaExtractor(int trackType,
                                                        Format trackFormat,
                                                        boolean enableEventTrack,
                                                        List<Format> manifestFormats,
                                                        TrackOutput eventTrackOutput,
                                                        PlayerId playerId) {
    // Forwards every argument unchanged to media3's bundled chunk extractor factory.
    return BundledChunkExtractor.FACTORY.createProgressiveMediaExtractor(trackType, trackFormat, enableEventTrack, manifestFormats, eventTrackOutput, playerId);
  }

  @Override
  public void onChange(ChangeEvent event) {
    // The debug line is written only when the tag is enabled at DEBUG level.
    if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
      Log.d("FirebaseCrashlytics", "AnalyticsConnector now available.", null);
    }
    // The connector must be there; this app has no analytics to subscribe to it.
    event.get().getClass();
  }

  // Rethrows any throwable without declaring it as checked.
  private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
    // T is inferred as RuntimeException at the call sites, so the compiler demands no throws
    // clause; the erased cast does nothing at runtime, and the original throwable is thrown as is,
    // so no value is ever returned.
    throw (T) thrown;
  }
}
