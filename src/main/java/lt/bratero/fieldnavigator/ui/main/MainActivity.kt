/*
 * Hosts the navigation host and swaps the bottom bar between two tab groups, GPS receiver settings
 * and field details, depending on the destination shown. Each destination change is logged to
 * analytics and matched against mAvailableBottomNavStates. The match is stored in the view model
 * as navState, together with the arguments the group was opened with. Tab taps then go through
 * onNavDestinationSelected, which reuses those arguments. The activity also applies the saved
 * locale and night mode before creation, wires the injected managers in onCreate, and listens for
 * external GPS status between onStart and onStop.
 */
package lt.bratero.fieldnavigator.ui.main

import androidx.appcompat.app.AppCompatActivity
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import lt.aldeto.libraries.externalgps.ExternalGPS
import lt.aldeto.libraries.externalgps.ExternalGPSThread
import lt.aldeto.libraries.externalgps.transport.Status
import lt.bratero.farmisfieldnavigator.free.BuildConfig
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.farmisfieldnavigator.free.databinding.ActivityMainBinding
import lt.bratero.fieldnavigator.NavigatorApp
import lt.bratero.fieldnavigator.core.analytics.DataAnalytics
import lt.bratero.fieldnavigator.core.billing.BillingManager
import lt.bratero.fieldnavigator.core.billing.FeatureManager
import lt.bratero.fieldnavigator.core.rate_app.AppReviewManager
import lt.bratero.fieldnavigator.data.FirebaseRemoteConfigManager
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup
import lt.bratero.fieldnavigator.ui.main.map.manager.GoogleMapViewManager
import lt.bratero.fieldnavigator.ui.main.map.manager.MapThumbGenerationManager
import lt.bratero.fieldnavigator.utils.system.LocaleHelper
import lt.bratero.fieldnavigator.viewmodel.MainActivityViewModel

