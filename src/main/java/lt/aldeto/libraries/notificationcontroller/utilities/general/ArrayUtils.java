package lt.aldeto.libraries.notificationcontroller.utilities.general;

import java.lang.reflect.Array;

/**
 * New arrays built from old ones; the given arrays are never changed.
 */
public class ArrayUtils {

    /**
     * A copy of array with element inserted at index; the elements from index on move one place
     * up.
     */
    @SuppressWarnings("unchecked")
    public static <T> T[] add(T[] array, int index, T element) {
        T[] result = (T[]) Array.newInstance(array.getClass().getComponentType(), array.length + 1);
        System.arraycopy(array, 0, result, 0, index);
        result[index] = element;
        System.arraycopy(array, index, result, index + 1, array.length - index);
        return result;
    }

    /**
     * The elements of array followed by the given elements.
     */
    public static int[] addAll(int[] array, int... elements) {
        int[] result = new int[array.length + elements.length];
        System.arraycopy(array, 0, result, 0, array.length);
        System.arraycopy(elements, 0, result, array.length, elements.length);
        return result;
    }

    /**
     * The elements of array followed by the given elements, in an array of array's type.
     */
    @SuppressWarnings("unchecked")
    public static <T> T[] addAll(T[] array, T... elements) {
        T[] result = (T[]) Array.newInstance(array.getClass().getComponentType(), array.length + elements.length);
        System.arraycopy(array, 0, result, 0, array.length);
        System.arraycopy(elements, 0, result, array.length, elements.length);
        return result;
    }
}
