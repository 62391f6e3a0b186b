/*
 * Keeps at most one element. Each add, offer and put override first drops the held element when
 * the single slot is full, so the newest value replaces the old one instead of the insert failing
 * or waiting.
 */
package lt.aldeto.libraries.map.utils

import java.util.NoSuchElementException
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit

class ReplacementBlockingQueue<E> : ArrayBlockingQueue<E>(1) {

    override fun add(e: E): Boolean = if (remainingCapacity() > 0) super.add(e) else {
        super.poll()
        super.add(e)
    }

    override fun offer(e: E): Boolean = if (remainingCapacity() > 0) super.offer(e) else {
        try {
            super.remove()
        } catch (e: NoSuchElementException) {
        }
        super.offer(e)
    }

    override fun offer(e: E, timeout: Long, unit: TimeUnit): Boolean =
            if (remainingCapacity() > 0) super.offer(e, timeout, unit) else {
                super.poll()
                super.offer(e, timeout, unit)
            }

    override fun put(e: E) {
        if (remainingCapacity() > 0) {
            super.put(e)
        } else {
            super.poll()
            // Drops whatever another thread put in meanwhile and retries the non-blocking offer
            // until it takes the value, so this branch does not block.
            while (!super.offer(e)) super.poll()
        }
    }

    override val size: Int
        get() = super.size
}
