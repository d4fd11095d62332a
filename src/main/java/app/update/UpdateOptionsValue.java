/*
 * Immutable value holding an app update type and a flag that allows asset pack deletion, with
 * equality, hashing and text built from just those two fields. Equality accepts any UpdateOptions
 * and compares through its getters, so it can match another implementation carrying the same
 * values.
 */
package app.update;

public final class UpdateOptionsValue extends UpdateOptions {
    public final int appUpdateType;
    public final boolean allowAssetPackDeletion;

    public UpdateOptionsValue(int appUpdateType, boolean allowAssetPackDeletion) {
        this.appUpdateType = appUpdateType;
        this.allowAssetPackDeletion = allowAssetPackDeletion;
    }

    @Override
    public final boolean isAllowAssetPackDeletion() {
        return this.allowAssetPackDeletion;
    }

    @Override
    public final int getAppUpdateType() {
        return this.appUpdateType;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof UpdateOptions) {
            UpdateOptions other = (UpdateOptions)object;
            if (this.appUpdateType == other.getAppUpdateType() && this.allowAssetPackDeletion == other.isAllowAssetPackDeletion()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        int type = this.appUpdateType;
        // Mixes the type by XOR and multiply with 1000003, wrapping silently on int overflow; for
        // example, type 1 becomes 1000002 * 1000003 truncated to 32 bits.
        int hash = (type ^ 1000003) * 1000003;
        boolean allowDeletion = this.allowAssetPackDeletion;
        int flag;
        // 1231 and 1237 are the same constants Boolean.hashCode uses for true and false.
        if (allowDeletion) {
            flag = 1231;
        } else {
            flag = 1237;
        }
        int i = hash ^ flag;
        return i;
    }

    @Override
    public final String toString() {
        int type = this.appUpdateType;
        boolean allowDeletion = this.allowAssetPackDeletion;
        // 73 is only an initial capacity, and the builder grows if the text is longer.
        StringBuilder builder = new StringBuilder(73);
        builder.append("AppUpdateOptions{appUpdateType=");
        builder.append(type);
        builder.append(", allowAssetPackDeletion=");
        builder.append(allowDeletion);
        builder.append("}");
        return builder.toString();
    }
}
