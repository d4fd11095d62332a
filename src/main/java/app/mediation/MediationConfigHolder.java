package app.mediation;

import com.bumptech.glide.util.MultiClassKey;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds a registry of load chains keyed by MultiClassKey and an atomic reference to the current
 * key.
 */
public class MediationConfigHolder {

    public final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> registry = new ArrayMap<>();
    public final AtomicReference<MultiClassKey> currentRef = new AtomicReference<>();

    /**
     * A single-step chain whose three type slots are all Object, so it fits any key; its step uses
     * UnitTranscoder.
     */
    public static final LoadPath<?, ?, ?> DEFAULT_CONFIG =
            new LoadPath<>(
                    Object.class,
                    Object.class,
                    Object.class,
                    Collections.singletonList(
                            new DecodePath<>(
                                    Object.class,
                                    Object.class,
                                    Object.class,
                                    Collections.emptyList(),
                                    new UnitTranscoder<>(),
                                    null)),
                    null);

}
