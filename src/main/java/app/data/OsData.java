/*
 * Immutable value that describes the operating system by release string, code name and rooted
 * flag. Both strings are required to be non-null when it is built, so equals and hashCode can call
 * methods on them. It is equal to any OsInfo whose accessors return matching values.
 */
package app.data;

public final class OsData extends EnvironmentData.OsInfo {

    public final String osRelease;

    public final String osCodeName;

    public final boolean isRooted;

    

    public OsData(String osRelease, String osCodeName, boolean isRooted) {
        // osRelease is checked before osCodeName, so new OsData(null, null, false) fails with the
        // message "Null osRelease"; the constructor returns normally only once both strings pass.
        if (osRelease != null) {
            this.osRelease = osRelease;
            if (osCodeName != null) {
                this.osCodeName = osCodeName;
                this.isRooted = isRooted;
                return;
            }
            throw new NullPointerException("Null osCodeName");
        }
        throw new NullPointerException("Null osRelease");
    }

    /* Accessors */
    @Override
    public boolean isRooted() {
        return this.isRooted;
    }

    @Override
    public String osCodeName() {
        return this.osCodeName;
    }

    @Override
    public String osRelease() {
        return this.osRelease;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof EnvironmentData.OsInfo) {
            EnvironmentData.OsInfo osInfo = (EnvironmentData.OsInfo) obj;
            if (!this.osRelease.equals(osInfo.osRelease()) || !this.osCodeName.equals(osInfo.osCodeName()) || this.isRooted != osInfo.isRooted()) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same fold as OperatingSystemData: XOR the first hash with 1000003, multiply by
        // 1000003 with wrapping, mix in the next field, and end with 1231 or 1237 for the flag.
        return ((((this.osRelease.hashCode() ^ 1000003) * 1000003) ^ this.osCodeName.hashCode()) * 1000003) ^ (this.isRooted ? 1231 : 1237);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("OsData{osRelease=");
        sb.append(this.osRelease);
        sb.append(", osCodeName=");
        sb.append(this.osCodeName);
        sb.append(", isRooted=");
        sb.append(this.isRooted);
        sb.append("}");
        return sb.toString();
    }
}
