/*
 * Holds an area and perimeter pair produced by the metric calculations.
 */
package lt.bratero.fieldnavigator.core.feature.metrics

class FieldMetric (val area:Double, val perimeter:Double){

}
