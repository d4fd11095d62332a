package app.mediation;

import cachekeys.MultiTypeKey;

import collection.ArrayBackedMap;

import paths.DecodeStep;
import paths.LoadChain;

import transcode.PassThroughTranscoder;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds a registry of load chains keyed by MultiTypeKey and an atomic reference to the current
 * key.
 */
public class MediationConfigHolder {

    public final ArrayBackedMap<MultiTypeKey, LoadChain<?, ?, ?>> registry = new ArrayBackedMap<>();
    public final AtomicReference<MultiTypeKey> currentRef = new AtomicReference<>();

    /**
     * A single-step chain whose three type slots are all Object, so it fits any key; its step uses
     * PassThroughTranscoder.
     */
    public static final LoadChain<?, ?, ?> DEFAULT_CONFIG =
            new LoadChain<>(
                    Object.class,
                    Object.class,
                    Object.class,
                    Collections.singletonList(
                            new DecodeStep<>(
                                    Object.class,
                                    Object.class,
                                    Object.class,
                                    Collections.emptyList(),
                                    new PassThroughTranscoder<>(),
                                    null)),
                    null);

}