@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity(), NavController.OnDestinationChangedListener, ExternalGPSThread.StatusListener {
    /**
     * One bottom-bar group: the menu to inflate and the destination ids that belong to it. It is a
     * plain class without equals, so comparisons between instances are by reference.
     */
    class BottomNavState(val menuRes: Int, val destinations: List<Int>) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(
            dest: Parcel,
            flags: Int,
        ) {
            // Parcel layout is menuRes, then the id count, then each id. For the field info group
            // that is four ints: the menu, 3, then the three fragment ids.
            dest.writeInt(menuRes)
            dest.writeInt(destinations.size)
            destinations.forEach(dest::writeInt)
        }

        companion object {
            @JvmField
            val CREATOR =
                object : Parcelable.Creator<BottomNavState> {
                    override fun createFromParcel(source: Parcel): BottomNavState {
                        val resource = source.readInt()
                        // Reads back in the same order writeToParcel wrote. The count sizes the
                        // list, so the layouts must stay in step.
                        val destinationsCount = source.readInt()
                        val destinations =
                            List<Int>(destinationsCount) { source.readInt() }

                        return BottomNavState(resource, destinations)
                    }

                    override fun newArray(size: Int): Array<BottomNavState?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    lateinit var activitybinding: ActivityMainBinding
    lateinit var navController: NavController

    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics

    @Inject
    lateinit var mMapThumbGenerationManager: MapThumbGenerationManager

    @Inject
    lateinit var googleMapHolder: GoogleMapViewManager

    @Inject
    lateinit var mReviewManager: AppReviewManager

    @Inject
    lateinit var mFirebaseRemoteConfigManager: FirebaseRemoteConfigManager

    @Inject
    lateinit var mBillingManager: BillingManager

    @Inject
    lateinit var mFeatureManager: FeatureManager

    @Inject
    lateinit var mDataAnalytics: DataAnalytics

    /**
     * The two groups this activity knows about. A destination that is in neither list hides the
     * bottom bar.
     */
    private val mAvailableBottomNavStates =
        listOf(
            BottomNavState(
                R.menu.gps_receiver_menu,
                listOf(R.id.settingsGPSInternal, R.id.settingsGPSBluetooth, R.id.settingsGPSUSB),
            ),
            BottomNavState(
                R.menu.field_info_menu,
                listOf(R.id.fieldInfoFragment, R.id.fieldWayLinesFragment, R.id.fieldTracksFragment),
            ),
        )
    private val mViewModel: MainActivityViewModel by viewModels()
    /**
     * Menu resource currently inflated into the bottom bar, or null before the first match. It
     * lets a move between tabs of the same group skip re-inflating the menu.
     */
    private var mInflatedBottomNavigation: Int? = null

    // Take the base configuration but keep the requested night mode
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        // The incoming override is replaced by the base resources configuration, so only its
        // uiMode (night mode) survives into super.
        if (overrideConfiguration != null) {
            val uiMode = overrideConfiguration.uiMode
            overrideConfiguration.setTo(baseContext.resources.configuration)
            overrideConfiguration.uiMode = uiMode
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun attachBaseContext(base: Context) {
        // Preferences are read through the application context. The locale read blocks the caller,
        // and the double-bang throws if the preference manager is null.
        val newBase = base.applicationContext
        val locale = with(NavigatorApp) { newBase.preferenceManager }!!.getLocaleBlockingUi()
        // The locale is applied to the original base context, not the application context, before
        // it is attached.
        val baseWithLocale = with(LocaleHelper) { updateBaseContextLocale(base, locale) }
        super.attachBaseContext(
            baseWithLocale,
        )
    }

    /**
     * hierarchy includes the destination and every parent graph. An item id that names a nested
     * graph therefore matches any destination inside it.
     */
    fun NavDestination.matchDestination(destId: Int) =
        hierarchy.any {
            it.id == destId
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Field colours are initialised before any view is inflated from the binding.
        FieldWithGroup.initFieldColor(this)
        activitybinding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(activitybinding.root)
        activitybinding.generatorView.initMaps(5)
        // The generator maps are created in the inflated layout and handed to the thumbnail
        // manager, so this must follow setContentView.
        mMapThumbGenerationManager.attach(activitybinding.generatorView.getMaps())
        val navHostFragment =
            supportFragmentManager
                .findFragmentById(R.id.main_host_fragment) as NavHostFragment
        navController = navHostFragment.findNavController()
        // activitybinding must already be set, because the listener can be called with the current
        // destination as soon as it is added.
        navController.addOnDestinationChangedListener(this)

        val bottomNavigationView = activitybinding.bottomNavigationView
        bottomNavigationView.setupWithNavController(navController)

        // This replaces the item listener installed by setupWithNavController, so each tap
        // navigates with the arguments saved for the current group.
        activitybinding.bottomNavigationView.setOnItemSelectedListener { item ->
            item.onNavDestinationSelected(navController, mViewModel.bottomNavArgument)
        }
        // Collects the remote config value on the IO dispatcher for as long as the lifecycle scope
        // lives and logs each emitted value.
        lifecycleScope.launch(Dispatchers.IO) {
            mFirebaseRemoteConfigManager
                .obtainValue(FirebaseRemoteConfigManager.StringConfig.remove_ads_sku)
                .collect {
                    Log.e("FIELD_TEST", "remove_ads_sku: $it")
                }
        }

        lifecycleScope.launch(Dispatchers.IO) {
            mFeatureManager.setupWithScope()
        }

        // When the build flag is set, the available track count is topped up to 5. For example, 3
        // allowed adds 2, and 5 or more adds nothing.
        if (BuildConfig.cheater) {
            lifecycleScope.launch {
                val tracksAllowed = mFeatureManager.getAvailableTrackCount().first()
                if (tracksAllowed < 5) {
                    mFeatureManager.addFreeTracks(5 - tracksAllowed)
                }
            }
        }

        mReviewManager.attachScope(lifecycleScope)

        mViewModel.onCreate()
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        val bundle = Bundle()
        // The destination label is logged as both the screen name and the screen class.
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, destination.label as String?)
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, destination.label as String?)
        firebaseAnalytics
            .logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
        var destinationFound = false
        mAvailableBottomNavStates.forEach { availableState ->
            availableState.destinations.forEach letSet@{ destinationId ->
                if (destinationId == destination.id) {
                    // The menu is cleared and re-inflated only when the group changes. Moving
                    // between tabs of the same group keeps the existing menu.
                    if (mInflatedBottomNavigation == null || mInflatedBottomNavigation != availableState.menuRes) {
                        activitybinding.bottomNavigationView.menu.clear()
                        activitybinding.bottomNavigationView.inflateMenu(availableState.menuRes)
                        mInflatedBottomNavigation = availableState.menuRes
                    }

                    // Entering a different group always stores its arguments, even null. Within
                    // the same group, only non-null arguments replace the stored ones. That lets a
                    // tab opened without arguments keep the ones the group was opened with.
                    if (mViewModel.navState != availableState) {
                        mViewModel.bottomNavArgument = arguments
                    } else if (arguments != null) {
                        mViewModel.bottomNavArgument = arguments
                    }
                    mViewModel.navState = availableState
                    destinationFound = true
                    // This returns only from the lambda for this id. The outer and inner loops
                    // keep running over the remaining ids.
                    return@letSet
                }
            }
        }
        // Outside every group, the stored state and arguments are cleared and the bar is hidden.
        if (destinationFound.not()) {
            mViewModel.bottomNavArgument = null
            mViewModel.navState = null
            activitybinding.bottomNavigationView.visibility = View.GONE
        } else {
            activitybinding.bottomNavigationView.visibility = View.VISIBLE
        }
    }

    fun MenuItem.onNavDestinationSelected(
        navController: NavController,
        arguments: Bundle?,
    ): Boolean {
        // Single-top avoids stacking a second copy of the tapped tab. restoreState brings back any
        // state saved for it.
        val builder =
            NavOptions
                .Builder()
                .setLaunchSingleTop(true)
                .setRestoreState(true)

        val currentDestination = navController.currentDestination
        val newDestination = currentDestination?.parent?.findNode(itemId)
        // Activity destinations need view animations from anim. Fragment destinations use animator
        // resources.
        if (newDestination is ActivityNavigator.Destination) {
            builder
                .setEnterAnim(R.anim.nav_default_enter_anim)
                .setExitAnim(R.anim.nav_default_exit_anim)
                .setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
                .setPopExitAnim(R.anim.nav_default_pop_exit_anim)
        } else {
            builder
                .setEnterAnim(R.animator.nav_default_enter_anim)
                .setExitAnim(R.animator.nav_default_exit_anim)
                .setPopEnterAnim(R.animator.nav_default_pop_enter_anim)
                .setPopExitAnim(R.animator.nav_default_pop_exit_anim)
        }
        // Secondary-category items skip popping. (order and CATEGORY_SECONDARY) is evaluated
        // before the comparison with 0.
        if (order and Menu.CATEGORY_SECONDARY == 0) {
            navController.currentDestination?.let { currentDestination ->
                if (mViewModel.navState?.destinations?.contains(currentDestination.id) == true) {
                    builder.setPopUpTo(
                        (navController.previousBackStackEntry?.destination ?: navController.graph.findStartDestination()).id,
                        inclusive = false,
                        saveState = false,
                    )
                }
            }
        }
        val options = builder.build()
        // Navigating to an id the graph cannot reach throws IllegalArgumentException. Returning
        // false then tells the bottom bar not to select the item.
        return try {
            navController.navigate(itemId, arguments, options)
            // Return true only if navigation reached a destination matching the menu item
            navController.currentDestination?.matchDestination(itemId) ?: false
        } catch (e: IllegalArgumentException) {
            false
        }
    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The map manager adds its own state to the same bundle after the activity's state is
        // saved.
        googleMapHolder.saveInstanceState(outState)

    }

    override fun onStart() {
        super.onStart()
        // The listener is added here and removed in onStop, so GPS status reaches the activity
        // only while it is started.
        ExternalGPS.instance.statusListeners.add(this)
        // Dark mode logs "dark", and undefined or no night mode logs "light". Null resources or
        // any other mask value logs nothing.
        when (resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)) {
            Configuration.UI_MODE_NIGHT_YES ->
                mDataAnalytics
                    .logUserProperty(DataAnalytics.UserProperty.DAY_NIGHT_MODE, "dark")
            Configuration.UI_MODE_NIGHT_UNDEFINED,
            Configuration.UI_MODE_NIGHT_NO,
            ->
                mDataAnalytics
                    .logUserProperty(DataAnalytics.UserProperty.DAY_NIGHT_MODE, "light")
        }
    }

    override fun onStatusChanged(status: Status) {
    }

    override fun onStop() {
        super.onStop()
        ExternalGPS.instance.statusListeners.remove(this)
    }
}
