/*
 * Contract for checking one value of type T and reporting a ValidationResult.
 */
package nl.ns.commonandroid.validation;

public interface Validator<T> {
    ValidationResult validate(T value);
}
