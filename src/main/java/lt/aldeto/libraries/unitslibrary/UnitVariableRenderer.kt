/*
 * Holds a value, a unit list and a listener, and each setter calls update. Once all three are set,
 * the listener receives the value converted to the unit that gives the smallest magnitude of at
 * least 1.
 */
package lt.aldeto.libraries.unitslibrary

open class UnitVariableRenderer {

    var value: UnitVariable? = null
        set(newValue){
            field = newValue
            update()
        }

    var valueChangedListener: ((UnitVariable)->kotlin.Unit)? = null
        set(newListener){
            field = newListener
            update()
        }

    var units: List<Unit> = emptyList()
        set(newUnits){
            // Units are kept ascending by scale factor, so the first entry yields the largest
            // converted magnitude.
            field = newUnits.sortedWith(Comparator { o1, o2 -> if(o1.value > o2.value) 1 else if(o1.value < o2.value) -1 else 0 })
            update()
        }

    // Picks the conversion with the smallest absolute value that is still at least 1
    open fun getOptimalUnitVariable(value: UnitVariable, unitVariables: List<Unit>): UnitVariable{
        if(unitVariables.isEmpty()) return value
        // If this first conversion is below 1 in magnitude, it is returned, because no later value
        // can be both at least 1 and smaller. Example: 1500 with units of value 1 and 1000 gives
        // 1500, then 1.5, so 1.5 wins.
        var minimalUnitVariable = value.convertTo(unitVariables[0])
        for(units in unitVariables){
            val converted = value.convertTo(units)
            if ((Math.abs(converted.value) >= 1) && (Math.abs(converted.value) < Math.abs(minimalUnitVariable.value)))
                minimalUnitVariable  = value.convertTo(units)
        }
        return minimalUnitVariable
    }

    open fun update(){
        // Does nothing until units is non-empty and value is set.
        if(units.isEmpty() || value == null) return

        if(valueChangedListener != null){
            // The listener gets a new converted object; the stored value is left unchanged.
            valueChangedListener!!.invoke(getOptimalUnitVariable(value!!, units));

        }
    }
}
