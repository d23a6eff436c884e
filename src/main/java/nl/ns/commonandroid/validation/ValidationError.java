/*
 * Immutable holder for one int resource id that describes a validation failure. Instances are
 * created only through forResourceId because the constructor is private.
 */
package nl.ns.commonandroid.validation;

public final class ValidationError {

    private final int resourceId;

    private ValidationError(int resourceId) {
        this.resourceId = resourceId;
    }

    public static ValidationError forResourceId(int resourceId) {
        return new ValidationError(resourceId);
    }

    public int getResourceId() {
        return resourceId;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ValidationError{");
        sb.append("resourceId=").append(resourceId);
        sb.append('}');
        return sb.toString();
    }
}
