/*
 * Keeps every account, session, pending code and channel in memory only, so all of it is gone when
 * the process ends, unlike the real service, which keeps them; sessions here never end either.
 */
package eitaa;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import ir.draralix.cafeeitaa.server.eitaapi.ConnectionsManager;
import ir.draralix.cafeeitaa.server.eitaapi.NativeByteBuffer;
import ir.draralix.cafeeitaa.server.eitaapi.TLObject;
import ir.draralix.cafeeitaa.server.eitaapi.TLRPC;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.imageio.ImageIO;

/**
 * Stand-in for the Eitaa messenger's server: sign-in (login codes, sign-up, two-step password),
 * users, channels and groups with invite links, members, posts with views, and photos. Listens on
 * 127.0.0.1 and speaks the ConnectionsManager stand-in's format: a POST of one TL object as JSON
 * (X-Eitaa-Token / X-Eitaa-Api-Hash headers), answered with one TL object, a TL_error when
 * refused. Login codes go to standard output and to lastCode(phone).
 */
public class EitaaServer {
    public static final int DEFAULT_PORT = 8581;
    /** Channels and groups one account may be in (CHANNELS_TOO_MUCH beyond). */
    static final int MAX_CHANNELS = 500;

    private final SecureRandom random = new SecureRandom();
    private final Map<Long, Account> users = new HashMap<>();
    private final Map<String, Account> usersByPhone = new HashMap<>();
    /** Session token → account. */
    private final Map<String, Account> sessions = new HashMap<>();
    /** Phone → the code sent to it. */
    private final Map<String, Login> logins = new HashMap<>();
    /** Client api hash → account that gave the right code and still owes its two-step password. */
    private final Map<String, Account> awaitingPassword = new HashMap<>();
    private final Map<Long, Channel> channels = new LinkedHashMap<>();
    private long nextUserId = 5_000_001L;
    private long nextChannelId = 1_000_001L;
    private long nextPhotoId = 1L;
    private int nextLocalId = 1;
    private HttpServer http;

    private static final class Account {
        long id;
        long accessHash;
        String firstName;
        String lastName;
        Picture photo;
        byte[] salt;
        String password;
        String hint;
    }

    private static final class Login {
        String phoneCodeHash;
        String code;
        /** The code was right and the number has no account yet: sign-up may follow. */
        boolean verified;
    }

    private static final class Channel {
        long id;
        long accessHash;
        String username;
        String title;
        boolean broadcast;
        String inviteHash;
        Picture photo;
        final Set<Long> members = new HashSet<>();
        final TreeMap<Integer, Post> posts = new TreeMap<>();
    }

    private static final class Post {
        int views;
        final Set<Long> viewers = new HashSet<>();
    }

    private static final class Picture {
        long id;
        long accessHash;
        byte[] fileReference;
        TLRPC.FileLocation small;
        TLRPC.FileLocation big;
        byte[] smallBytes;
        byte[] bigBytes;
    }

    /** A refused request: its TL_error is the reply. */
    private static final class Refused extends RuntimeException {
        final TLRPC.TL_error error = new TLRPC.TL_error();

        Refused(int code, String text) {
            super(text);
            error.code = code;
            error.text = text;
        }
    }

