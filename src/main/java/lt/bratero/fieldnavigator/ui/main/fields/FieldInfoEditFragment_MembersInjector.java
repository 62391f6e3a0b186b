/*
 * Fills three fields of a FieldInfoEditFragment from Dagger providers that are held from
 * construction and reused on every injection. injectMembers asks each provider for one value per
 * call, in a fixed order: color selection dialog, cancel confirmation dialog, analytics. It hands
 * each value to a static setter that assigns the fragment's field directly, so those fields must
 * stay visible to this package. The static setters can also be called alone to set a single field.
 */
package lt.bratero.fieldnavigator.ui.main.fields;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.analytics.UIAnalytics;
import lt.bratero.fieldnavigator.ui.dialog.ColorSelectionDialog;
import lt.bratero.fieldnavigator.ui.dialog.YesNoDialog;

public final class FieldInfoEditFragment_MembersInjector implements MembersInjector<FieldInfoEditFragment> {
  private final Provider<ColorSelectionDialog> colorSelectionDialogProvider;

  private final Provider<YesNoDialog> cancelConfirmationDialogProvider;

  private final Provider<UIAnalytics> mUIAnalyticsProvider;

  public FieldInfoEditFragment_MembersInjector(
      Provider<ColorSelectionDialog> colorSelectionDialogProvider,
      Provider<YesNoDialog> cancelConfirmationDialogProvider,
      Provider<UIAnalytics> mUIAnalyticsProvider) {
    this.colorSelectionDialogProvider = colorSelectionDialogProvider;
    this.cancelConfirmationDialogProvider = cancelConfirmationDialogProvider;
    this.mUIAnalyticsProvider = mUIAnalyticsProvider;
  }

  public static MembersInjector<FieldInfoEditFragment> create(
      Provider<ColorSelectionDialog> colorSelectionDialogProvider,
      Provider<YesNoDialog> cancelConfirmationDialogProvider,
      Provider<UIAnalytics> mUIAnalyticsProvider) {
    // Equivalent to calling the constructor. It keeps no cache, so each call returns a new
    // injector.
    return new FieldInfoEditFragment_MembersInjector(colorSelectionDialogProvider, cancelConfirmationDialogProvider, mUIAnalyticsProvider);
  }

  @Override
  public void injectMembers(FieldInfoEditFragment instance) {
    // The fields are set only when this method runs, so the fragment must not read them before
    // injection.
    injectColorSelectionDialog(instance, colorSelectionDialogProvider.get());
    injectCancelConfirmationDialog(instance, cancelConfirmationDialogProvider.get());
    injectMUIAnalytics(instance, mUIAnalyticsProvider.get());
  }

  @InjectedFieldSignature("lt.bratero.fieldnavigator.ui.main.fields.FieldInfoEditFragment.colorSelectionDialog")
  public static void injectColorSelectionDialog(FieldInfoEditFragment instance,
      ColorSelectionDialog colorSelectionDialog) {
    // Plain field write with no check; whatever the provider returned is stored as is.
    instance.colorSelectionDialog = colorSelectionDialog;
  }

  @InjectedFieldSignature("lt.bratero.fieldnavigator.ui.main.fields.FieldInfoEditFragment.cancelConfirmationDialog")
  public static void injectCancelConfirmationDialog(FieldInfoEditFragment instance,
      YesNoDialog cancelConfirmationDialog) {
    instance.cancelConfirmationDialog = cancelConfirmationDialog;
  }

  @InjectedFieldSignature("lt.bratero.fieldnavigator.ui.main.fields.FieldInfoEditFragment.mUIAnalytics")
  public static void injectMUIAnalytics(FieldInfoEditFragment instance, UIAnalytics mUIAnalytics) {
    instance.mUIAnalytics = mUIAnalytics;
  }
}
