/*
 * Stores each value under two keys at once: k1Map and k2Map both hold the value, and keyMap pairs
 * each first key with its second key so a lookup or removal by either key can reach the other
 * side. Writes go through putValue, which keeps the three maps in step.
 */
package lt.bratero.fieldnavigator.utils.collections

import lt.aldeto.libraries.map.utils.BiDirectionMap

open class TwoKeyMap <K1, K2, V> {

    val k1Map = mutableMapOf<K1, V>()

    val k2Map = mutableMapOf<K2, V>()

    val keyMap = BiDirectionMap<K1, K2>()

    fun clear() {
        k1Map.clear()
        k2Map.clear()
        keyMap.clear()
    }

    fun containsKey1(key: K1): Boolean = k1Map.containsKey(key)

    fun containsKey2(key: K2): Boolean = k2Map.containsKey(key)

    fun containsValue(value: V): Boolean = k2Map.containsValue(value)

    fun getByK1(k1: K1): V? = k1Map[k1]
    fun getByK2(k2: K2): V? = k2Map[k2]

    fun getKey1(k2:K2): K1? = keyMap.getReverse(k2)
    fun getKey2(k1: K1): K2? = keyMap.get(k1)

    fun isEmpty():Boolean = k1Map.isEmpty()

    fun putAll(from: TwoKeyMap<out K1, out K2, V>) {
        from.k1Map.forEach {
            // The !! throws if a first key in the source has no paired second key in its keyMap.
            putValue(it.key, from.keyMap[it.key]!!, it.value)
        }
    }

    fun putValue(k1: K1, k2: K2, v: V) {
        // If k1 was already paired with a different second key, that old k2Map entry is removed so
        // it holds no stale value.
        keyMap[k1]?.let { if (it != k2) k2Map.remove(it) }
        k1Map[k1] = v
        k2Map[k2] = v
        keyMap.put(k1, k2)
    }

    fun removeByK1(k1: K1): V? {
        val k2 = keyMap[k1]
        k1Map.remove(k1)
        keyMap.remove(k1)
        return k2Map.remove(k2)
    }

    fun removeByK2(k2: K2): V? {
        val k1 = keyMap.getReverse(k2)
        k2Map.remove(k2)
        keyMap.remove(k1)
        return k1Map.remove(k1)
    }
}
