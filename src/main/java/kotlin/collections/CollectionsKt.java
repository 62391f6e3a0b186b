/*
 * Static facade of collection helpers: each public method passes its arguments unchanged to a
 * same-named method on one of several helper classes and returns that result, adding no logic of
 * its own. The class also extends one of those helpers, so that helper's inherited statics are
 * reachable through it as well. Callers need only this one class, while the work is split across
 * the helper classes by kind of operation.
 */
package kotlin.collections;

import java.util.Collection;
import java.util.List;
import java.util.Set;

public final class CollectionsKt extends CollectionsKt___CollectionsKt {
    public static <T> List<T> emptyList() {
        return CollectionsKt__CollectionsKt.emptyList();
    }

    public static void throwIndexOverflow() {
        CollectionsKt__CollectionsKt.throwIndexOverflow();
    }

    public static <T> List<T> filterNotNull(Iterable<? extends T> $receiver) {
        return CollectionsKt___CollectionsKt.filterNotNull($receiver);
    }

    public static <T> boolean contains(Iterable<? extends T> $receiver, T element) {
        return CollectionsKt___CollectionsKt.contains($receiver, element);
    }

    public static <T> int getLastIndex(List<? extends T> $receiver) {
        return CollectionsKt__CollectionsKt.getLastIndex($receiver);
    }

    /**
     * With exactly one argument, Java picks this overload over the varargs listOf below, because
     * overload resolution tries methods without varargs first; the varargs form is chosen for zero
     * arguments or for two or more.
     */
    public static <T> List<T> listOf(T element) {
        return CollectionsKt__CollectionsJVMKt.listOf(element);
    }

    public static <T> Set<T> toSet(Iterable<? extends T> $receiver) {
        return CollectionsKt___CollectionsKt.toSet($receiver);
    }

    public static <T> List<T> reversed(Iterable<? extends T> $receiver) {
        return CollectionsKt___CollectionsKt.reversed($receiver);
    }

    public static <T> List<T> toMutableList(Collection<? extends T> $receiver) {
        return CollectionsKt___CollectionsKt.toMutableList($receiver);
    }

    public static <T> boolean addAll(Collection<? super T> $receiver, Iterable<? extends T> elements) {
        return CollectionsKt__MutableCollectionsKt.addAll($receiver, elements);
    }

    /**
     * The default size is passed through unchanged; the helper decides when the receiver counts as
     * having a known size.
     */
    public static <T> int collectionSizeOrDefault(Iterable<? extends T> $receiver, int defaultSize) {
        return CollectionsKt__IterablesKt.collectionSizeOrDefault($receiver, defaultSize);
    }

    /**
     * The bound limits this to lists whose elements are comparable to one another; the method
     * returns nothing, so any result is seen only through the list passed in.
     */
    public static <T extends Comparable<? super T>> void sort(List<T> $receiver) {
        CollectionsKt__MutableCollectionsJVMKt.sort($receiver);
    }

    public static <T> List<T> listOf(T... elements) {
        return CollectionsKt__CollectionsKt.listOf(elements);
    }

    public static <T> List<T> optimizeReadOnlyList(List<? extends T> $receiver) {
        return CollectionsKt__CollectionsKt.optimizeReadOnlyList($receiver);
    }

    public static <T> T firstOrNull(List<? extends T> $receiver) {
        return CollectionsKt___CollectionsKt.firstOrNull($receiver);
    }

    public static <T> T single(Iterable<? extends T> $receiver) {
        return CollectionsKt___CollectionsKt.single($receiver);
    }

    public static <T> List<T> take(Iterable<? extends T> $receiver, int n) {
        return CollectionsKt___CollectionsKt.take($receiver, n);
    }

    public static <T> List<T> mutableListOf(T... elements) {
        return CollectionsKt__CollectionsKt.mutableListOf(elements);
    }

    public static <T> List<T> toList(Iterable<? extends T> $receiver) {
        return CollectionsKt___CollectionsKt.toList($receiver);
    }
}
