/*
 * Builds WayLinesShareUi instances from five providers. get first constructs the object with no
 * arguments and then sets each dependency through WayLinesShareUi_MembersInjector's static
 * methods. Unlike the fields and tracks screens, it takes a WaylinesWriter rather than a
 * GeometryShareManager. Like the fields screen, it keeps two separate MultiOptionalDialog
 * providers, one for the share type and one for the format.
 */
package lt.bratero.fieldnavigator.ui.main.share;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import lt.bratero.fieldnavigator.core.format.waylines.WaylinesWriter;
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager;
import lt.bratero.fieldnavigator.ui.dialog.MultiOptionalDialog;

public final class WayLinesShareUi_Factory implements Factory<WayLinesShareUi> {
  private final Provider<MultiOptionalDialog> mSelectShareTypeDialogProvider;

  private final Provider<MultiOptionalDialog> mSelectShareFormatDialogProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<WaylinesWriter> waylinesWriterProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  /**
   * Stores the providers; no instance is created or fetched from any of them here.
   */
  public WayLinesShareUi_Factory(Provider<MultiOptionalDialog> mSelectShareTypeDialogProvider,
      Provider<MultiOptionalDialog> mSelectShareFormatDialogProvider,
      Provider<Context> mContextProvider,
      Provider<WaylinesWriter> waylinesWriterProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.mSelectShareTypeDialogProvider = mSelectShareTypeDialogProvider;
    this.mSelectShareFormatDialogProvider = mSelectShareFormatDialogProvider;
    this.mContextProvider = mContextProvider;
    this.waylinesWriterProvider = waylinesWriterProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  /**
   * Every call yields a new WayLinesShareUi and queries all five providers again; the object is
   * complete only once the last assignment has run.
   */
  @Override
  public WayLinesShareUi get() {
    WayLinesShareUi instance = newInstance();
    // The two dialog providers share one type, so the compiler cannot catch it if they are swapped
    // here; the share-type one must come first and the format one second.
    WayLinesShareUi_MembersInjector.injectMSelectShareTypeDialog(instance, mSelectShareTypeDialogProvider.get());
    WayLinesShareUi_MembersInjector.injectMSelectShareFormatDialog(instance, mSelectShareFormatDialogProvider.get());
    WayLinesShareUi_MembersInjector.injectMContext(instance, mContextProvider.get());
    // The WaylinesWriter from its provider goes straight into the instance, with no null check in
    // this class.
    WayLinesShareUi_MembersInjector.injectWaylinesWriter(instance, waylinesWriterProvider.get());
    WayLinesShareUi_MembersInjector.injectPreferencesManager(instance, preferencesManagerProvider.get());
    return instance;
  }

  /**
   * Works like the constructor and takes its arguments in the same order, so the positions of the
   * two dialog providers matter.
   */
  public static WayLinesShareUi_Factory create(
      Provider<MultiOptionalDialog> mSelectShareTypeDialogProvider,
      Provider<MultiOptionalDialog> mSelectShareFormatDialogProvider,
      Provider<Context> mContextProvider, Provider<WaylinesWriter> waylinesWriterProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new WayLinesShareUi_Factory(mSelectShareTypeDialogProvider, mSelectShareFormatDialogProvider, mContextProvider, waylinesWriterProvider, preferencesManagerProvider);
  }

  /**
   * Gives a bare instance with no dependencies set; get fills them in afterwards.
   */
  public static WayLinesShareUi newInstance() {
    return new WayLinesShareUi();
  }
}
