/*
 * Runs once as a coroutine body and uses the number of free rides left to choose between the
 * limit-reached dialog, the limit-warning dialog and direct navigation. The constructor captures
 * the count, the purchase details, the next-free value and four navigation arguments. create
 * copies them into a fresh instance bound to a new continuation, and invoke chains create with
 * invokeSuspend. Dialog buttons are wired to the small StartNavigation callbacks, which carry the
 * same navigation arguments back to the fragment.
 */
package lt.bratero.fieldnavigator.ui.main.map.fragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import lt.bratero.fieldnavigator.core.billing.BillingManager;
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup;
import lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity;
import lt.bratero.fieldnavigator.data.database.entity.WayLineEntity;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Shows the limit dialogs or starts navigation depending on how many free rides are left.
final class StartNavigationCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * Picks the branch. Zero or below shows the limit dialog, Integer.MAX_VALUE navigates at once,
     * and any other positive count shows the warning dialog with that number.
     */
    final int availableCount;
    /**
     * Read only in the limit branch, where its payload becomes the dialog's promotion options.
     */
    final BillingManager.AppBillingResult<BillingManager.BillingDetailsForPurchase> products;
    /**
     * Read only in the limit branch, where it is passed unchanged to setNextFreeIn.
     */
    final long next;
    /**
     * This and the next three values are passed on unchanged, either to navigateToNavigation or to
     * the callbacks that may later call it or showFreeRidesPromo.
     */
    final FieldWithGroup selectedMeasure;
    final WayLineEntity selectedProperty;
    final ActivityTrackEntity selectedTrackEntity;
    final int selectedWaylineMode;
    /**
     * Coroutine state. Only 0 is handled, and because the body never suspends it finishes in that
     * state.
     */
    int label;
    final MainMapFragment fragment;

    StartNavigationCoroutine(int i, MainMapFragment mainMapFragment, BillingManager.AppBillingResult<BillingManager.BillingDetailsForPurchase> products, long j, FieldWithGroup fieldWithGroup, ActivityTrackEntity activityTrackEntity, WayLineEntity wayLineEntity, int i2, Continuation<? super StartNavigationCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.availableCount = i;
        this.fragment = mainMapFragment;
        this.products = products;
        this.next = j;
        this.selectedMeasure = fieldWithGroup;
        this.selectedTrackEntity = activityTrackEntity;
        this.selectedProperty = wayLineEntity;
        this.selectedWaylineMode = i2;
    }

    @NotNull
    public final Continuation<Unit> create(@Nullable Object obj, @NotNull Continuation<?> completion) {
        // Copies every captured value, so each run starts from label 0 with its own state.
        return (Continuation) new StartNavigationCoroutine(this.availableCount, this.fragment, this.products, this.next, this.selectedMeasure, this.selectedTrackEntity, this.selectedProperty, this.selectedWaylineMode, (Continuation) completion);
    }

    @Nullable
    public final Object invoke(@NotNull CoroutineScope p1, @Nullable Continuation<? super Unit> p2) {
        return ((StartNavigationCoroutine) create(p1, p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        switch (this.label) {
            case 0:
                // Rethrows if the coroutine was resumed with a failure instead of running the
                // body.
                ResultKt.throwOnFailure(result);
                // An availableCount of 0 or -1 lands here. All setters run before show, so every
                // button already has its handler when the dialog appears.
                if (this.availableCount <= 0) {
                    this.fragment.getMTrackLimitReachedErrorDialog().setPromotionOptions(this.products.getPayload());
                    this.fragment.getMTrackLimitReachedErrorDialog().setPurchaseClicked(new StartNavigationPurchase(this.fragment));
                    this.fragment.getMTrackLimitReachedErrorDialog().setPurchaseOptionsClicked(new StartNavigationPurchaseOptions(this.fragment));
                    this.fragment.getMTrackLimitReachedErrorDialog().setOnGetMoreRidesClicked(new StartNavigationPromoLimit(this.fragment, this.selectedMeasure, this.selectedTrackEntity, this.selectedProperty, this.selectedWaylineMode));
                    this.fragment.getMTrackLimitReachedErrorDialog().setNextFreeIn(this.next);
                    this.fragment.getMTrackLimitReachedErrorDialog().show();
                } else if (this.availableCount == Integer.MAX_VALUE) {
                    // Unlimited rides: no dialog needed.
                    this.fragment.navigateToNavigation(this.selectedMeasure, this.selectedTrackEntity, this.selectedProperty, this.selectedWaylineMode);
                } else {
                    // With availableCount 3, the warning shows 3. Next navigates with the same
                    // arguments, while the purchase and more-rides buttons lead to billing or to
                    // the free-rides promo.
                    this.fragment.getMTrackLimitWarringDialog().setFreeNavigationCount(this.availableCount);
                    this.fragment.getMTrackLimitWarringDialog().setPurchaseClicked(new StartNavigationPurchaseWarning(this.fragment));
                    this.fragment.getMTrackLimitWarringDialog().setOnGetMoreRidesClicked(new StartNavigationPromoWarning(this.fragment, this.selectedMeasure, this.selectedTrackEntity, this.selectedProperty, this.selectedWaylineMode));
                    this.fragment.getMTrackLimitWarringDialog().setNextClicked(new StartNavigationNext(this.fragment, this.selectedMeasure, this.selectedTrackEntity, this.selectedProperty, this.selectedWaylineMode));
                    this.fragment.getMTrackLimitWarringDialog().show();
                }
                // Returned directly because no branch suspends. Showing a dialog does not wait for
                // the user.
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
