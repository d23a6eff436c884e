/*
 * Holds the errors of one validation. The result is valid exactly when that list is empty, so
 * invalid() called with no arguments also gives a valid result.
 */
package nl.ns.commonandroid.validation;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * De uitkomst van een validatie: geldig, of de fouten om te tonen.
 */
public final class ValidationResult {

    private final List<ValidationError> errors;

    private ValidationResult(List<ValidationError> errors) {
        this.errors = errors;
    }

    public static ValidationResult valid() {
        return new ValidationResult(Collections.<ValidationError>emptyList());
    }

    public static ValidationResult invalid(ValidationError... errors) {
        // Arrays.asList keeps the order of the varargs and gives a fixed-size list.
        return new ValidationResult(Arrays.asList(errors));
    }

    public boolean isValid() {
        return errors.isEmpty();
    }

    public List<ValidationError> getErrors() {
        return errors;
    }
}
