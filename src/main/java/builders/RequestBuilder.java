package builders;

import java.util.HashMap;
import java.util.Map;

import requests.RequestHandle;

/** The handles of a request, by name. */
public class RequestBuilder {
    public final Map<String, RequestHandle> handles = new HashMap<>();

    /** A new builder with the same handles. */
    public RequestBuilder copy() {
        RequestBuilder copy = new RequestBuilder();
        copy.handles.putAll(handles);
        return copy;
    }

    public void put(String name, RequestHandle handle) {
        handles.put(name, handle);
    }
}
