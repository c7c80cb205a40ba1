package ir.tapsell.plus;

/**
 * One implementation of a media browser (MediaBrowserCompat's own MediaBrowserImpl, package-private
 * in AndroidX media): MediaBrowserClient is the one over the framework browser.
 */
public interface MediaBrowserBackend {
}
