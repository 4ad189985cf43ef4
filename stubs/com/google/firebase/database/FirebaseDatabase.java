// Stand-in for Firebase Realtime Database (firebase-database, not served): reads a path's JSON over HTTP (REST form) from the app's database URL.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import com.google.firebase.FirebaseApp;
import com.google.gson.JsonParser;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FirebaseDatabase {
    private static final Map<String, FirebaseDatabase> INSTANCES = new HashMap<>();
    private static final ExecutorService IO = Executors.newSingleThreadExecutor();
    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Set<ValueEventListener> pending = ConcurrentHashMap.newKeySet();
    final String url;

    private FirebaseDatabase(String url) {
        this.url = url.endsWith("/") ? url : url + "/";
    }

    public static synchronized FirebaseDatabase getInstance(FirebaseApp app) {
        return INSTANCES.computeIfAbsent(app.getName(), k -> new FirebaseDatabase(app.getOptions().getDatabaseUrl()));
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    /** Reads the path once off the main thread and answers the listener on the main thread, as Firebase does. */
    void read(Query query, ValueEventListener listener) {
        pending.add(listener);
        IO.execute(() -> {
            Runnable answer;
            // Each read is a separate REST GET, unlike Firebase, which reads over its own lasting
            // connection.
            try (Response response = client.newCall(new Request.Builder().url(url + query.path + ".json").build()).execute()) {
                if (!response.isSuccessful()) throw new DatabaseException("HTTP " + response.code() + " for " + query.path);
                DataSnapshot snapshot = new DataSnapshot(query.key(), new JsonParser().parse(response.body().string()), query.orderBy);
                answer = () -> listener.onDataChange(snapshot);
            } catch (Exception e) {
                answer = () -> listener.onCancelled(new DatabaseError(e.getMessage()));
            }
            Runnable deliver = answer;
            main.post(() -> { if (pending.remove(listener)) deliver.run(); });
        });
    }

    void remove(ValueEventListener listener) {
        pending.remove(listener);
    }
}
