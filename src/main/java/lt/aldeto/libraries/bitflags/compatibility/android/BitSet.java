package lt.aldeto.libraries.bitflags.compatibility.android;

/**
 * The bit set that BitFlagSet wraps: java.util.BitSet, with valueOf giving this type.
 */
public class BitSet extends java.util.BitSet {

    /**
     * Bits of the given bytes, little-endian: bit n is bit (n % 8) of bytes[n / 8].
     */
    public static BitSet valueOf(byte[] bytes) {
        BitSet bitSet = new BitSet();
        bitSet.or(java.util.BitSet.valueOf(bytes));
        return bitSet;
    }
}
