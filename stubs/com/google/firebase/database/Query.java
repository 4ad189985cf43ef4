// Stand-in for Firebase Realtime Database's Query (firebase-database, not served): a path read once, children ordered by a child.
package com.google.firebase.database;

public class Query {
    final FirebaseDatabase database;
    final String path;
    final String orderBy;

    Query(FirebaseDatabase database, String path, String orderBy) {
        this.database = database;
        this.path = path;
        this.orderBy = orderBy;
    }

    String key() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    public Query orderByChild(String child) {
        return new Query(database, path, child);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.read(this, listener);
    }

    public void removeEventListener(ValueEventListener listener) {
        database.remove(listener);
    }
}
