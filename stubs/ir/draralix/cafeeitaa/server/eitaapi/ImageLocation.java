package ir.draralix.cafeeitaa.server.eitaapi;

// Stand-in for the Eitaa client's ImageLocation: where a photo is, for an upload.getFile request.
public class ImageLocation {
    public TLRPC.FileLocation location;
    public long photoId;
    /** 0 the big photo, 1 the small one. */
    public int photoPeerType;
    public TLRPC.InputPeer photoPeer;
    public long access_hash;
    public byte[] file_reference;
    public String thumbSize;

    /** The current photo of a user or a chat; null when it has none. */
    public static ImageLocation getForUserOrChat(TLObject userOrChat, int type) {
        if (userOrChat instanceof TLRPC.Chat) {
            return getForChat((TLRPC.Chat) userOrChat, type);
        }
        if (!(userOrChat instanceof TLRPC.User) || ((TLRPC.User) userOrChat).photo == null) {
            return null;
        }
        TLRPC.User user = (TLRPC.User) userOrChat;
        TLRPC.InputPeer peer = new TLRPC.TL_inputPeerUser();
        peer.user_id = user.id;
        peer.access_hash = user.access_hash;
        return forPeer(peer, user.photo.photo_id, type == 0 ? user.photo.photo_big : user.photo.photo_small, type);
    }

    public static ImageLocation getForChat(TLRPC.Chat chat, int type) {
        if (chat == null || chat.photo == null) {
            return null;
        }
        TLRPC.InputPeer peer = new TLRPC.TL_inputPeerChannel();
        peer.channel_id = chat.id;
        peer.access_hash = chat.access_hash;
        return forPeer(peer, chat.photo.photo_id, type == 0 ? chat.photo.photo_big : chat.photo.photo_small, type);
    }

    /** One size of a photo (an invite's photo). */
    public static ImageLocation getForObject(TLRPC.PhotoSize size, TLRPC.Photo photo) {
        ImageLocation l = new ImageLocation();
        l.location = size.location;
        l.photoId = photo.id;
        l.access_hash = photo.access_hash;
        l.file_reference = photo.file_reference;
        l.thumbSize = size.type;
        return l;
    }

    private static ImageLocation forPeer(TLRPC.InputPeer peer, long photoId, TLRPC.FileLocation location, int type) {
        ImageLocation l = new ImageLocation();
        l.photoPeer = peer;
        l.photoId = photoId;
        l.location = location;
        l.photoPeerType = type;
        return l;
    }
}
