/*
 * Lets the user pick a way line for a field and start navigating along it. Tapping the navigate
 * button opens the map with a navigate request when a track came in the navigation arguments.
 * Without a track, it first checks the free-track allowance. That check reads three view-model
 * flows on an IO coroutine, then returns to the main thread to show a limit-reached dialog, show a
 * warning dialog, or navigate straight away.
 */
package lt.bratero.fieldnavigator.ui.main.fields

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import lt.bratero.farmisfieldnavigator.free.MainNavigationDirections
import lt.bratero.fieldnavigator.core.analytics.UIAnalytics
import lt.bratero.fieldnavigator.data.database.embedds.WayLineWithUsage
import lt.bratero.fieldnavigator.ui.main.map.fragment.MainMapFragment
import lt.bratero.fieldnavigator.ui.main.map.fragment.MainMapFragmentDirections

/**
 * Builds on FieldWayLinesFragment through Hilt's entry point base, so mViewBinding, mViewModel,
 * mMeasure, mUIAnalytics and both dialogs are inherited from that screen.
 */
@AndroidEntryPoint(FieldWayLinesFragment::class)
class FieldWayLinesSelectFragment : Hilt_FieldWayLinesSelectFragment() {
    /**
     * Navigation arguments, where the optional track decides which navigate path a click takes.
     */
    val args: FieldWayLinesSelectFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hidden because this screen only selects an existing way line and never creates one.
        mViewBinding.createWayLine.visibility = View.GONE
        mViewBinding.navigateButton.setOnClickListener {

            // The block receives the focused way line usage; the language value is not used here.
            doubleLet(focusedWayLine, language) { usage, _ ->
                if (args.track != null) {
                    mUIAnalytics.logUiEvent(UIAnalytics.FieldWaylines.NAVIGATE_CLICK, null)
                    findNavController().navigate(
                        FieldWayLinesFragmentDirections.actionGlobalMap().apply {
                            // A fresh random UUID on every click gives each map request its own
                            // id.
                            setRequestUUID(UUID.randomUUID().toString())
                            setField(mMeasure.field.id)
                            setRequest(MainMapFragment.RequestType.NAVIGATE)
                            setWayLine(usage.wayline)
                            setTrack(args.track)
                        }
                    )
                } else {
                    onNavigateClickWithoutTrack(usage)
                }
            }
        }
    }

    /**
     * Takes the first emission of each flow in turn, so the decision below uses one snapshot of
     * allowance, next-free time and products.
     */
    override fun onNavigateClickWithoutTrack(waylineWithUsage: WayLineWithUsage) {
        lifecycleScope.launch(Dispatchers.IO) {
            val availableFreeTracks = mViewModel.availableFreeTracks.first()
            val nextFreeTracksIn = mViewModel.nextFreeTracksIn.first()
            val products = mViewModel.products.first()
            // Dialogs and navigation must run on the main thread, so the UI work is launched there
            // as a child of the IO coroutine.
            launch(Dispatchers.Main) {
                when {
                    // Branch order matters: a zero or negative allowance is checked first, then
                    // Int.MAX_VALUE, and any other count, for example 3, falls through to the
                    // warning dialog showing that count.
                    availableFreeTracks <= 0 -> {
                        mTrackLimitReachedErrorDialog.apply {
                            promotionOptions = products.payload
                            // Starts a purchase of the chosen product, offer token and base plan
                            // on the host activity through the billing manager.
                            purchaseClicked = { product, offerToken, basePlanId ->
                                mViewModel.mFeatureManager.billingManager.purchase(
                                    requireActivity(),
                                    product,
                                    offerToken,
                                    basePlanId
                                )
                            }
                            purchaseOptionsClicked = {
                                findNavController().navigate(FieldWayLinesFragmentDirections.actionGlobalBilling())
                            }
                            onGetMoreRidesClicked = {
                                showFreeRidesPromo(waylineWithUsage)
                            }
                            this.nextFreeIn = nextFreeTracksIn
                            show()
                        }
                    }
                    // With this value no dialog is shown, and navigation starts at once for the
                    // measure and way line.
                    availableFreeTracks == Int.MAX_VALUE -> {

                        mUIAnalytics.logUiEvent(UIAnalytics.FieldWaylines.NAVIGATE_CLICK, null)
                        findNavController().navigate(
                            MainNavigationDirections.actionGlobalStartNavigation(mMeasure).apply {
                                setWayline(waylineWithUsage.wayline)
                            }
                        )
                    }
                    else -> {
                        mTrackLimitWarringDialog.apply {
                            freeNavigationCount = availableFreeTracks
                            purchaseClicked = {
                                findNavController().navigate(MainMapFragmentDirections.actionGlobalBilling())
                            }
                            onGetMoreRidesClicked = {
                                showFreeRidesPromo(waylineWithUsage)
                            }
                            // Only this callback continues to navigation, so the user has to
                            // confirm the warning first.
                            nextClicked = {
                                findNavController().navigate(
                                    MainNavigationDirections.actionGlobalStartNavigation(
                                        mMeasure
                                    ).apply {
                                        setWayline(waylineWithUsage.wayline)
                                    }
                                )
                            }
                            show()
                        }
                    }
                }
            }
        }
    }
}
