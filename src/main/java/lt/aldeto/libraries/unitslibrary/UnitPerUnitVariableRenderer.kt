package lt.aldeto.libraries.unitslibrary

open class UnitPerUnitVariableRenderer {

    var value: UnitPerUnitVariable? = null
        set(newValue){
            field = newValue
            update()
        }

    var valueChangedListener: ((UnitPerUnitVariable)->kotlin.Unit)? = null
        set(newListener){
            field = newListener
            update()
        }

    var units: List<Pair<Unit, Unit>> = emptyList()
        set(newUnits){
            // Sorted ascending by the product of both unit factors, so listeners see a stable
            // order.
            field = newUnits.sortedWith(Comparator { o1, o2 ->
                val o1Value = o1.first.value * o1.second.value
                val o2Value = o2.first.value * o2.second.value
                if(o1Value > o2Value) 1 else if(o1Value < o2Value) -1 else 0
            })
            update()
        }

    // Picks the conversion with the smallest absolute value that is still at least 1
    open fun getOptimalUnitPerUnitVariable(value: UnitPerUnitVariable, unitVariables: List<Pair<Unit, Unit>>): UnitPerUnitVariable{
        if(unitVariables.isEmpty()) return value
        // Starts from the first entry, which is kept unless another conversion is at least 1 and
        // either smaller in magnitude or the first entry is below 1.
        var minimalUnitVariable = value.convertTo(unitVariables[0].first!!, unitVariables[0].second!!)
        for(units in unitVariables){
            val converted = value.convertTo(units.first!!, units.second!!)
            if ((Math.abs(converted.value) >= 1) && (Math.abs(minimalUnitVariable.value) < 1 || Math.abs(converted.value) < Math.abs(minimalUnitVariable.value)))
                minimalUnitVariable  = converted
        }
        return minimalUnitVariable
    }

    open fun update(){
        // Does nothing until both units and value are set; after that, every setter call notifies
        // the listener with the chosen conversion.
        if(units.isEmpty() || value == null) return

        if(valueChangedListener != null){
            valueChangedListener!!.invoke(getOptimalUnitPerUnitVariable(value!!, units));

        }
    }
}
