package lt.aldeto.libraries.map.utils

/**
 * Keeps key to value (the HashMap itself) and value to key (reverseMap) in sync. Values must be
 * unique, because reverseMap keeps only one key per value.
 */
open class BiDirectionMap<K, V> : HashMap<K, V>() {

    internal var reverseMap: HashMap<V, K> = HashMap()

    /**
     * Rebuilds the reverse map because putAll goes through put. Keys and values are shared with the
     * original.
     */
    fun copy(): BiDirectionMap<K, V> {
        val copyMap = BiDirectionMap<K, V>()
        copyMap.putAll(this)
        return copyMap
    }

    fun getReverse(value: V): K? = reverseMap[value]

    override fun put(key: K, value: V): V? {
        // On replacement the old value's reverse entry is dropped before the new one is stored.
        val remove = super.put(key, value)
        remove?.let { reverseMap.remove(it) }
        reverseMap[value] = key
        return remove
    }

    override fun putAll(from: Map<out K, V>) {
        for ((key, value) in from) {
            this[key] = value
        }
    }

    override fun remove(key: K): V? {
        val remove = super.remove(key)
        remove?.let { reverseMap.remove(it) }
        return remove
    }

    override fun clear() {
        super.clear()
        reverseMap.clear()
    }
}
