package app.update;

/** Options of an in-app update request; UpdateOptionsValue is its value implementation. */
public abstract class UpdateOptions {
    public abstract int getAppUpdateType();

    public abstract boolean isAllowAssetPackDeletion();
}
