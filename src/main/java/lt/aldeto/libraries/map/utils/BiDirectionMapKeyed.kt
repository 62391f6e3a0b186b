/*
 * Extends HashMap so each value can be found from its key, back to its key through reverseMap, or
 * by the key's idKey string through keyedMap. put, remove and removeKeyed change all three maps
 * while holding lock. putAll and copy go through put, so the side maps are built entry by entry.
 * get and the string and reverse lookups read under the same lock, while containsKey and
 * getOrDefault defer straight to HashMap. remove(key, value) always throws.
 */
package lt.aldeto.libraries.map.utils

import java.util.concurrent.locks.ReentrantLock

open class BiDirectionMapKeyed<K : BiDirectionMapKeyed.KeyedEntry, V> : HashMap<K, V>() {

    companion object {
        private const val serialVersionUID = -7457289971962812909L
    }

    /**
     * Indexed by value, so values should be distinct: if two keys share a value, the later put
     * owns this entry.
     */
    internal var reverseMap: HashMap<V, K> = HashMap()
    /**
     * Indexed by each key's idKey; two keys with equal idKey overwrite each other here.
     */
    internal var keyedMap: HashMap<String, V> = HashMap()
    val lock = ReentrantLock()

    override fun containsKey(key: K): Boolean {
        return super.containsKey(key)
    }

    /**
     * Rebuilds the side indexes through putAll rather than copying them, and the new map gets its
     * own lock.
     */
    fun copy(): BiDirectionMapKeyed<K, V> {
        val copyMap = BiDirectionMapKeyed<K, V>()
        copyMap.putAll(this)
        return copyMap
    }

    override fun get(key: K): V? {
        lock.lock()
        try {
            return super.get(key)
        } finally {
            lock.unlock()
        }
    }

    /**
     * uses String right side of key to get from keyedMap
     */
    fun getByStringKey(key: String): V? {
        lock.lock()
        return try {
            keyedMap[key]
        } finally {
            lock.unlock()
        }
    }

    /**
     * from keyedMap retrieves entry and gets Key used to store as super map
     */
    fun getKeyByStringKey(key: String): K? {
        lock.lock()
        try {
            // An absent string key turns this into a lookup of null in reverseMap.
            return reverseMap[keyedMap[key]]
        } finally {
            lock.unlock()
        }
    }

    override fun getOrDefault(key: K, defaultValue: V): V {
        return super.getOrDefault(key, defaultValue)
    }

    fun getReverse(value: V): K? {
        synchronized(this) {
            lock.lock()
            try {
                return reverseMap[value]
            } finally {
                lock.unlock()
            }
        }
    }

    override fun put(key: K, value: V): V? {
        lock.lock()
        try {
            // super.put returns the replaced value. Its reverse entry and the old idKey entry are
            // dropped before the new ones are written. Example: put(k, a) then put(k, b) leaves
            // reverseMap {b→k} and keyedMap {k.idKey→b}.
            val remove = super.put(key, value)
            remove?.let { reverseMap.remove(it) }
            remove?.let { keyedMap.remove(key.idKey) }
            keyedMap[key.idKey] = value
            reverseMap[value] = key
            return remove
        } finally {
            lock.unlock()
        }
    }

    /**
     * Each entry goes through put, which takes the reentrant lock per entry; the loop as a whole
     * is not locked.
     */
    override fun putAll(from: Map<out K, V>) {
        for ((key, value) in from) {
            this[key] = value
        }
    }

    override fun remove(key: K): V? {
        lock.lock()
        return try {
            val remove = super.remove(key)
            reverseMap.remove(remove)
            // The idKey entry is dropped even when the key was not present in the base map.
            keyedMap.remove(key.idKey)
            remove
        } finally {
            lock.unlock()
        }
    }

    /**
     * doesn't support this method as double check is needed
     */
    override fun remove(key: K, value: V): Boolean {
        throw UnsupportedOperationException("remove operation while double checking value is not supported")
    }

    /**
     * gets right side of key to be removed from keyedMap or returns null
     */
    fun removeKeyed(key: String): V? {
        lock.lock()
        return try {
            // Walks idKey → value → key and then removes that key from the base map. It stops with
            // null at the first missing link, and by then the entries already found have been
            // removed.
            val value = keyedMap.remove(key) ?: return null
            val k = reverseMap.remove(value) ?: return null
            super.remove(k)
        } finally {
            lock.unlock()
        }
    }

    interface KeyedEntry {
        val idKey: String
    }
}
