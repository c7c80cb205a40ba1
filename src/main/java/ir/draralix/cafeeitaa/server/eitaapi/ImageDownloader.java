/*
 * Fetches a peer's photo piece by piece and hands the decoded bitmaps to an ImageResultListener.
 * getChannelPicByImageLocation checks its input and builds a TL_inputPeerPhotoFileLocation.
 * downloadImageInParts then creates a buffer and a part counter for that one download and submits
 * the first request to a three-thread daemon pool. Each upload.getFile response goes through a
 * handler into processDownloadedPart, which appends the bytes and either decodes the finished
 * image or queues a request for the next 64 KiB offset. Parts of one download are fetched one
 * after another, because the next request is only submitted after the previous part has been
 * written. One shared instance, made lazily under a lock, owns the pool and the cache.
 */
package ir.draralix.cafeeitaa.server.eitaapi;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.LruCache;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class ImageDownloader {
    /**
     * At most three submitted tasks run at once, counted across all downloads.
     */
    private static final int THREAD_POOL_SIZE = 3;
    /**
     * Serves both as the byte limit of every request and as the end test: a part with fewer bytes
     * than this is taken as the last.
     */
    private static final int PART_SIZE = 64 * 1024;
    /**
     * volatile so that any thread passing the unlocked null check in getInstance sees a fully
     * constructed instance.
     */
    private static volatile ImageDownloader instance;
    private static final Object lock = new Object();
    private final ExecutorService executorService;
    private final LruCache<String, Bitmap> imageCache;
    private ImageDownloader() {
        this.executorService = Executors.newFixedThreadPool(
                THREAD_POOL_SIZE,
                ImageDownloader::createThread
        );

        // Capacity is in KiB and equals an eighth of the maximum heap; for example, a 256 MiB heap
        // gives 262144 / 8 = 32768 KiB.
        final int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024) / 8;
        this.imageCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Counts each bitmap's pixel bytes in KiB so the units match the capacity; a
                // 400x400 bitmap with 1600 row bytes weighs 640000 / 1024 = 625.
                return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
            }

            @Override
            protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
                // Recycles a bitmap only on eviction, which includes evictAll from clearCache;
                // entries replaced by put or taken out with remove are left to whoever holds them.
                if (evicted && oldValue != null && !oldValue.isRecycled()) {
                    oldValue.recycle();
                }
            }
        };
    }
    private static Thread createThread(Runnable task) {
        // The name carries the creation time in milliseconds, and daemon status lets the runtime
        // exit without waiting for these threads.
        Thread thread = new Thread(task, "ImageDownloader-" + System.currentTimeMillis());
        thread.setDaemon(true);
        return thread;
    }
    /** ConnectionThreadFactory's default kind: a thread of the download pool. */
    public static Thread newDaemonThread(Runnable task) {
        return createThread(task);
    }
    /**
     * The first null test skips the lock once an instance exists, and the second stops two threads
     * that both saw null from each building one.
     */
    public static ImageDownloader getInstance() {
        if (instance == null) {
            synchronized (ImageDownloader.lock) {
                if (instance == null) {
                    instance = new ImageDownloader();
                }
            }
        }
        return instance;
    }
    private TLRPC.TL_inputPeerPhotoFileLocation createFileLocation(ImageLocation imageLocation) {
        TLRPC.TL_inputPeerPhotoFileLocation fileLocation = new TLRPC.TL_inputPeerPhotoFileLocation();
        // Both id and volume_id take the location's volume_id.
        fileLocation.id = fileLocation.volume_id = imageLocation.location.volume_id;
        fileLocation.local_id = imageLocation.location.local_id;
        fileLocation.photo_id = imageLocation.photoId;
        // big is true only when photoPeerType is 0; any other type leaves it false.
        fileLocation.big = imageLocation.photoPeerType == 0;
        fileLocation.peer = imageLocation.photoPeer;
        return fileLocation;
    }
    private String generateCacheKey(ImageLocation imageLocation) {
        // For example, photoId 123 with photoPeerType 1 gives "123_1", so each photo and peer type
        // pair gets its own key.
        return imageLocation.photoId + "_" + imageLocation.photoPeerType;
    }
    private TLRPC.TL_upload_getFile createGetFileRequest(
            TLRPC.TL_inputPeerPhotoFileLocation fileLocation,
            int offset,
            int size) {
        // offset and limit are byte counts; every caller passes PART_SIZE as the limit and a
        // multiple of PART_SIZE as the offset.
        TLRPC.TL_upload_getFile getFile = new TLRPC.TL_upload_getFile();
        getFile.location = fileLocation;
        getFile.offset = offset;
        getFile.limit = size;
        return getFile;
    }
    private void downloadImageInParts(
            @NonNull final TLRPC.TL_inputPeerPhotoFileLocation fileLocation,
            @NonNull final String accessToken,
            @NonNull final String serverUserIdForAccessToken,
            @NonNull final String serverKeyForAccessToken,
            @NonNull final Activity activity,
            @NonNull final ImageResultListener imageResultListener) {
        // Made fresh on each call, so concurrent downloads never mix their bytes or their preview
        // state.
        ByteArrayOutputStream imageDataStream = new ByteArrayOutputStream();
        AtomicInteger partCounter = new AtomicInteger(0);
        // Even the first request is built on the pool, so this method returns at once and results
        // arrive only through the listener.
        executorService.submit(() -> doRequestFirstPart(
                accessToken,
                serverUserIdForAccessToken,
                serverKeyForAccessToken,
                activity,
                fileLocation,
                imageDataStream,
                partCounter,
                imageResultListener
        ));
    }
    private void notifyImageResultListenerFailure(
            ImageResultListener imageResultListener,
            String errorMessage) {
        if (imageResultListener != null) {
            imageResultListener.onFailImageReceived(errorMessage);
        }
    }
    private void notifyImageResultListenerSuccess(
            ImageResultListener imageResultListener,
            Bitmap bitmap) {
        // A null or recycled bitmap is reported as the failure "Invalid bitmap" rather than as a
        // success.
        if (imageResultListener != null && bitmap != null && !bitmap.isRecycled()) {
            imageResultListener.onSuccessImageReceived(bitmap);
        } else {
            notifyImageResultListenerFailure(imageResultListener, "Invalid bitmap");
        }
    }
    private void processDownloadedPart(
            @NonNull final TLRPC.TL_upload_file uploadFile,
            @NonNull final ByteArrayOutputStream imageDataStream,
            @NonNull final AtomicInteger partCounter,
            final int offset,
            @NonNull final TLRPC.TL_inputPeerPhotoFileLocation fileLocation,
            @NonNull final String accessToken,
            @NonNull final String serverUserIdForAccessToken,
            @NonNull final String serverKeyForAccessToken,
            @NonNull final Activity activity,
            @NonNull final ImageResultListener imageResultListener) {
        try {
            // limit() is the byte count of this part, and all of it is copied out before the
            // shared buffer is touched.
            int remaining = uploadFile.bytes.limit();
            byte[] bytesTemp = new byte[remaining];
            uploadFile.bytes.readBytes(bytesTemp, 0, remaining, true);

            // Callbacks for one download may run on different threads, so the append, the snapshot
            // and the next submit all happen under the buffer's lock.
            synchronized (imageDataStream) {
                imageDataStream.write(bytesTemp);

                // A part shorter than PART_SIZE is the last one
                if (uploadFile.bytes.limit() < PART_SIZE) {
                    // For example, a 150000-byte photo arrives as 65536 bytes at offset 0, 65536
                    // at 65536, then 18928 at 131072; the third part is short, so all 150000 bytes
                    // are decoded here. An empty part, with limit 0, also lands here and ends the
                    // download.
                    byte[] currentImageBytes = imageDataStream.toByteArray();
                    Bitmap finalBitmap = Bitmaps.decodeByteArraySafe(
                            currentImageBytes,
                            0,
                            currentImageBytes.length
                    );

                    // A null decode of the whole buffer becomes a failure callback instead of a
                    // bitmap.
                    if (finalBitmap != null) {
                        notifyImageResultListenerSuccess(imageResultListener, finalBitmap);
                    } else {
                        notifyImageResultListenerFailure(
                                imageResultListener,
                                "Failed to decode final image"
                        );
                    }
                } else {
                    // Show a preview decoded from the first part only
                    if (partCounter.getAndIncrement() == 0) {
                        byte[] currentImageBytes = imageDataStream.toByteArray();
                        Bitmap initialBitmap = Bitmaps.decodeByteArraySafe(
                                currentImageBytes,
                                0,
                                currentImageBytes.length
                        );
                        // The first part alone may not decode; then no preview is sent and the
                        // download goes on without telling the listener.
                        if (initialBitmap != null) {
                            imageResultListener.onSuccessImageReceived(initialBitmap);
                        }
                    }
                    // The next offset is this part's offset plus PART_SIZE, giving 0, 65536,
                    // 131072 and so on.
                    executorService.submit(() -> doRequestPart(
                            accessToken,
                            serverUserIdForAccessToken,
                            serverKeyForAccessToken,
                            activity,
                            fileLocation,
                            offset + PART_SIZE,
                            imageDataStream,
                            partCounter,
                            imageResultListener
                    ));
                }
            }
        } catch (IOException e) {
            // ByteArrayOutputStream.write(byte[]) declares IOException through OutputStream, so it
            // is caught here.
            notifyImageResultListenerFailure(
                    imageResultListener,
                    "Failed to write image data: " + e.getMessage()
            );
        } catch (Exception e) {
            // Any other exception ends the download with a failure callback; this includes a
            // RejectedExecutionException from submitting after shutdown.
            notifyImageResultListenerFailure(
                    imageResultListener,
                    "Unexpected error: " + e.getMessage()
            );
        }
    }
    public void clearCache() {
        if (imageCache != null) {
            // evictAll removes each entry with evicted set to true, so the cached bitmaps are
            // recycled as well.
            imageCache.evictAll();
        }
    }
    private void doRequestFirstPart(
            @NonNull final String accessToken,
            @NonNull final String serverUserIdForAccessToken,
            @NonNull final String serverKeyForAccessToken,
            @NonNull final Activity activity,
            @NonNull final TLRPC.TL_inputPeerPhotoFileLocation fileLocation,
            @NonNull final ByteArrayOutputStream imageDataStream,
            @NonNull final AtomicInteger partCounter,
            @NonNull final ImageResultListener imageResultListener) {
        final int requestSize = PART_SIZE;
        final int offset = 0;
        // A new ConnectionsManager is built for each part from the same credentials and activity.
        ConnectionsManager connectionsManager = new ConnectionsManager(
                accessToken,
                serverUserIdForAccessToken,
                serverKeyForAccessToken,
                activity);
        // The handler runs on whatever thread sendRequest invokes the callback from, not
        // necessarily on the pool.
        connectionsManager.sendRequest(
                createGetFileRequest(
                        fileLocation,
                        offset,
                        requestSize),
                (response, error) -> doHandleFirstPartResult(
                        imageDataStream,
                        partCounter,
                        fileLocation,
                        accessToken,
                        serverUserIdForAccessToken,
                        serverKeyForAccessToken,
                        activity,
                        imageResultListener,
                        response,
                        error)
        );
    }
    public void shutdown() {
        if (executorService != null && !executorService.isShutdown()) {
            // Later submits, including next-part requests of downloads still running, are
            // rejected. Because getInstance keeps returning this instance, the pool cannot be
            // restarted.
            executorService.shutdown();
        }
    }
    private void doHandleFirstPartResult(
            @NonNull final ByteArrayOutputStream imageDataStream,
            @NonNull final AtomicInteger partCounter,
            @NonNull final TLRPC.TL_inputPeerPhotoFileLocation fileLocation,
            @NonNull final String accessToken,
            @NonNull final String serverUserIdForAccessToken,
            @NonNull final String serverKeyForAccessToken,
            @NonNull final Activity activity,
            @NonNull final ImageResultListener imageResultListener,
            final TLObject response,
            final TLRPC.TL_error error) {
        // Any other response, null included, ends the download with the server error's text or
        // "Unknown error".
        if (response instanceof TLRPC.TL_upload_file) {
            // The first part always starts at 0, and processDownloadedPart adds PART_SIZE to this
            // value for the next request.
            final int offset = 0;
            processDownloadedPart(
                    (TLRPC.TL_upload_file) response,
                    imageDataStream,
                    partCounter,
                    offset,
                    fileLocation,
                    accessToken,
                    serverUserIdForAccessToken,
                    serverKeyForAccessToken,
                    activity,
                    imageResultListener
            );
        } else {
            notifyImageResultListenerFailure(
                    imageResultListener,
                    error != null ? error.text : "Unknown error"
            );
        }
    }
    private void doRequestPart(
            @NonNull final String accessToken,
            @NonNull final String serverUserIdForAccessToken,
            @NonNull final String serverKeyForAccessToken,
            @NonNull final Activity activity,
            @NonNull final TLRPC.TL_inputPeerPhotoFileLocation fileLocation,
            final int offset,
            @NonNull final ByteArrayOutputStream imageDataStream,
            @NonNull final AtomicInteger partCounter,
            @NonNull final ImageResultListener imageResultListener) {
        final int requestSize = PART_SIZE;
        // Matches doRequestFirstPart except that the offset comes from the caller and is captured
        // by the callback, so the handler can advance from it.
        ConnectionsManager connectionsManager = new ConnectionsManager(
                accessToken,
                serverUserIdForAccessToken,
                serverKeyForAccessToken,
                activity);
        connectionsManager.sendRequest(
                createGetFileRequest(
                        fileLocation,
                        offset,
                        requestSize),
                (response, error) -> doHandlePartResult(
                        imageDataStream,
                        partCounter,
                        offset,
                        fileLocation,
                        accessToken,
                        serverUserIdForAccessToken,
                        serverKeyForAccessToken,
                        activity,
                        imageResultListener,
                        response,
                        error)
        );
    }
    private void doHandlePartResult(
            @NonNull final ByteArrayOutputStream imageDataStream,
            @NonNull final AtomicInteger partCounter,
            final int offset,
            @NonNull final TLRPC.TL_inputPeerPhotoFileLocation fileLocation,
            @NonNull final String accessToken,
            @NonNull final String serverUserIdForAccessToken,
            @NonNull final String serverKeyForAccessToken,
            @NonNull final Activity activity,
            @NonNull final ImageResultListener imageResultListener,
            final TLObject response,
            final TLRPC.TL_error error) {
        if (response instanceof TLRPC.TL_upload_file) {
            // The offset captured when the request was sent is passed on, so processDownloadedPart
            // can compute the following offset.
            processDownloadedPart(
                    (TLRPC.TL_upload_file) response,
                    imageDataStream,
                    partCounter,
                    offset,
                    fileLocation,
                    accessToken,
                    serverUserIdForAccessToken,
                    serverKeyForAccessToken,
                    activity,
                    imageResultListener
            );
        } else {
            notifyImageResultListenerFailure(
                    imageResultListener,
                    error != null ? error.text : "Unknown error"
            );
        }
    }

    public void getChannelPicByImageLocation(
            @NonNull final ImageLocation imageLocation,
            @NonNull final String accessToken,
            @NonNull final String serverUserIdForAccessToken,
            @NonNull final String serverKeyForAccessToken,
            @NonNull final Activity activity,
            @NonNull final ImageResultListener imageResultListener) {
        // @NonNull is not enforced at runtime, so nulls are still checked and reported through the
        // listener.
        if (imageLocation == null) {
            notifyImageResultListenerFailure(imageResultListener, "ImageLocation is null");
            return;
        }
        // photoPeer becomes the request's peer, so a missing one fails here, before any request is
        // sent.
        if (imageLocation.photoPeer == null) {
            notifyImageResultListenerFailure(imageResultListener, "PhotoPeer is null");
            return;
        }
        TLRPC.TL_inputPeerPhotoFileLocation fileLocation = createFileLocation(imageLocation);

        downloadImageInParts(
                fileLocation,
                accessToken,
                serverUserIdForAccessToken,
                serverKeyForAccessToken,
                activity,
                imageResultListener
        );
    }
}
