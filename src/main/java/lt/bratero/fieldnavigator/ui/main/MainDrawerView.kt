/*
 * Inflates the navigation-drawer layout into itself, caches its child views and passes menu
 * selections and taps on the removeAds row to two optional callbacks set by the host. Each of the
 * three constructors runs the same steps: inflate and add, look up children, then wire listeners.
 * The lookups must come after addView, or findViewById would find nothing. Per-item notification
 * counts sit inside each menu item's action view and are reached by item id.
 */
package lt.bratero.fieldnavigator.ui.main

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.android.material.navigation.NavigationView
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.ui.main.views.NotificationCountTextView
import android.widget.LinearLayout

class MainDrawerView : LinearLayoutCompat {
    /**
     * Receives the selected menu item's id; while null, selections are dropped.
     */
    var navigationItemClickedListener: ((id: Int) -> Unit)? = null
    var purchaseButtonClickedListener: (() -> Unit)? = null

    constructor(context: Context) : super(context) {
        // Clears existing children so the inflated layout ends up as this view's only child.
        removeAllViews()
        // Inflating with attachToRoot false and then calling addView attaches the layout root
        // exactly once.
        addView(LayoutInflater.from(context).inflate(R.layout.content_navigation_drawer, this, false))

        // The vals declared below are assigned here, in every constructor, so they are set before
        // any method can run.
        navigationViewHolder = findViewById(R.id.navigationViewHolder)
        navigationView = findViewById(R.id.navigationView)
        bottomLayout = findViewById(R.id.bottom)
        removeAds = findViewById(R.id.removeAds)
        premiumIcon = findViewById(R.id.premiumIcon)
        premiumTitle = findViewById(R.id.premiumTitle)

        // The lambda returns true even when no listener is set, which tells NavigationView to show
        // the tapped item as selected.
        navigationView.setNavigationItemSelectedListener {
            navigationItemClickedListener?.invoke(it.itemId)
            true
        }
        removeAds.setOnClickListener {
            purchaseButtonClickedListener?.invoke()
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        removeAllViews()
        addView(LayoutInflater.from(context).inflate(R.layout.content_navigation_drawer, this, false))

        navigationViewHolder = findViewById(R.id.navigationViewHolder)
        navigationView = findViewById(R.id.navigationView)
        bottomLayout = findViewById(R.id.bottom)
        removeAds = findViewById(R.id.removeAds)
        premiumIcon = findViewById(R.id.premiumIcon)
        premiumTitle = findViewById(R.id.premiumTitle)

        navigationView.setNavigationItemSelectedListener {
            navigationItemClickedListener?.invoke(it.itemId)
            true
        }
        removeAds.setOnClickListener {
            purchaseButtonClickedListener?.invoke()
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        removeAllViews()
        addView(LayoutInflater.from(context).inflate(R.layout.content_navigation_drawer, this, false))

        navigationViewHolder = findViewById(R.id.navigationViewHolder)
        navigationView = findViewById(R.id.navigationView)
        bottomLayout = findViewById(R.id.bottom)
        removeAds = findViewById(R.id.removeAds)
        premiumIcon = findViewById(R.id.premiumIcon)
        premiumTitle = findViewById(R.id.premiumTitle)

        navigationView.setNavigationItemSelectedListener {
            navigationItemClickedListener?.invoke(it.itemId)
            true
        }
        removeAds.setOnClickListener {
            purchaseButtonClickedListener?.invoke()
        }
    }

    val navigationViewHolder: LinearLayout
    val navigationView: NavigationView

    // Named apart from View.getBottom(), which it would otherwise clash with
    @get:JvmName("getBottom_2")
    val bottomLayout: LinearLayout
    val removeAds: LinearLayout

    val premiumIcon: AppCompatImageView
    val premiumTitle: AppCompatTextView

    fun getItemNotificationCountView(id: Int): NotificationCountTextView? {
        // Returns null if no item has this id, the item has no action view, or that view lacks a
        // notificationsCount child.
        return navigationView.menu.findItem(id)?.actionView?.findViewById(R.id.notificationsCount)
    }

    fun setItemNotificationCountView(id: Int, count: Long) {
        // An unknown id or a missing count view makes this call do nothing.
        getItemNotificationCountView(id)?.setNotificationCount(count)
    }

    fun setPremiumVisibility(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden row also gives up its layout space.
        removeAds.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
