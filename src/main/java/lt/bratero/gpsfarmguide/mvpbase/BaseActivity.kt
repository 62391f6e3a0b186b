package lt.bratero.gpsfarmguide.mvpbase

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/**
 * Screen half of the presenter pairs: makes the presenter in onCreate, tells it when the layout is
 * set and passes it the lifecycle. Upgrading opens the app's store page.
 */
abstract class BaseActivity<P : BaseActivityPresenter<V>, V : BaseActivityViewInterface> :
    AppCompatActivity(), BaseActivityViewInterface {

    protected lateinit var mPresenter: P

    abstract fun createPresenter(): P

    /**
     * Runs right after the content view is set, before the presenter hears onLayoutReady.
     */
    abstract fun prepareLayout()

    abstract fun getToolbar(): Toolbar?

    /**
     * Lets the window draw past the screen's bounds (behind the system bars).
     */
    fun setLayoutNoBounds(noBounds: Boolean) {
        if (noBounds) {
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPresenter = createPresenter()
        mPresenter.onCreate()
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        prepareLayout()
        mPresenter.onLayoutReady()
    }

    override fun onResume() {
        super.onResume()
        mPresenter.onResume()
    }

    override fun onPause() {
        mPresenter.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        mPresenter.onDestroy()
        super.onDestroy()
    }

    override fun invokeUpgrade() {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: android.content.ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }
}
