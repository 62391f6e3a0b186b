/*
 * A Runnable whose run does nothing, for callers that need a no-op task.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

class EmptyRunnable: Runnable {
	override fun run() {}
}
