package nl.ns.commonandroid.util.functional;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import nl.ns.commonandroid.util.Optional;
import nl.ns.commonandroid.util.Preconditions;

/**
 * An extension on {@link ArrayList ArrayList&lt;E&gt;} that provides functional extensions to the standard Java API.
 * @param <E> Type of elements contained by the list.
 */
@SuppressWarnings("UnusedDeclaration")
public class FArrayList<E> extends ArrayList<E> {

    /*
     * Constructors
     */

    /**
     * Constructs a new instance of {@link FArrayList} with the specified initial capacity.
     * @param minimumCapacity the initial capacity of this {@code ArrayList}.
     */
    public FArrayList(int minimumCapacity) {
        super(minimumCapacity);
    }

    /**
     * Constructs a new, empty instance of {@link FArrayList}.
     */
    public FArrayList() {
        super();
    }

    /**
     * Constructs a new {@link FArrayList} instance containing the elements of the specified
     * collection.
     * @param collection the collection of elements to add.
     */
    public FArrayList(Collection<? extends E> collection) {
        super(collection);
    }

    /**
     * Constructs a new {@link FArrayList} instance containing the elements of the specified
     * array.
     * @param array The array of elements to add.
     */
    public FArrayList(E[] array) {
        // Arrays.asList wraps the array without copying, and the collection constructor then
        // copies it, so later writes to the array do not reach this list. A null array fails
        // inside Arrays.asList.
        this(Arrays.asList(array));
    }

    /*
     * Functional methods
     */

    /**
     * Maps the elements in the list enabling conversion to a list containing values of the same or
     * a different type.
     * @param mapper Function responsible for mapping.
     * @param <T> Target type of the mapping.
     * @return A list containing values mapped with the given mapper function.
     */
    public <T> FArrayList<T> map(MapFunction<E, T> mapper) {
        Preconditions.checkNotNull(mapper, "function is null.");
        // The result is sized to this list up front because mapping yields exactly one element per
        // source element. Order is kept and null results are added like any other value.
        final FArrayList<T> result = new FArrayList<T>(this.size());
        for (final E e : this) {
            result.add(mapper.map(e));
        }

        return result;
    }

    /**
     * Maps the elements in the list enabling conversion to a list containing values of the same or
     * a different type.
     * @param mapper Function responsible for mapping.
     * @param doIncludeNulls Defines whether the result of this mapping may contain null values.
     * @param <T> Target type of the mapping.
     * @return A list containing values mapped with the given mapper function.
     */
    public <T> FArrayList<T> map(MapFunction<E, T> mapper, boolean doIncludeNulls) {
        // Nulls are removed by a second pass over the mapped list, so the mapper still runs once
        // on every element. For example, mapping [a, b, c] where b maps to null gives three
        // results and then two once filtered.
        FArrayList<T> result = map(mapper);
        // Filter any null values away if requested.
        if (!doIncludeNulls) {
            result = result.filter(new PredicateFunction<T>() {
                @Override
                public boolean matches(T element) {
                    return (element != null);
                }
            });
        }

        return result;
    }

    /**
     * Applies the elements in the list by applying the given function to it.
     * @param applier Applier performing the modification.
     * @return List containing the modified elements.
     */
    public FArrayList<E> apply(ApplyFunction<E> applier) {
        Preconditions.checkNotNull(applier, "function is null.");
        // Same shape as map, but source and target type are the same. The receiver is never
        // modified; a new list is always returned.
        final FArrayList<E> result = new FArrayList<E>(this.size());
        for (final E e : this) {
            result.add(applier.apply(e));
        }

        return result;
    }

    /**
     * Returns a new {@link FArrayList} instance containing the same elements as the given sub list
     * of the current list.
     * @param startIndex First index of the given sub list.
     * @param endIndex Final index of the given sub list.
     * @return New {@link FArrayList} instance.
     */
    @Override
    public FArrayList<E> subList(int startIndex, int endIndex) {
        // The override returns a detached copy instead of the live view ArrayList gives. Writes to
        // the result do not touch this list, and the bounds checks are those of ArrayList.subList.
        return new FArrayList<E>(super.subList(startIndex, endIndex));
    }

