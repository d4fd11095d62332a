package requests;

/** A part of a request. */
public interface RequestHandle {
}
