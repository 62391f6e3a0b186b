package lt.bratero.gpsfarmguide.utils.mapthumb

import java.util.concurrent.locks.ReentrantLock

/**
 *
 * This is simple N to 1 relation map. Hashmap with key to one value relation and reverse from value to list of keys.
 *
 * Operations are thread safe
 *
 * Does not supports putAll operation. Every value must be put individually using @{put}
 *
 *
 */
open class ManyToOneRelationMap<K, V>(valuesComparator: Comparator<V>) : HashMap<K, V>() {

    /**
     * Each value maps to the keys currently holding it, so one lookup finds all keys that share a
     * value. Lists that become empty are dropped, so the map never stores an empty list.
     */
    internal var reverseMap = HashMap<V, MutableList<K>>()
    val valuesComparator: Comparator<V>
    val lock: ReentrantLock

    init {
        this.valuesComparator = valuesComparator
        lock = ReentrantLock()
    }


    /**
     * Always throws, so every entry must go through put and reverseMap stays in step with the
     * forward map.
     */
    override fun putAll(from: Map<out K, V>) {
        throw UnsupportedOperationException("BiDirectionMap putAll operation not supported")
    }

    override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = super.entries

    override fun get(key: K): V? {
        lock.lock()
        try {
            return super.get(key)
        } finally {
            lock.unlock()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun put(key: K, value: V): V? {
        var old: V? = null
        lock.lock()
        try {

            // super.put returns the previous value, or null if the key is new. The comparison
            // below decides whether the key moves to another value's list.
            old = super.put(key, value)

            // Check value uniqueness
            if (valuesComparator.compare(old as V, value) != 0) {
                // Values are not equal so remove old value if exists
                var list: MutableList<K> = reverseMap[old] ?: ArrayList()
                list.remove(key)

                if (old != null) {
                    reverseMap.put(old, list)
                    if (list.isEmpty()) {
                        reverseMap.remove(old)
                    }
                }

                // Creates the list for the new value if this is the first key to hold it.
                list = reverseMap[value] ?: ArrayList()
                list.add(key)
                reverseMap.put(value, list)
            } else {
                if (old != null) {
                    val list = reverseMap[old] ?: ArrayList()
                    if (!list.contains(key)) list.add(key)
                    reverseMap.put(old, list)
                }
            }
        } finally {
            lock.unlock()
        }

        return old
    }

    override fun remove(key: K): V? {
        lock.lock()
        try {
            return removeUnsafe(key)
        } finally {
            lock.unlock()
        }
    }

    fun removeReverseUnsafe(value: V) {
        reverseMap.remove(value)
    }

    /**
     * Takes no lock. Callers must hold lock whenever other threads can reach the map.
     */
    fun removeUnsafe(key: K): V? {
        val old = super.remove(key)
        if (old != null) {
            val list = reverseMap[old]
            list?.remove(key)
            // A null list is treated like an empty one, so the reverse entry for old is removed in
            // both cases.
            if (list == null || list.isEmpty()) {
                reverseMap.remove(old)
            }
        }

        return old
    }

    override val keys: MutableSet<K>
        get() = super.keys

    override val size: Int
        get() = super.size

    override val values: MutableCollection<V>
        get() = super.values

    /**
     * Method not thread safe. Use getReverse method to perform thread safe operations.
     */
    fun getReverseUnsafe(value: V): MutableList<K> {
        // When present, this is the stored list itself, so changes to it change reverseMap. The
        // empty list returned otherwise is not stored.
        return reverseMap[value] ?: ArrayList()
    }


    /**
     * @return copy of the list of keys which reference same value or empty list. Returns not null list
     */
    fun getReverse(value: V): MutableList<K> {
        synchronized(this) {
            lock.lock()
            try {
                return ArrayList(reverseMap[value] ?: ArrayList())
            } finally {
                lock.unlock()
            }
        }
    }

    companion object {

        private const val serialVersionUID = -7457289971962812909L
    }
}
