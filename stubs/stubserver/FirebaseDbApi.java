// Stand-in for the Firebase Realtime Database's REST reads (firebase-db.example): GET <path>.json answers that part of firebase-db.json.
package stubserver;

import com.google.gson.JsonElement;

final class FirebaseDbApi {

    static final String HOST = "firebase-db.example";

    static void register(StubServer server) {
        JsonElement root = StubServer.data("firebase-db.json", JsonElement.class);
        // Query parameters such as auth or orderBy are ignored here, whereas the Firebase REST API
        // applies them.
        server.route(HOST, "/**", request -> {
            if (!request.path.endsWith(".json")) return StubServer.Reply.status(404);
            JsonElement node = root;
            for (String key : request.path.substring(0, request.path.length() - 5).split("/")) {
                if (!key.isEmpty()) node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(key) : null;
            }
            return StubServer.Reply.json(node == null ? "null" : node.toString());
        });
    }
}
