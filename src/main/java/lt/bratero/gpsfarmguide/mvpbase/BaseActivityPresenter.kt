/*
 * A generic presenter base that keeps its view of type T. upgradeNowClicked passes straight to the
 * view's invokeUpgrade, and each lifecycle hook does nothing until a subclass overrides it.
 */
package lt.bratero.gpsfarmguide.mvpbase

open class BaseActivityPresenter <T>(mView: T) where T : BaseActivityViewInterface {
    protected var mView: T = mView

    fun upgradeNowClicked() {
        mView.invokeUpgrade()
    }

    open fun onCreate(){}
    open fun onResume(){}
    open fun onPause(){}
    open fun onDestroy(){}
    open fun onLayoutReady(){}
}
