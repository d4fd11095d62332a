package validation;

/** Checks a value before it is used. */
public interface ValidatingAdapter {
    void checkValue(ValidatedValue value);
}
