package adcore;

import android.content.Context;

import wrap.WrappedObject;

/** A remote service that starts a session for an app. */
public interface InitService {
    void initialize(WrappedObject<Context> context, String id, String packageName);
}
