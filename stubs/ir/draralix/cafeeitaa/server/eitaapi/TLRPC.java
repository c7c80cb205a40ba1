package ir.draralix.cafeeitaa.server.eitaapi;

import java.util.ArrayList;

// Stand-in for the Eitaa client's TLRPC: only the types and fields the app and its Eitaa helpers
// use. The class simple name is the type tag on the wire (see ConnectionsManager). No subclass
// redeclares a field of its superclass (the app reads TL_channel through Gson).
public class TLRPC {

    public static class TL_error extends TLObject {
        public int code;
        public String text;
    }

    // Peers and file locations

    public abstract static class InputPeer extends TLObject {
        public long user_id;
        public long channel_id;
        public long access_hash;
    }

    public static class TL_inputPeerEmpty extends InputPeer {
    }

    public static class TL_inputPeerUser extends InputPeer {
    }

    public static class TL_inputPeerChannel extends InputPeer {
    }

    public abstract static class InputChannel extends TLObject {
        public long channel_id;
        public long access_hash;
    }

    public static class TL_inputChannel extends InputChannel {
    }

    public abstract static class InputUser extends TLObject {
        public long user_id;
        public long access_hash;
    }

    public static class TL_inputUserSelf extends InputUser {
    }

    public static class TL_inputDialogPeer extends TLObject {
        public InputPeer peer;
    }

    public abstract static class InputFileLocation extends TLObject {
        public long id;
        public long volume_id;
        public int local_id;
        public long access_hash;
        public byte[] file_reference;
        public String thumb_size;
    }

    /** A size of a photo: id, access_hash, file_reference and thumb_size. */
    public static class TL_inputPhotoFileLocation extends InputFileLocation {
    }

    /** A user's or a channel's current photo. */
    public static class TL_inputPeerPhotoFileLocation extends InputFileLocation {
        public InputPeer peer;
        public long photo_id;
        public boolean big;
    }

    // Photos

    public static class FileLocation extends TLObject {
        public long volume_id;
        public int local_id;
    }

    public static class UserProfilePhoto extends TLObject {
        public long photo_id;
        public FileLocation photo_small;
        public FileLocation photo_big;
    }

    public static class ChatPhoto extends TLObject {
        public long photo_id;
        public FileLocation photo_small;
        public FileLocation photo_big;
    }

    public static class Photo extends TLObject {
        public long id;
        public long access_hash;
        public byte[] file_reference;
        public ArrayList<PhotoSize> sizes = new ArrayList<>();
    }

    public static class PhotoSize extends TLObject {
        public String type;
        public FileLocation location;
    }

    // Users, chats, posts

    public static class User extends TLObject {
        public long id;
        public long access_hash;
        public String first_name;
        public String last_name;
        public UserProfilePhoto photo;
    }

    public static class TL_userFull extends TLObject {
        public User user;
    }

    public abstract static class Chat extends TLObject {
        public long id;
        public long access_hash;
        public String title;
        /** True for a channel, false for a group. */
        public boolean broadcast;
        public ChatPhoto photo;
    }

    public static class TL_channel extends Chat {
        public String username;
        public int participants_count;
        /** The user is not a member. */
        public boolean left;
    }

    public abstract static class ChatInvite extends TLObject {
        public String title;
        public boolean broadcast;
        public int participants_count;
        public Photo photo;
    }

    /** The invite of a chat the user is not in. */
    public static class TL_chatInvite_layer84 extends ChatInvite {
    }

    /** The invite of a chat the user is in. Not a ChatInvite, so that it never counts as "left". */
    public static class TL_chatInviteAlready extends TLObject {
        public Chat chat;
    }

    public static class Message extends TLObject {
        public int id;
        public int views;
    }

    public static class MessageViews extends TLObject {
        public int views;
    }

    public static class TL_dialog extends TLObject {
        public int top_message;
    }

    public static class Updates extends TLObject {
    }

    // Channel requests and their replies

    public static class TL_users_getFullUser extends TLObject {
        public InputUser id;
    }

    public static class TL_contacts_resolveUsername extends TLObject {
        public String username;
    }

    public static class contacts_ResolvedPeer extends TLObject {
        public ArrayList<Chat> chats = new ArrayList<>();
    }

    /** Replies ChatInvite (TL_chatInvite_layer84) or TL_chatInviteAlready. */
    public static class TL_messages_checkChatInvite extends TLObject {
        public String hash;
    }

    /** Replies Updates. */
    public static class TL_messages_importChatInvite extends TLObject {
        public String hash;
    }

    public static class TL_channels_getFullChannel extends TLObject {
        public InputChannel channel;
    }

    public static class messages_ChatFull extends TLObject {
        public ArrayList<Chat> chats = new ArrayList<>();
    }

