package app.data;

/** The environment model whose OS part OsData implements. */
public abstract class EnvironmentData {
    public abstract static class OsInfo {
        public abstract String osRelease();

        public abstract String osCodeName();

        public abstract boolean isRooted();
    }
}
