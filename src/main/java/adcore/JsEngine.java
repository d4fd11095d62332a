package adcore;

/** A JavaScript engine for ads. */
public interface JsEngine {
    /** Lets the engine be destroyed once nothing uses it. */
    void markDestroyable();
}
