package adcore;

import org.json.JSONObject;

/** Receives named events with a JSON payload. */
public interface MessageTarget {
    void J(String event, JSONObject payload);
}
