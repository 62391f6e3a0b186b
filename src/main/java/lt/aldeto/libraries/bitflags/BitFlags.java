package lt.aldeto.libraries.bitflags;

/**
 * Used for storing and retrieving bit flags.
 */
public interface BitFlags {

    /**
     * @return set of bit flags as a byte array
     */
    byte[] toByteArray();

    /**
     * @return whether bit flag on {bitIndex} is set
     */
    boolean isSet(int bitIndex);

    /**
     * Sets bit flags
     */
    BitFlags set(int... bitIndexes);

    /**
     * Sets bit flag
     */
    BitFlags set(int bitIndex);

    /**
     * Replaces the flags of this set with the ones stored in the given bytes.
     */
    BitFlags populate(byte[] bytes);

    /**
     * @return true if all bit flags are set
     */
    boolean areSet(int... bitIndexes);

    /**
     * @return true if at least one of bit flags is set
     */
    boolean areEitherSet(int... bitIndexes);
}
