package nl.ns.commonandroid.util;

import javax.annotation.Nullable;

/**
 * Mapping from F to T; a separate interface from SuperAndroidQuery.Function.
 */
public interface Function<F, T> {

	
	
	/**
     * Returns the result of applying this function to {@code input}. This method is <i>generally
     * expected</i>, but not absolutely required, to have the following properties:
     *
     * <ul>
     * <li>Its execution does not cause any observable side effects.
     * <li>The computation is <i>consistent with equals</i>; that is, {@link Objects#equal
     *     Objects.equal}{@code (a, b)} implies that {@code Objects.equal(function.apply(a),
     *     function.apply(b))}.
     * </ul>
     *
     * @throws NullPointerException if {@code input} is null and this function does not accept
     *     null arguments
     */
    @Nullable
	T apply(@Nullable F input);

    /**
     * Indicates whether another object is equal to this function. This method can return {@code true}
     * <i>only</i> if {@code object} is also a function, and it applies the exact same mapping as this
     * function.
     *
     * <p><b>Warning:</b> do not depend on the behavior of this method. Functions (and predicates) that
     * define equality are usually a bad idea.
     */
    @Override
    boolean equals(@Nullable Object object);

	
	
}
