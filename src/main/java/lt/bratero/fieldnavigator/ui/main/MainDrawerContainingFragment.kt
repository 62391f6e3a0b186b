/*
 * Connects a navigation drawer to the fragments that carry it. In onViewCreated it finds the
 * drawer view inside the subclass's DrawerLayout, sends item clicks and purchase clicks to global
 * navigation actions with analytics events, and hides the premium section while a subscription is
 * active. Subclasses provide the layout, the analytics and the subscription source, and every
 * navigation goes through navigate, which they may override.
 */
package lt.bratero.fieldnavigator.ui.main

import android.os.Bundle
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.asLiveData
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import java.util.UUID
import lt.bratero.farmisfieldnavigator.free.MainNavigationDirections
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.core.analytics.UIAnalytics
import lt.bratero.fieldnavigator.core.billing.SubscriptionStatusInterface
import lt.bratero.fieldnavigator.ui.main.map.fragment.MainMapFragment
import lt.bratero.gpsfarmguide.utils.SendEmail

abstract class MainDrawerContainingFragment : Fragment() {
    /**
     * First read in onViewCreated, so it must already point at the inflated layout by then.
     */
    abstract val drawerLayout : DrawerLayout
    abstract fun getAnalytics() : UIAnalytics
    abstract fun getSubscriptionStatusProvider() : SubscriptionStatusInterface

    /**
     * Assigned only in onViewCreated, so touching it earlier throws.
     */
    lateinit var navigationDrawerView : MainDrawerView

    /**
     * Does nothing when the fragment has no view, for example when a click arrives after
     * onDestroyView; subclasses can override this to add their own checks.
     */
    open fun navigate(controller: NavController, directions: NavDirections) {
        if(view!=null) {
            controller.navigate(directions)
        }
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        navigationDrawerView = drawerLayout.findViewById<MainDrawerView>(R.id.navigationDrawerView)

        navigationDrawerView.navigationItemClickedListener = setNavigationItemClickedListener@{ id ->
            drawerLayout.closeDrawer(GravityCompat.START)
            // Uses the view captured from onViewCreated, not the fragment's current view.
            val navController = Navigation.findNavController(view)
            when (id) {
                R.id.action_go_to_map -> {
                    // If this screen is already shown, the handler returns before logging or
                    // navigating, so no duplicate destination is pushed.
                    if (navController.currentDestination?.id == R.id.mainMapFragment) return@setNavigationItemClickedListener

                    getAnalytics().logUiEvent(UIAnalytics.Drawer.MAP_CLICK, null)
                    // Each map click gets NO_REQUEST and a fresh random UUID, so two map
                    // navigations never share a request id.
                    navigate(navController, MainNavigationDirections.actionGlobalMap().apply {
                        setRequest(MainMapFragment.RequestType.NO_REQUEST)
                        setRequestUUID(UUID.randomUUID().toString())
                    })
                }
                R.id.action_go_to_equipment -> {
                    if (navController.currentDestination?.id == R.id.equipmentListFragment) return@setNavigationItemClickedListener

                    // Equipment is the only destination here that is reached without logging an
                    // analytics event.
                    navigate(navController, MainNavigationDirections.actionGlobalEquipmentList())
                }
                R.id.action_go_to_tracks -> {
                    if (navController.currentDestination?.id == R.id.tracksFragment) return@setNavigationItemClickedListener

                    getAnalytics().logUiEvent(UIAnalytics.Drawer.TRACK_LIST_CLICK, null)
                    navigate(navController, MainNavigationDirections.actionGlobalTracksList())
                }
                R.id.action_go_to_settings -> {
                    if (navController.currentDestination?.id == R.id.settingsFragment) return@setNavigationItemClickedListener

                    getAnalytics().logUiEvent(UIAnalytics.Drawer.SETTINGS_CLICK, null)
                    navigate(navController, MainNavigationDirections.actionGlobalSettings())
                }
                R.id.action_go_to_fields -> {
                    if (navController.currentDestination?.id == R.id.fieldsListFragment) return@setNavigationItemClickedListener

                    getAnalytics().logUiEvent(UIAnalytics.Drawer.FIELD_LIST_CLICK, null)
                    navigate(navController, MainNavigationDirections.actionGlobalFieldsList())
                }
                R.id.action_go_to_groups -> {
                    if (navController.currentDestination?.id == R.id.groupListFragment) return@setNavigationItemClickedListener

                    getAnalytics().logUiEvent(UIAnalytics.Drawer.GROUP_LIST_CLICK, null)
                    navigate(navController, MainNavigationDirections.actionGlobalGroupsList())
                }
                R.id.action_go_to_contact_us -> {
                    getAnalytics().logUiEvent(UIAnalytics.Drawer.CONTACT_CLICK, null)
                    // Contact does not navigate; requireContext throws if the fragment is no
                    // longer attached.
                    val sendEmail = SendEmail(requireContext())
                    sendEmail.send(requireContext())
                }
                else -> {}
            }
        }

        // Unlike item clicks, this listener leaves the drawer open.
        navigationDrawerView.purchaseButtonClickedListener = setPurchaseButtonClickedListener@{
            val navController = Navigation.findNavController(view)
            if (navController.currentDestination?.id == R.id.billingFragment) return@setPurchaseButtonClickedListener

            getAnalytics().logUiEvent(UIAnalytics.Drawer.PURCHASE_CLICK, null)
            navigate(navController, MainNavigationDirections.actionGlobalBilling())
        }

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed; the premium
        // section shows only while isSubscribed emits false.
        getSubscriptionStatusProvider().isSubscribed().asLiveData().observe(viewLifecycleOwner) { isSubscribed ->

            navigationDrawerView.setPremiumVisibility(isSubscribed.not())
        }
    }

    /**
     * Passing true blocks the user from swiping the drawer open, and passing false allows it
     * again.
     */
    fun setDrawerLock(drawerIsLocked: Boolean) {
        if (drawerIsLocked) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        } else {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        }
    }
}
