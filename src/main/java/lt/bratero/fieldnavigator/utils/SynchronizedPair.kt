/*
 * Stores two optional values and calls onUpdate with both after each assignment, as long as
 * neither is null; by default onUpdate forwards them to listener.
 */
package lt.bratero.fieldnavigator.utils

open class SynchronizedPair<T1, T2>{

    var listener: ((T1, T2)->Unit)? = null

    var value1:T1? = null
        set(value) {
            field = value
            // This fires on every assignment, even when the same value is assigned again.
            handleValueChange()
        }
    var value2:T2? = null
        set(value) {
            field = value
            handleValueChange()
        }

    private fun handleValueChange(){
        value1?.let {
            value2?.let {
                onUpdate(value1!!, value2!!)
            }
        }
    }

    protected open fun onUpdate(value1: T1, value2: T2){
        listener?.invoke(value1, value2)
    }
}
