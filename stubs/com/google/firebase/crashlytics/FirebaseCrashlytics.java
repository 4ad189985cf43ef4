// Stand-in for Firebase Crashlytics (not served): keeps the keys and exceptions it is given, sends nothing.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();
    private final Map<String, Object> customKeys = new HashMap<>();
    private final List<Throwable> exceptions = new ArrayList<>();

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    public void setCustomKey(String key, int value) {
        customKeys.put(key, value);
    }

    public void recordException(Throwable throwable) {
        exceptions.add(throwable);
    }
}
