/*
 * Wraps a user identifier string as an immutable UserInfo value that is compared and hashed by the
 * identifier alone.
 */
package app.data;

public final class UserData extends Report.Session.UserInfo {
    public final String identifier;

    public UserData(String identifier) {
        this.identifier = identifier;
    }

    /* Accessors */
    @Override
    public String identifier() {
        return this.identifier;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof Report.Session.UserInfo) {
            // Uses the identifier() accessor, so it matches any UserInfo implementation with an
            // equal identifier, not only another UserData.
            return this.identifier.equals(((Report.Session.UserInfo) obj).identifier());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.identifier.hashCode() ^ 1000003;
    }

    @Override
    public String toString() {
        return "User{identifier=" + this.identifier + "}";
    }
}
