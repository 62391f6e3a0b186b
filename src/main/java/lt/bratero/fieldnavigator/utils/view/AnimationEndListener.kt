/*
 * Adapts Animator.AnimatorListener so that only the end event reaches the lambda. The start,
 * repeat and cancel events are ignored, although Android still reports an end after a cancel.
 */
package lt.bratero.fieldnavigator.utils.view

import android.animation.Animator

class AnimationEndListener(val onAnimationEnd: (Animator) -> Unit) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        onAnimationEnd.invoke(animation)
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
