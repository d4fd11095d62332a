package app.data;

/** A named animation: its importance and its frames. */
public final class AnimationModel {
    public final String name;
    public final int importance;
    public final FrameList frames;

    /** The fourth argument is not used (readers pass null). */
    public AnimationModel(String name, int importance, FrameList frames, Object unused) {
        this.name = name;
        this.importance = importance;
        this.frames = frames;
    }
}
