/*
 * Immutable value that holds an operating system platform code, its version and build strings, and
 * a jailbroken flag. Equality and hashing use all four fields, and it is equal to any
 * OperatingSystemInfo whose accessors return matching values.
 */
package app.data;

public final class OperatingSystemData extends Report.Session.OperatingSystemInfo {
    public final String buildVersion;
    public final boolean jailbroken;
    public final int platform;
    public final String version;

    public OperatingSystemData(int platform, String version, String buildVersion, boolean jailbroken) {
        this.platform = platform;
        this.version = version;
        this.buildVersion = buildVersion;
        this.jailbroken = jailbroken;
    }

    /* Accessors */
    @Override
    public String buildVersion() {
        return this.buildVersion;
    }

    @Override
    public boolean jailbroken() {
        return this.jailbroken;
    }

    @Override
    public int platform() {
        return this.platform;
    }

    @Override
    public String version() {
        return this.version;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof Report.Session.OperatingSystemInfo) {
            Report.Session.OperatingSystemInfo operatingSystemInfo = (Report.Session.OperatingSystemInfo) obj;
            // Checks the platform first, then the two strings, then the flag; version and
            // buildVersion must be non-null here because equals is called on them.
            if (this.platform != operatingSystemInfo.platform() || !this.version.equals(operatingSystemInfo.version()) || !this.buildVersion.equals(operatingSystemInfo.buildVersion()) || this.jailbroken != operatingSystemInfo.jailbroken()) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the fields in order: XOR, then multiply by 1000003, with int overflow wrapping.
        // For example, platform 2 gives 2 ^ 1000003 = 1000001 as the first step, and the flag adds
        // Boolean's usual 1231 for true or 1237 for false.
        return ((((((this.platform ^ 1000003) * 1000003) ^ this.version.hashCode()) * 1000003) ^ this.buildVersion.hashCode()) * 1000003) ^ (this.jailbroken ? 1231 : 1237);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("OperatingSystem{platform=");
        sb.append(this.platform);
        sb.append(", version=");
        sb.append(this.version);
        sb.append(", buildVersion=");
        sb.append(this.buildVersion);
        sb.append(", jailbroken=");
        sb.append(this.jailbroken);
        sb.append("}");
        return sb.toString();
    }
}
