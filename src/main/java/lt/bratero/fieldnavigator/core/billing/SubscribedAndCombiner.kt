/*
 * Returns true only when both flags are true, evaluating both operands.
 */
package lt.bratero.fieldnavigator.core.billing

class SubscribedAndCombiner {
    suspend operator fun invoke(a: Boolean, b: Boolean): Boolean {
        return a and b
    }
}
