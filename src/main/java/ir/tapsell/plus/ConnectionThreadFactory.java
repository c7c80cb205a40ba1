/*
 * Thread factory whose source of threads depends on kind: 0 uses the connection manager's
 * transport threads, 1 its daemon threads, and any other value the image downloader's daemon
 * threads.
 */
package ir.tapsell.plus;

import ir.draralix.cafeeitaa.server.eitaapi.ConnectionsManager;
import ir.draralix.cafeeitaa.server.eitaapi.ImageDownloader;

import java.util.concurrent.ThreadFactory;

public final class ConnectionThreadFactory implements ThreadFactory {


    public final byte kind;

    public ConnectionThreadFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Thread newThread(Runnable r) {
        switch (kind) {
            case 0:
                return ConnectionsManager.createTransportThread(r);
            case 1:
                return ConnectionsManager.createDaemonThread(r);
            default:
                return ImageDownloader.newDaemonThread(r);
        }
    }
}
