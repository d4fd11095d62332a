package validation;

/** A value an adapter checks. */
public interface ValidatedValue {
}
