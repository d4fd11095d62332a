package adcore;

/** Holds the mediation adapter a load runs through. */
public class AdapterHolder {
    public final Object adapter;

    public AdapterHolder(Object adapter) {
        this.adapter = adapter;
    }
}
