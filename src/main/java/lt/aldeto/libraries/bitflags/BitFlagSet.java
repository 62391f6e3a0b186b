/*
 * Keeps a set of numbered on/off flags by handing each query and update to one wrapped
 * compatibility BitSet. Flags can be saved with toByteArray and restored through createFrom or
 * populate. Setters return this so calls can be chained. Equality, hashing and text all come from
 * the wrapped set.
 */
package lt.aldeto.libraries.bitflags;

import java.io.Serializable;

import lt.aldeto.libraries.bitflags.compatibility.android.BitSet;

/**
 * Wraps 'compatibility.android.BitSet.java' in order to clearly differentiate it from Java's BitSet.
 */
public class BitFlagSet implements BitFlags, Serializable, Cloneable {

    private BitSet mWrappedBitSet = new BitSet();


    public static BitFlags createNew() {
        return new BitFlagSet();
    }

    /**
     * Builds an empty set and then loads the bytes, so the result holds the flags stored in
     * populateWith.
     */
    public static BitFlags createFrom(byte[] populateWith) {
        BitFlags bitflags = createNew();
        bitflags.populate(populateWith);
        return bitflags;
    }

    @Override
    public BitFlags populate(byte[] bytes) {
        // Swaps in a new wrapped set instead of merging into the old one, so flags set before this
        // call are dropped.
        BitSet newBitSet = BitSet.valueOf(bytes);
        mWrappedBitSet = newBitSet;
        return this;
    }

    @Override
    public boolean isSet(int bitIndex) {
        return mWrappedBitSet.get(bitIndex);
    }

    @Override
    public BitFlags set(int bitIndex) {
        mWrappedBitSet.set(bitIndex);
        return this;
    }

    @Override
    public boolean areSet(int... bitIndexes) {
        // Stops at the first unset index. If no indexes are given, the loop is skipped and the
        // result is true.
        for (int bitIndex : bitIndexes) {
            if (!mWrappedBitSet.get(bitIndex)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean areEitherSet(int... bitIndexes) {
        // If no indexes are given, this returns false, since no set flag was found.
        for (int bitIndex : bitIndexes) {
            if (mWrappedBitSet.get(bitIndex)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public BitFlags set(int... bitIndexes) {
        for (int bitIndex : bitIndexes) {
            mWrappedBitSet.set(bitIndex);
        }
        return this;
    }

    @Override
    public byte[] toByteArray() {
        return mWrappedBitSet.toByteArray();
    }

    @Override
    public String toString() {
        return mWrappedBitSet.toString();
    }


    /**
     * Two bit flag sets share a hash code if their bit flags are set to the same values.
     */
    @Override
    public int hashCode() {
        return mWrappedBitSet.hashCode();
    }

    /**
     * Two bit flag sets are equal if their wrapped bit sets are equal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == null || !(other instanceof BitFlagSet)) {
            return false;
        }
        if (this == other) {
            return true;
        }
        return mWrappedBitSet.equals(((BitFlagSet) other).mWrappedBitSet);
    }


    @Override
    public Object clone() {
        try {
            BitFlagSet cloned = (BitFlagSet) super.clone();
            // super.clone copies only the field reference, so the wrapped set is cloned too. This
            // keeps later changes to either copy apart.
            cloned.mWrappedBitSet = (BitSet) mWrappedBitSet.clone();
            return cloned;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e); // Can not happen
        }
    }

}
