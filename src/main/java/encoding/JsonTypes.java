package encoding;

/** The JSON encoding of report values. */
public final class JsonTypes {
}
