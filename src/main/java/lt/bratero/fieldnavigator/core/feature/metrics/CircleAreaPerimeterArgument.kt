/*
 * Wraps an optional circle radius and reports whether it is positive.
 */
package lt.bratero.fieldnavigator.core.feature.metrics

class CircleAreaPerimeterArgument (val radius: Double?){
    fun isValidForCalculation(): Boolean {
        return radius != null && radius > 0;
    }
}
