// Stand-in for Firebase Realtime Database's DataSnapshot (firebase-database, not served): a JSON value, its children ordered by key or by the asked child, mapped with Gson.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private static final Gson GSON = new Gson();
    private final String key;
    private final JsonElement value;
    private final String orderBy;

    DataSnapshot(String key, JsonElement value, String orderBy) {
        this.key = key;
        this.value = value;
        this.orderBy = orderBy;
    }

    public String getKey() { return key; }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : value.getAsJsonObject().entrySet()) children.add(new DataSnapshot(e.getKey(), e.getValue(), null));
        }
        children.sort(Comparator.comparing(DataSnapshot::orderValue, DataSnapshot::compareValues).thenComparing(DataSnapshot::getKey));
        return children;
    }

    /** The asked child's value (null when missing or when ordering by key). */
    private JsonElement orderValue() {
        return orderBy != null && value.isJsonObject() ? value.getAsJsonObject().get(orderBy) : null;
    }

    /** Firebase's order: missing values first, then numbers by value, then the rest as text. */
    private static int compareValues(JsonElement a, JsonElement b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        boolean an = a.isJsonPrimitive() && a.getAsJsonPrimitive().isNumber(), bn = b.isJsonPrimitive() && b.getAsJsonPrimitive().isNumber();
        if (an && bn) return Double.compare(a.getAsDouble(), b.getAsDouble());
        if (an != bn) return an ? -1 : 1;
        return a.toString().compareTo(b.toString());
    }

    public <T> T getValue(Class<T> valueType) {
        try {
            return value.isJsonNull() ? null : GSON.fromJson(value, valueType);
        } catch (JsonParseException | NumberFormatException | IllegalStateException e) {
            throw new DatabaseException("Failed to convert value to " + valueType.getName());
        }
    }
}
