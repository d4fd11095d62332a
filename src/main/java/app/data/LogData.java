/*
 * Holds the text of one log line as an immutable LogEntry value, and compares and hashes it by
 * that text alone.
 */
package app.data;

public final class LogData extends Report.Session.Event.LogEntry {
    public final String content;

    public LogData(String content) {
        this.content = content;
    }

    /* Accessors */
    @Override
    public String content() {
        return this.content;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof Report.Session.Event.LogEntry) {
            // The check goes through the content() accessor, so any other LogEntry implementation
            // with equal text counts as equal.
            return this.content.equals(((Report.Session.Event.LogEntry) obj).content());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.content.hashCode() ^ 1000003;
    }

    @Override
    public String toString() {
        return "Log{content=" + this.content + "}";
    }
}
