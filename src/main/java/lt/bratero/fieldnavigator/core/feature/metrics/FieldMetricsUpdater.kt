/*
 * Throttles incoming argument sets, turns each set that gets through into a result on a
 * computation thread, and hands the result to onAreaUpdate through a Handler. Subclasses supply
 * the validation, the calculation and the fallback result, and pushNewSet is the only input. The
 * Handler is built without an explicit looper, so it uses the creating thread's looper: the object
 * must be created on a looper thread, and callbacks run there.
 */
package lt.bratero.fieldnavigator.core.feature.metrics

import android.os.Handler

import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

abstract class FieldMetricsUpdater<A, R> {

    var onAreaUpdate: ((R) -> Unit)? = null
    val subject = PublishSubject.create<A>()
    var handler = Handler()
    var disposable: Disposable? = null

    init {
        // Calculations run on a computation thread at most once per interval; results are posted back via the handler
        disposable = subject.toFlowable(BackpressureStrategy.LATEST)
            .throttleLatest(AREA_UPDATE_INTERVAL, TimeUnit.MILLISECONDS)
            .observeOn(Schedulers.computation())
            .subscribe { args ->
                if (isValidForCalculation(args)) {
                    val results: R = calculateResults(args)
                    handler.post { onAreaUpdate?.invoke(results) }
                } else {
                    val results = getDefaultResult(args)
                    handler.post { onAreaUpdate?.invoke(results) }
                }
            }
    }

    abstract fun calculateResults(argument: A): R
    abstract fun getDefaultResult(argument: A): R
    abstract fun isValidForCalculation(argument: A): Boolean

    fun pushNewSet(arguments: A) {
        subject.onNext(arguments!!)
    }

    companion object {
        /**
         * Sets pushed faster than this are dropped, apart from the most recent one in each
         * interval.
         */
        const val AREA_UPDATE_INTERVAL: Long = 500L
    }
}
