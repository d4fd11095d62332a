package adcore;

import android.util.SparseArray;

/** Told of the events of one round, each with its info. */
public interface PlaybackListener {
    void onEvents(RequestInfo player, SparseArray<EventInfo> events);
}
