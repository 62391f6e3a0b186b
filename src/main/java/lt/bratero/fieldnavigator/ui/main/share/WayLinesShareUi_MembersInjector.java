/*
 * Fills the five injected fields of an existing WayLinesShareUi from Dagger providers. create or
 * the constructor takes the five providers, and injectMembers asks each one for a value and hands
 * it to a static setter that assigns the field directly. The static setters can also be called on
 * their own with a ready value. The two dialog providers have the same type, so only their
 * position in the argument list tells them apart.
 */
package lt.bratero.fieldnavigator.ui.main.share;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.format.waylines.WaylinesWriter;
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;
import lt.bratero.fieldnavigator.ui.dialog.MultiOptionalDialog;

public final class WayLinesShareUi_MembersInjector implements MembersInjector<WayLinesShareUi> {
  /**
   * Has the same type as the next provider, so swapping the first two constructor arguments would
   * still compile but would put the format dialog where the type dialog belongs.
   */
  private final Provider<MultiOptionalDialog> mSelectShareTypeDialogProvider;

  private final Provider<MultiOptionalDialog> mSelectShareFormatDialogProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<WaylinesWriter> waylinesWriterProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public WayLinesShareUi_MembersInjector(
      Provider<MultiOptionalDialog> mSelectShareTypeDialogProvider,
      Provider<MultiOptionalDialog> mSelectShareFormatDialogProvider,
      Provider<Context> mContextProvider, Provider<WaylinesWriter> waylinesWriterProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.mSelectShareTypeDialogProvider = mSelectShareTypeDialogProvider;
    this.mSelectShareFormatDialogProvider = mSelectShareFormatDialogProvider;
    this.mContextProvider = mContextProvider;
    this.waylinesWriterProvider = waylinesWriterProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  /**
   * Does the same as the constructor and takes the providers in the same order.
   */
  public static MembersInjector<WayLinesShareUi> create(
      Provider<MultiOptionalDialog> mSelectShareTypeDialogProvider,
      Provider<MultiOptionalDialog> mSelectShareFormatDialogProvider,
      Provider<Context> mContextProvider, Provider<WaylinesWriter> waylinesWriterProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new WayLinesShareUi_MembersInjector(mSelectShareTypeDialogProvider, mSelectShareFormatDialogProvider, mContextProvider, waylinesWriterProvider, preferencesManagerProvider);
  }

  @Override
  public void injectMembers(WayLinesShareUi instance) {
    // The get calls run one after another, type dialog first and preferences last. If a provider
    // throws, the fields before it are already set and the ones after it stay untouched.
    injectMSelectShareTypeDialog(instance, mSelectShareTypeDialogProvider.get());
    injectMSelectShareFormatDialog(instance, mSelectShareFormatDialogProvider.get());
    injectMContext(instance, mContextProvider.get());
    injectWaylinesWriter(instance, waylinesWriterProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
  }

  /**
   * Assigns the field directly, so the field must not be private. There is no null check, so a
   * null value is stored as it is.
   */
  public static void injectMSelectShareTypeDialog(WayLinesShareUi instance,
      MultiOptionalDialog mSelectShareTypeDialog) {
    instance.mSelectShareTypeDialog = mSelectShareTypeDialog;
  }

  public static void injectMSelectShareFormatDialog(WayLinesShareUi instance,
      MultiOptionalDialog mSelectShareFormatDialog) {
    instance.mSelectShareFormatDialog = mSelectShareFormatDialog;
  }

  public static void injectMContext(WayLinesShareUi instance, Context mContext) {
    instance.mContext = mContext;
  }

  public static void injectWaylinesWriter(WayLinesShareUi instance,
      WaylinesWriter waylinesWriter) {
    instance.waylinesWriter = waylinesWriter;
  }

  public static void injectPreferencesManager(WayLinesShareUi instance,
      PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }
}
