/*
 * Nested abstract value types for one session: a log entry's text, a user's identifier, and the
 * operating system's platform code, version, build version and jailbroken flag.
 */
package app.data;

/** The report model whose values LogData, UserData and OperatingSystemData implement. */
public abstract class Report {
    public abstract static class Session {
        public abstract static class Event {
            public abstract static class LogEntry {
                public abstract String content();
            }
        }

        public abstract static class UserInfo {
            public abstract String identifier();
        }

        public abstract static class OperatingSystemInfo {
            public abstract int platform();

            public abstract String version();

            public abstract String buildVersion();

            public abstract boolean jailbroken();
        }
    }
}