    /** Replies Updates. */
    public static class TL_channels_joinChannel extends TLObject {
        public InputChannel channel;
    }

    /** Replies Updates. */
    public static class TL_channels_leaveChannel extends TLObject {
        public InputChannel channel;
    }

    /** Replies messages_Messages: the posts that exist, in the order asked. */
    public static class TL_channels_getMessages extends TLObject {
        public InputChannel channel;
        public ArrayList<Integer> id = new ArrayList<>();
    }

    public static class messages_Messages extends TLObject {
        public ArrayList<Message> messages = new ArrayList<>();
    }

    public static class TL_messages_getMessagesViews extends TLObject {
        public InputPeer peer;
        public ArrayList<Integer> id = new ArrayList<>();
        public int flags;
        public boolean increment;
    }

    /** One entry per id asked; 0 views for a post that does not exist. */
    public static class TL_messages_messageViews extends TLObject {
        public ArrayList<MessageViews> views = new ArrayList<>();
    }

    public static class TL_messages_getDialogs extends TLObject {
        public int flags;
        public int offset_date;
        public int offset_id;
        public InputPeer offset_peer;
        public int limit;
        public long hash;
    }

    public static class messages_Dialogs extends TLObject {
        public ArrayList<Chat> chats = new ArrayList<>();
    }

    public static class TL_messages_getPeerDialogs extends TLObject {
        public ArrayList<TL_inputDialogPeer> peers = new ArrayList<>();
    }

    public static class TL_messages_peerDialogs extends TLObject {
        public ArrayList<TL_dialog> dialogs = new ArrayList<>();
    }

    public static class TL_upload_getFile extends TLObject {
        public InputFileLocation location;
        public int offset;
        public int limit;
        public boolean cdn_supported;
    }

    public abstract static class upload_File extends TLObject {
        public NativeByteBuffer bytes;
    }

    public static class TL_upload_file extends upload_File {
    }

    // Sign-in

    /** Replies TL_auth_sentCode. */
    public static class TL_auth_sendCode extends TLObject {
        public String phone_number;
    }

    /** Replies TL_auth_sentCode with a new code. */
    public static class TL_auth_resendCode extends TLObject {
        public String phone_number;
        public String phone_code_hash;
    }

    public abstract static class auth_SentCode extends TLObject {
        public String phone_code_hash;
        public auth_SentCodeType type;
        public auth_CodeType next_type;
        public int timeout;
    }

    public static class TL_auth_sentCode extends auth_SentCode {
    }

    public abstract static class auth_SentCodeType extends TLObject {
        public int length;
        public String pattern;
    }

    public static class TL_auth_sentCodeTypeApp extends auth_SentCodeType {
    }

    public static class TL_auth_sentCodeTypeSms extends auth_SentCodeType {
    }

    public static class TL_auth_sentCodeTypeCall extends auth_SentCodeType {
    }

    public static class TL_auth_sentCodeTypeFlashCall extends auth_SentCodeType {
    }

    public abstract static class auth_CodeType extends TLObject {
    }

    public static class TL_auth_codeTypeSms extends auth_CodeType {
    }

    public static class TL_auth_codeTypeCall extends auth_CodeType {
    }

    public static class TL_auth_codeTypeFlashCall extends auth_CodeType {
    }

    /**
     * Replies TL_auth_authorization, TL_auth_authorizationSignUpRequired for a new number, or the
     * error SESSION_PASSWORD_NEEDED when the account has a two-step password.
     */
    public static class TL_auth_signIn extends TLObject {
        public String phone_number;
        public String phone_code_hash;
        public String phone_code;
    }

    /** Replies TL_auth_authorization for the new account. */
    public static class TL_auth_signUp extends TLObject {
        public String phone_number;
        public String phone_code_hash;
        public String first_name;
        public String last_name;
    }

    /** A signed-in account: its user, and the session token the ConnectionsManager sends from now on. */
    public static class TL_auth_authorization extends TLObject {
        public User user;
        public String token;
    }

    public static class TL_auth_authorizationSignUpRequired extends TLObject {
    }

    /** Replies TL_account_password_layer84 of the account waiting for its two-step password. */
    public static class TL_account_getPassword extends TLObject {
    }

    public abstract static class account_Password extends TLObject {
        public byte[] current_salt;
        public String hint;
        public String email_unconfirmed_pattern;
        public boolean has_recovery;
    }

    public static class TL_account_password_layer84 extends account_Password {
    }

    /** password_hash = SHA-256(current_salt + UTF-8 password + current_salt). Replies TL_auth_authorization. */
    public static class TL_auth_checkPassword extends TLObject {
        public byte[] password_hash;
    }
}