    public synchronized void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/eitaa/index.php", this::exchange);
        http.start();
        System.out.println("[eitaa] listening on http://127.0.0.1:" + http.getAddress().getPort() + "/eitaa/index.php");
    }

    /** Not synchronized: stopping waits for running exchanges, which take this lock. */
    public void stop() {
        HttpServer running;
        synchronized (this) {
            running = http;
            http = null;
        }
        if (running != null) running.stop(0);
    }

    // Seeding

    /**
     * Adds a channel (broadcast) or a group with posts 1..n holding the given views, and an invite
     * link. username null makes it private: reachable by its invite link only.
     */
    public synchronized TLRPC.TL_channel addChannel(String username, String title, boolean broadcast, int... postViews) {
        Channel c = new Channel();
        c.id = nextChannelId++;
        c.accessHash = random.nextLong();
        c.username = username;
        c.title = title;
        c.broadcast = broadcast;
        c.inviteHash = randomHex(8);
        c.photo = newPicture(title);
        for (int views : postViews) {
            Post post = new Post();
            post.views = views;
            c.posts.put(c.posts.size() + 1, post);
        }
        channels.put(c.id, c);
        return channelFor(c, null);
    }

    /** The hash in https://eitaa.com/joinchat/<hash>. */
    public synchronized String inviteHash(long channelId) {
        return channels.get(channelId).inviteHash;
    }

    /** Adds an account; a non-null password makes sign-in ask for it after the code. */
    public synchronized long addUser(String phone, String firstName, String password, String hint) {
        Account a = newAccount(phone, firstName, "");
        a.password = password;
        a.hint = hint;
        return a.id;
    }

    /** The login code last sent to the phone (null when none is pending). */
    public synchronized String lastCode(String phone) {
        Login login = logins.get(phone);
        return login == null ? null : login.code;
    }

    // Requests

    private void exchange(HttpExchange exchange) throws IOException {
        TLObject reply;
        try {
            TLObject request = ConnectionsManager.GSON.fromJson(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), TLObject.class);
            Headers headers = exchange.getRequestHeaders();
            reply = answer(request, headers.getFirst("X-Eitaa-Token"), String.valueOf(headers.getFirst("X-Eitaa-Api-Hash")));
        } catch (Refused refused) {
            reply = refused.error;
        } catch (RuntimeException e) {
            System.err.println("[eitaa] bad request: " + e);
            reply = new Refused(400, "INPUT_REQUEST_INVALID").error;
        }
        byte[] body = ConnectionsManager.GSON.toJson(reply, TLObject.class).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized TLObject answer(TLObject request, String token, String apiHash) {
        if (request instanceof TLRPC.TL_auth_sendCode) {
            return sendCode(((TLRPC.TL_auth_sendCode) request).phone_number, randomHex(8));
        }
        if (request instanceof TLRPC.TL_auth_resendCode) {
            TLRPC.TL_auth_resendCode resend = (TLRPC.TL_auth_resendCode) request;
            return sendCode(resend.phone_number, pendingLogin(resend.phone_number, resend.phone_code_hash).phoneCodeHash);
        }
        if (request instanceof TLRPC.TL_auth_signIn) {
            return signIn((TLRPC.TL_auth_signIn) request, apiHash);
        }
        if (request instanceof TLRPC.TL_auth_signUp) {
            return signUp((TLRPC.TL_auth_signUp) request);
        }
        if (request instanceof TLRPC.TL_account_getPassword) {
            Account a = token != null && sessions.containsKey(token) ? sessions.get(token) : awaitingPassword.get(apiHash);
            if (a == null) {
                throw new Refused(401, "INVALID_LOGIN");
            }
            TLRPC.TL_account_password_layer84 password = new TLRPC.TL_account_password_layer84();
            password.current_salt = a.password == null ? new byte[0] : a.salt;
            password.hint = a.hint == null ? "" : a.hint;
            password.email_unconfirmed_pattern = "";
            return password;
        }
        if (request instanceof TLRPC.TL_auth_checkPassword) {
            Account a = awaitingPassword.get(apiHash);
            if (a == null) {
                throw new Refused(401, "INVALID_LOGIN");
            }
            if (!Arrays.equals(((TLRPC.TL_auth_checkPassword) request).password_hash, passwordHash(a.salt, a.password))) {
                throw new Refused(400, "PASSWORD_HASH_INVALID");
            }
            awaitingPassword.remove(apiHash);
            return authorization(a);
        }

        Account me = token == null ? null : sessions.get(token);
        if (me == null) {
            throw new Refused(401, "INVALID_LOGIN");
        }
        if (request instanceof TLRPC.TL_users_getFullUser) {
            // Only the caller's own profile is served, and any other user gives USER_ID_INVALID,
            // whereas the real users.getFullUser also serves other users.
            if (!(((TLRPC.TL_users_getFullUser) request).id instanceof TLRPC.TL_inputUserSelf)) {
                throw new Refused(400, "USER_ID_INVALID");
            }
            TLRPC.TL_userFull full = new TLRPC.TL_userFull();
            full.user = userFor(me);
            return full;
        }
        if (request instanceof TLRPC.TL_contacts_resolveUsername) {
            String username = ((TLRPC.TL_contacts_resolveUsername) request).username;
            // Only channels and groups are searched, so a user's username gives
            // USERNAME_NOT_OCCUPIED, whereas the real contacts.resolveUsername also resolves
            // users.
            for (Channel c : channels.values()) {
                if (c.username != null && c.username.equalsIgnoreCase(username)) {
                    TLRPC.contacts_ResolvedPeer peer = new TLRPC.contacts_ResolvedPeer();
                    peer.chats.add(channelFor(c, me));
                    return peer;
                }
            }
            throw new Refused(400, "USERNAME_NOT_OCCUPIED");
        }
        if (request instanceof TLRPC.TL_messages_checkChatInvite) {
            Channel c = byInvite(((TLRPC.TL_messages_checkChatInvite) request).hash);
            if (c.members.contains(me.id)) {
                TLRPC.TL_chatInviteAlready already = new TLRPC.TL_chatInviteAlready();
                already.chat = channelFor(c, me);
                return already;
            }
            TLRPC.TL_chatInvite_layer84 invite = new TLRPC.TL_chatInvite_layer84();
            invite.title = c.title;
            invite.broadcast = c.broadcast;
            invite.participants_count = c.members.size();
            invite.photo = photoFor(c.photo);
            return invite;
        }
        if (request instanceof TLRPC.TL_messages_importChatInvite) {
            Channel c = byInvite(((TLRPC.TL_messages_importChatInvite) request).hash);
            if (c.members.contains(me.id)) {
                throw new Refused(400, "USER_ALREADY_PARTICIPANT");
            }
            join(c, me);
            return new TLRPC.Updates();
        }
        if (request instanceof TLRPC.TL_channels_getFullChannel) {
            TLRPC.messages_ChatFull full = new TLRPC.messages_ChatFull();
            full.chats.add(channelFor(byInput(((TLRPC.TL_channels_getFullChannel) request).channel), me));
            return full;
        }
        if (request instanceof TLRPC.TL_channels_joinChannel) {
            Channel c = byInput(((TLRPC.TL_channels_joinChannel) request).channel);
            if (!c.members.contains(me.id)) {
                if (c.username == null) {
                    throw new Refused(400, "CHANNEL_PRIVATE");
                }
                join(c, me);
            }
            return new TLRPC.Updates();
        }
        if (request instanceof TLRPC.TL_channels_leaveChannel) {
            if (!byInput(((TLRPC.TL_channels_leaveChannel) request).channel).members.remove(me.id)) {
                throw new Refused(400, "USER_NOT_PARTICIPANT");
            }
            return new TLRPC.Updates();
        }
        if (request instanceof TLRPC.TL_channels_getMessages) {
            TLRPC.TL_channels_getMessages get = (TLRPC.TL_channels_getMessages) request;
            Channel c = byInput(get.channel);
            TLRPC.messages_Messages messages = new TLRPC.messages_Messages();
            for (int id : get.id) {
                Post post = c.posts.get(id);
                if (post != null) {
                    TLRPC.Message message = new TLRPC.Message();
                    message.id = id;
                    message.views = post.views;
                    messages.messages.add(message);
                }
            }
            return messages;
        }
        if (request instanceof TLRPC.TL_messages_getMessagesViews) {
            TLRPC.TL_messages_getMessagesViews get = (TLRPC.TL_messages_getMessagesViews) request;
            Channel c = byPeer(get.peer);
            TLRPC.TL_messages_messageViews views = new TLRPC.TL_messages_messageViews();
            for (int id : get.id) {
                Post post = c.posts.get(id);
                if (post != null && get.increment && post.viewers.add(me.id)) {
                    post.views++;
                }
                TLRPC.MessageViews entry = new TLRPC.MessageViews();
                entry.views = post == null ? 0 : post.views;
                views.views.add(entry);
            }
            return views;
        }
        if (request instanceof TLRPC.TL_messages_getDialogs) {
            TLRPC.messages_Dialogs dialogs = new TLRPC.messages_Dialogs();
            for (Channel c : channels.values()) {
                if (c.members.contains(me.id) && dialogs.chats.size() < ((TLRPC.TL_messages_getDialogs) request).limit) {
                    dialogs.chats.add(channelFor(c, me));
                }
            }
            return dialogs;
        }
        if (request instanceof TLRPC.TL_messages_getPeerDialogs) {
            TLRPC.TL_messages_peerDialogs dialogs = new TLRPC.TL_messages_peerDialogs();
            for (TLRPC.TL_inputDialogPeer peer : ((TLRPC.TL_messages_getPeerDialogs) request).peers) {
                Channel c = byPeer(peer.peer);
                TLRPC.TL_dialog dialog = new TLRPC.TL_dialog();
                dialog.top_message = c.posts.isEmpty() ? 0 : c.posts.lastKey();
                dialogs.dialogs.add(dialog);
            }
            return dialogs;
        }
        if (request instanceof TLRPC.TL_upload_getFile) {
            return getFile((TLRPC.TL_upload_getFile) request);
        }
        throw new Refused(400, "INPUT_METHOD_INVALID");
    }

    // Sign-in

    private TLRPC.TL_auth_sentCode sendCode(String phone, String phoneCodeHash) {
        if (phone == null || !phone.matches("\\+?\\d{10,15}")) {
            throw new Refused(400, "PHONE_NUMBER_INVALID");
        }
        Login login = new Login();
        login.phoneCodeHash = phoneCodeHash;
        login.code = String.valueOf(10000 + random.nextInt(90000));
        logins.put(phone, login);
        System.out.println("[eitaa] login code for " + phone + ": " + login.code);
        TLRPC.TL_auth_sentCode sent = new TLRPC.TL_auth_sentCode();
        sent.phone_code_hash = login.phoneCodeHash;
        sent.type = new TLRPC.TL_auth_sentCodeTypeSms();
        sent.type.length = login.code.length();
        // This timeout is only reported: the code stays valid until a newer sendCode replaces it
        // or sign-in uses it up, unlike the real service, whose codes expire.
        sent.timeout = 60;
        return sent;
    }

    private Login pendingLogin(String phone, String phoneCodeHash) {
        Login login = logins.get(phone);
        if (login == null || !login.phoneCodeHash.equals(phoneCodeHash)) {
            throw new Refused(400, "PHONE_CODE_EXPIRED");
        }
        return login;
    }

    private TLObject signIn(TLRPC.TL_auth_signIn signIn, String apiHash) {
        Login login = pendingLogin(signIn.phone_number, signIn.phone_code_hash);
        if (signIn.phone_code == null || signIn.phone_code.isEmpty()) {
            throw new Refused(400, "PHONE_CODE_EMPTY");
        }
        if (!login.code.equals(signIn.phone_code)) {
            throw new Refused(400, "PHONE_CODE_INVALID");
        }
        Account a = usersByPhone.get(signIn.phone_number);
        if (a == null) {
            login.verified = true;
            return new TLRPC.TL_auth_authorizationSignUpRequired();
        }
        logins.remove(signIn.phone_number);
        if (a.password != null) {
            awaitingPassword.put(apiHash, a);
            throw new Refused(401, "SESSION_PASSWORD_NEEDED");
        }
        return authorization(a);
    }

    private TLObject signUp(TLRPC.TL_auth_signUp signUp) {
        if (!pendingLogin(signUp.phone_number, signUp.phone_code_hash).verified) {
            throw new Refused(400, "PHONE_NUMBER_UNOCCUPIED");
        }
        if (signUp.first_name == null || signUp.first_name.isBlank() || signUp.first_name.length() > 64) {
            throw new Refused(400, "FIRSTNAME_INVALID");
        }
        if (signUp.last_name != null && signUp.last_name.length() > 64) {
            throw new Refused(400, "LASTNAME_INVALID");
        }
        logins.remove(signUp.phone_number);
        return authorization(newAccount(signUp.phone_number, signUp.first_name.trim(), signUp.last_name));
    }

    private TLRPC.TL_auth_authorization authorization(Account a) {
        TLRPC.TL_auth_authorization authorization = new TLRPC.TL_auth_authorization();
        authorization.user = userFor(a);
        authorization.token = randomHex(16);
        sessions.put(authorization.token, a);
        return authorization;
    }

    /** SHA-256(salt + UTF-8 password + salt), as TL_auth_checkPassword carries it. */
    public static byte[] passwordHash(byte[] salt, String password) {
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            sha.update(salt);
            sha.update(password.getBytes(StandardCharsets.UTF_8));
            sha.update(salt);
            return sha.digest();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private Account newAccount(String phone, String firstName, String lastName) {
        Account a = new Account();
        a.id = nextUserId++;
        a.accessHash = random.nextLong();
        a.firstName = firstName;
        a.lastName = lastName;
        a.salt = new byte[8];
        random.nextBytes(a.salt);
        a.photo = newPicture(firstName);
        users.put(a.id, a);
        usersByPhone.put(phone, a);
        return a;
    }

    // Channels

    private void join(Channel c, Account me) {
        int count = 0;
        for (Channel other : channels.values()) {
            if (other.members.contains(me.id)) {
                count++;
            }
        }
        if (count >= MAX_CHANNELS) {
            throw new Refused(400, "CHANNELS_TOO_MUCH");
        }
        c.members.add(me.id);
    }

    private Channel byInvite(String hash) {
        for (Channel c : channels.values()) {
            if (c.inviteHash.equals(hash)) {
                return c;
            }
        }
        throw new Refused(400, "INVITE_HASH_INVALID");
    }

    private Channel byInput(TLRPC.InputChannel input) {
        return byId(input == null ? 0 : input.channel_id, input == null ? 0 : input.access_hash);
    }

    private Channel byPeer(TLRPC.InputPeer peer) {
        return byId(peer instanceof TLRPC.TL_inputPeerChannel ? peer.channel_id : 0, peer == null ? 0 : peer.access_hash);
    }

    private Channel byId(long id, long accessHash) {
        Channel c = channels.get(id);
        if (c == null || c.accessHash != accessHash) {
            throw new Refused(400, "CHANNEL_INVALID");
        }
        return c;
    }

    private TLRPC.TL_channel channelFor(Channel c, Account me) {
        TLRPC.TL_channel channel = new TLRPC.TL_channel();
        channel.id = c.id;
        channel.access_hash = c.accessHash;
        channel.username = c.username;
        channel.title = c.title;
        channel.broadcast = c.broadcast;
        channel.participants_count = c.members.size();
        channel.left = me == null || !c.members.contains(me.id);
        channel.photo = new TLRPC.ChatPhoto();
        channel.photo.photo_id = c.photo.id;
        channel.photo.photo_small = c.photo.small;
        channel.photo.photo_big = c.photo.big;
        return channel;
    }

    private TLRPC.User userFor(Account a) {
        TLRPC.User user = new TLRPC.User();
        user.id = a.id;
        user.access_hash = a.accessHash;
        user.first_name = a.firstName;
        user.last_name = a.lastName;
        user.photo = new TLRPC.UserProfilePhoto();
        user.photo.photo_id = a.photo.id;
        user.photo.photo_small = a.photo.small;
        user.photo.photo_big = a.photo.big;
        return user;
    }

    // Photos

    /** An invite's photo: size "s" the small picture, "m" the big one. */
    private TLRPC.Photo photoFor(Picture picture) {
        TLRPC.Photo photo = new TLRPC.Photo();
        photo.id = picture.id;
        photo.access_hash = picture.accessHash;
        photo.file_reference = picture.fileReference;
        for (String type : new String[] {"s", "m"}) {
            TLRPC.PhotoSize size = new TLRPC.PhotoSize();
            size.type = type;
            size.location = type.equals("s") ? picture.small : picture.big;
            photo.sizes.add(size);
        }
        return photo;
    }

    private TLRPC.TL_upload_file getFile(TLRPC.TL_upload_getFile get) {
        byte[] bytes = null;
        if (get.location instanceof TLRPC.TL_inputPeerPhotoFileLocation) {
            TLRPC.TL_inputPeerPhotoFileLocation location = (TLRPC.TL_inputPeerPhotoFileLocation) get.location;
            Picture picture;
            if (location.peer instanceof TLRPC.TL_inputPeerUser) {
                Account a = users.get(location.peer.user_id);
                picture = a == null || a.accessHash != location.peer.access_hash ? null : a.photo;
            } else {
                picture = byPeer(location.peer).photo;
            }
            if (picture != null && picture.id == location.photo_id) {
                bytes = location.big ? picture.bigBytes : picture.smallBytes;
            }
        } else if (get.location instanceof TLRPC.TL_inputPhotoFileLocation) {
            for (Picture picture : pictures()) {
                if (picture.id == get.location.id && picture.accessHash == get.location.access_hash) {
                    bytes = "s".equals(get.location.thumb_size) ? picture.smallBytes : picture.bigBytes;
                }
            }
        }
        if (bytes == null) {
            throw new Refused(400, "FILE_ID_INVALID");
        }
        int from = Math.min(Math.max(get.offset, 0), bytes.length);
        int to = (int) Math.min(bytes.length, (long) from + Math.max(get.limit, 0));
        TLRPC.TL_upload_file file = new TLRPC.TL_upload_file();
        file.bytes = new NativeByteBuffer(Arrays.copyOfRange(bytes, from, to));
        return file;
    }

    private ArrayList<Picture> pictures() {
        ArrayList<Picture> all = new ArrayList<>();
        for (Channel c : channels.values()) {
            all.add(c.photo);
        }
        for (Account a : users.values()) {
            all.add(a.photo);
        }
        return all;
    }

    /** A photo drawn from the name: a square in a colour of its own, as a small and a big PNG. */
    private Picture newPicture(String name) {
        Picture picture = new Picture();
        picture.id = nextPhotoId++;
        picture.accessHash = random.nextLong();
        picture.fileReference = new byte[8];
        random.nextBytes(picture.fileReference);
        picture.small = fileLocation();
        picture.big = fileLocation();
        Color color = Color.getHSBColor((String.valueOf(name).hashCode() & 0xFFFF) / 65536f, 0.6f, 0.85f);
        picture.smallBytes = png(color, 64);
        picture.bigBytes = png(color, 320);
        return picture;
    }

    private TLRPC.FileLocation fileLocation() {
        TLRPC.FileLocation location = new TLRPC.FileLocation();
        location.volume_id = random.nextLong();
        location.local_id = nextLocalId++;
        return location;
    }

    private static byte[] png(Color color, int side) {
        BufferedImage image = new BufferedImage(side, side, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, side, side);
        g.setColor(color.brighter());
        g.fillOval(side / 4, side / 4, side / 2, side / 2);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }
}