    /**
     * Filters all values in the given list for which the given function returns true.
     * @param predicate Predicate function
     * @return List of all values in the current list for which the predicate returns true.
     */
    public FArrayList<E> filter(PredicateFunction<E> predicate) {
        Preconditions.checkNotNull(predicate, "function is null.");
        // Capacity is the worst case, where every element matches. Matching elements keep their
        // relative order and duplicates are kept.
        final FArrayList<E> result = new FArrayList<E>(this.size());
        for (final E e : this) {
            if (predicate.matches(e)) {
                result.add(e);
            }
        }

        return result;
    }

    /**
     * Returns the first value in this list for which the given function returns true.
     * @param predicate Predicate function determining the result.
     * @return First value in the list for which the given predicate function returns true or an
     * absent value if this list does not contain any such elements.
     */
    public Optional<E> find(PredicateFunction<E> predicate) {
        Preconditions.checkNotNull(predicate, "function is null.");
        // This filters the whole list and keeps only the first match, so the predicate runs on
        // every element even after a match is found.
        final FArrayList<E> result = filter(predicate);

        // Optional.of is used here, so a matching element that is null may fail instead of giving
        // an absent value.
        return result.isEmpty() ? Optional.<E>absent() : Optional.of(result.get(0));
    }

    /**
     * Reduces the elements in the list using the specified function and an optional initial value.
     * Attempting to reduce an empty list will throw an {@link IllegalArgumentException}.
     * @param reducer The reducer to apply pairwise to all elements in this list.
     * @param initialValue Optional initial value to start the reduction with. If none is specified,
     *                     the first element of the list will be used instead.
     * @return The result of applying reduce to all elements in this list.
     * @throws IllegalArgumentException If a reduction is attempted on an empty list.
     */
    public E reduce(ReduceFunction<E> reducer, Optional<E> initialValue) {
        Preconditions.checkNotNull(reducer, "function is null.");
        // An empty list fails even when an initial value is given, so initialValue is never
        // returned unchanged on its own.
        if (this.isEmpty()) {
            throw new IllegalArgumentException("Cannot reduce an empty list.");
        }

        E result;
        int firstIndex;
        // With an initial value every element is folded in from index 0. Without one, element 0 is
        // the seed and folding starts at 1. For example, [1, 2, 3] summed with seed 10 gives 16,
        // and with no seed gives 6.
        if (initialValue.isPresent()) {
            result = initialValue.get();
            firstIndex = 0;
        } else {
            result = this.get(0);
            firstIndex = 1;
        }

        // subList here returns a copy, so the reducer works on a snapshot. A single-element list
        // with no seed gives subList(1, 1), which is empty, and that element is returned.
        for (final E e : subList(firstIndex, size())) {
            result = reducer.apply(result, e);
        }

        return result;
    }

    /*
     * Private definitions
     */

    /**
     * Functional interface used for mapping elements to a different value or type.
     * @param <T> Source type of the mapping.
     * @param <U> Target type of the mapping.
     */
    public interface MapFunction<T, U> {

        /**
         * Maps the given object to a different value or type.
         * @param obj Object to be mapped.
         * @return Result of the mapping operation.
         */
        U map(T obj);
    }

    /**
     * Functional interface used for modifying the elements in a list.
     * @param <T> Type of the elements in the list.
     */
    public interface ApplyFunction<T> {

        /**
         * Applies the given function to the given object.
         * @param obj Object to apply the function to.
         * @return Result of the operation.
         */
        T apply(T obj);
    }

    /**
     * Functional interface of a function that returns a boolean.
     * @param <T> Type of the input value.
     */
    public interface PredicateFunction<T> {

        /**
         * Returns true or false when the specified object matches the function's predicate.
         *
         * @param obj The object to evaluate the predicate for.
         * @return Boolean value resulting from the evaluation of the predicate.
         */
        boolean matches(T obj);
    }

    /**
     * Functional interface of a function that is used to reduce all elements in a list to a single
     * object.
     * @param <T> Type of elements in the list.
     */
    public interface ReduceFunction<T> {

        /**
         * Applies the given function pairwise to the given accumulated value and the next value in
         * the list and will return the result.
         *
         * @param accumulatedObj Previously accumulated value to apply the function to or the
         *                       initial object.
         * @param obj Next value to apply to the reduction function.
         * @return The result of the function applied to both paramters.
         */
        T apply(T accumulatedObj, T obj);
    }
}
