/*
 * Keeps three optional values and, after any of them is set, passes all three to onUpdate, which
 * by default invokes listener.
 */
package lt.bratero.fieldnavigator.utils

open class SynchronizedTrio<T1, T2, T3>{

    var listener: ((T1, T2, T3)->Unit)? = null

    var value1:T1? = null
        set(value) {
            field = value
            handleValueChange()
        }
    var value2:T2? = null
        set(value) {
            field = value
            handleValueChange()
        }
    var value3:T3? = null
        set(value) {
            field = value
            handleValueChange()
        }

    private fun handleValueChange(){
        value1?.let {
            value2?.let {
                value3?.let {
                    // Setting any value to null stops updates until it is set again, and clearing
                    // a value fires nothing itself.
                    onUpdate(value1!!, value2!!, value3!!)
                }
            }
        }
    }

    protected open fun onUpdate(value1: T1, value2: T2, value3: T3){
        listener?.invoke(value1, value2, value3)
    }
}
