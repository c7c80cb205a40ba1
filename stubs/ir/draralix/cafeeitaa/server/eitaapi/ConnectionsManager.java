package ir.draralix.cafeeitaa.server.eitaapi;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import ir.tapsell.plus.ConnectionThreadFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Stand-in for the Eitaa client's ConnectionsManager. Each request goes to the Eitaa server
// (BuildVars.SERVER_URL, or DEV_SERVER_URL when USE_DEV_SERVER) as one HTTP POST: the TL object as
// JSON with its class simple name under "_", and the session in the X-Eitaa-* headers. The reply is
// one TL object the same way, a TL_error for a refused request. The delegate is called on a
// transport thread; a request that cannot reach the server gets TL_error{code -1000}.
public class ConnectionsManager {
    /** The wire codec, shared with the server stand-in. */
    public static final Gson GSON = new GsonBuilder()
            .registerTypeAdapterFactory(new TaggedFactory())
            .registerTypeAdapter(NativeByteBuffer.class, new BytesAdapter().nullSafe())
            .create();
    private static final ExecutorService TRANSPORT = Executors.newCachedThreadPool(new ConnectionThreadFactory((byte) 0));

    private final String token;
    private final String apiHash;
    private final String userId;
    private final Activity context;

    public ConnectionsManager(String token, String apiHash, String userId, Activity context) {
        this.token = token;
        this.apiHash = apiHash;
        this.userId = userId;
        this.context = context;
    }

    public Activity getContext() {
        return context;
    }

    public void sendRequest(TLObject request, RequestDelegate delegate) {
        RPCRequest rpc = new RPCRequest(request, delegate);
        TRANSPORT.execute(() -> {
            NativeByteBuffer reply;
            try {
                reply = post(GSON.toJson(request, TLObject.class));
            } catch (IOException e) {
                delegate.run(null, connectionError(e));
                return;
            }
            processResponseBuffer(this, reply, rpc);
        });
    }

    /** Decodes a reply and hands it to the request's delegate. */
    public static void processResponseBuffer(ConnectionsManager manager, NativeByteBuffer buffer, RPCRequest request) {
        TLObject reply;
        try {
            reply = GSON.fromJson(new String(buffer.readData(buffer.limit(), true), StandardCharsets.UTF_8), TLObject.class);
        } catch (RuntimeException e) {
            request.delegate.run(null, connectionError(e));
            return;
        }
        if (reply instanceof TLRPC.TL_error) {
            request.delegate.run(null, (TLRPC.TL_error) reply);
        } else {
            request.delegate.run(reply, null);
        }
    }

    public static Thread createTransportThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "EitaaTransport");
        thread.setDaemon(true);
        return thread;
    }

    public static Thread createDaemonThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "EitaaDaemon");
        thread.setDaemon(true);
        return thread;
    }

    private NativeByteBuffer post(String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(BuildVars.USE_DEV_SERVER ? BuildVars.DEV_SERVER_URL : BuildVars.SERVER_URL).openConnection();
        try {
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(30_000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setRequestProperty("X-Eitaa-Token", String.valueOf(token));
            connection.setRequestProperty("X-Eitaa-Api-Hash", String.valueOf(apiHash));
            connection.setRequestProperty("X-Eitaa-User-Id", String.valueOf(userId));
            connection.setRequestProperty("X-Eitaa-Layer", String.valueOf(BuildVars.LAYER));
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                in.transferTo(body);
                return new NativeByteBuffer(body.toByteArray());
            }
        } finally {
            connection.disconnect();
        }
    }

    private static TLRPC.TL_error connectionError(Exception e) {
        TLRPC.TL_error error = new TLRPC.TL_error();
        error.code = -1000;
        error.text = String.valueOf(e);
        return error;
    }

    /** Writes every TLObject with its class simple name under "_", and reads it back as that TLRPC class. */
    private static final class TaggedFactory implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            if (!TLObject.class.isAssignableFrom(type.getRawType())) {
                return null;
            }
            TypeAdapter<JsonElement> trees = gson.getAdapter(JsonElement.class);
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    if (value == null) {
                        out.nullValue();
                        return;
                    }
                    JsonObject object = delegate(value.getClass()).toJsonTree(value).getAsJsonObject();
                    object.addProperty("_", value.getClass().getSimpleName());
                    trees.write(out, object);
                }

                @Override
                @SuppressWarnings("unchecked")
                public T read(JsonReader in) throws IOException {
                    JsonElement tree = trees.read(in);
                    if (tree == null || tree.isJsonNull()) {
                        return null;
                    }
                    JsonObject object = tree.getAsJsonObject();
                    String name = object.remove("_").getAsString();
                    try {
                        return (T) type.getRawType().cast(delegate(Class.forName(TLRPC.class.getName() + "$" + name)).fromJsonTree(object));
                    } catch (ClassNotFoundException e) {
                        throw new IOException("unknown TL type " + name, e);
                    }
                }

                @SuppressWarnings("unchecked")
                private TypeAdapter<Object> delegate(Class<?> c) {
                    return (TypeAdapter<Object>) gson.getDelegateAdapter(TaggedFactory.this, TypeToken.get(c));
                }
            };
        }
    }

    /** File bytes travel as base64. */
    private static final class BytesAdapter extends TypeAdapter<NativeByteBuffer> {
        @Override
        public void write(JsonWriter out, NativeByteBuffer value) throws IOException {
            out.value(Base64.getEncoder().encodeToString(value.data));
        }

        @Override
        public NativeByteBuffer read(JsonReader in) throws IOException {
            return new NativeByteBuffer(Base64.getDecoder().decode(in.nextString()));
        }
    }
}
