/*
 * Declares the Dagger and Hilt component tree for NavigatorApp. SingletonC is the root @Component,
 * and every other nested class is a @Subcomponent that is attached to its parent only by the
 * builder modules at the end. The links run from SingletonC to ServiceC and ActivityRetainedC,
 * from ActivityRetainedC to ActivityC and ViewModelC, from ActivityC to FragmentC and ViewC, and
 * from FragmentC to ViewWithFragmentC. A child sees all bindings of its ancestors, but never those
 * of its siblings or children. SingletonC also implements the NavigatorApp injector, and each
 * parent implements entry points through which Hilt's managers fetch the child builders.
 */
package lt.bratero.fieldnavigator;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

import lt.bratero.fieldnavigator.di.activity.active.MainActivityModule;
import lt.bratero.fieldnavigator.di.activity.retained.MainActivityRetainedModule;
import lt.bratero.fieldnavigator.di.application.ApiModule;
import lt.bratero.fieldnavigator.di.application.DatabaseModule;
import lt.bratero.fieldnavigator.di.application.MainApplicationModule;
import lt.bratero.fieldnavigator.di.application.ProtoDataStoreModule;
import lt.bratero.fieldnavigator.di.application.ShareImportModule;
import lt.bratero.fieldnavigator.di.fragment.AdaptersModule;
import lt.bratero.fieldnavigator.di.fragment.AppFragmentModule;
import lt.bratero.fieldnavigator.di.fragment.FormattersModule;
import lt.bratero.fieldnavigator.di.fragment.MapDialogsProvider;
import lt.bratero.fieldnavigator.di.fragment.MapFragmentModule;
import lt.bratero.fieldnavigator.di.fragment.MapStatesModule;
import lt.bratero.fieldnavigator.di.fragment.SettingsDialogsProvider;
import lt.bratero.fieldnavigator.di.viewmodel.ViewModelModule;
import lt.bratero.fieldnavigator.ui.main.MainActivity_GeneratedInjector;
import lt.bratero.fieldnavigator.ui.main.billing.BillingFragment_GeneratedInjector;
import lt.bratero.fieldnavigator.ui.main.billing.CoolDownPeriodFragment_GeneratedInjector;
import lt.bratero.fieldnavigator.ui.main.equipment.EquipmentEditFragment_GeneratedInjector;
import lt.bratero.fieldnavigator.ui.main.equipment.EquipmentInfoFragment_GeneratedInjector;
import lt.bratero.fieldnavigator.ui.main.equipment.EquipmentListFragment_GeneratedInjector;
import lt.bratero.fieldnavigator.ui.main.fields.FieldInfoEditFragment_GeneratedInjector;
import lt.bratero.fieldnavigator.ui.main.fields.FieldInfoFragment_GeneratedInjector;
import lt.bratero.fieldnavigator.ui.main.fields.FieldTrackInfoFragment_GeneratedInjector;
import lt.bratero.fieldnavigator.ui.main.fields.FieldTracksFragment_GeneratedInjector;
import lt.bratero.fieldnavigator.ui.main.fields.FieldWayLinesFragment_GeneratedInjector;
import lt.bratero.fieldnavigator.ui.main.fields.FieldWayLinesSelectFragment_GeneratedInjector;
import lt.bratero.fieldnavigator.ui.main.fields.FieldsListFragment_GeneratedInjector;
import lt.bratero.fieldnavigator.ui.main.groups.GroupListFragment_GeneratedInjector;
import lt.bratero.fieldnavigator.ui.main.groups.GroupSelectionFragment_GeneratedInjector;
import lt.bratero.fieldnavigator.ui.main.imports.FieldImportListFragment_GeneratedInjector;
import lt.bratero.fieldnavigator.ui.main.imports.WaylinesImportFragment_GeneratedInjector;
import lt.bratero.fieldnavigator.ui.main.landing.AppUpdateEnforcementFragment_GeneratedInjector;
import lt.bratero.fieldnavigator.ui.main.landing.InitialScreenFragment_GeneratedInjector;
import lt.bratero.fieldnavigator.ui.main.landing.IntroductionBuyFragment_GeneratedInjector;
import lt.bratero.fieldnavigator.ui.main.landing.IntroductionFragment_GeneratedInjector;
import lt.bratero.fieldnavigator.ui.main.landing.LandingFragment_GeneratedInjector;
import lt.bratero.fieldnavigator.ui.main.map.fragment.MainMapFragment_GeneratedInjector;
import lt.bratero.fieldnavigator.ui.main.navigation.StartNavEquipmentFragment_GeneratedInjector;
import lt.bratero.fieldnavigator.ui.main.navigation.StartNavWaylineFragment_GeneratedInjector;
import lt.bratero.fieldnavigator.ui.main.other.FragmentPrivacyPolicy_GeneratedInjector;
import lt.bratero.fieldnavigator.ui.main.settings.SettingsFragment_GeneratedInjector;
import lt.bratero.fieldnavigator.ui.main.settings.UnitsConfigFragment_GeneratedInjector;
import lt.bratero.fieldnavigator.ui.main.settings.gps.SettingsGPSBluetoothFragment_GeneratedInjector;
import lt.bratero.fieldnavigator.ui.main.settings.gps.SettingsGPSInternalFragment_GeneratedInjector;
import lt.bratero.fieldnavigator.ui.main.settings.gps.SettingsGPSUSBFragment_GeneratedInjector;
import lt.bratero.fieldnavigator.ui.main.tracks.TracksFragment_GeneratedInjector;
import lt.bratero.fieldnavigator.viewmodel.MainActivityViewModel_HiltModules;
import lt.bratero.fieldnavigator.viewmodel.billing.BillingViewModel_HiltModules;
import lt.bratero.fieldnavigator.viewmodel.billing.CoolDownViewModel_HiltModules;
import lt.bratero.fieldnavigator.viewmodel.equipment.EquipmentInfoEditViewModel_HiltModules;
import lt.bratero.fieldnavigator.viewmodel.equipment.EquipmentInfoViewModel_HiltModules;
import lt.bratero.fieldnavigator.viewmodel.equipment.EquipmentListViewModel_HiltModules;
import lt.bratero.fieldnavigator.viewmodel.field.FieldActivityTracksFragmentViewModel_HiltModules;
import lt.bratero.fieldnavigator.viewmodel.field.FieldInfoEditViewModel_HiltModules;
import lt.bratero.fieldnavigator.viewmodel.field.FieldInfoFragmentViewModel_HiltModules;
import lt.bratero.fieldnavigator.viewmodel.field.FieldInfoViewModel_HiltModules;
import lt.bratero.fieldnavigator.viewmodel.field.FieldWayLinesFragmentViewModel_HiltModules;
import lt.bratero.fieldnavigator.viewmodel.field.FieldsListViewModel_HiltModules;
import lt.bratero.fieldnavigator.viewmodel.field.TrackInfoViewModel_HiltModules;
import lt.bratero.fieldnavigator.viewmodel.groups.GroupsListViewModel_HiltModules;
import lt.bratero.fieldnavigator.viewmodel.imports.FieldsImportListViewModel_HiltModules;
import lt.bratero.fieldnavigator.viewmodel.imports.WaylinesImportListViewModel_HiltModules;
import lt.bratero.fieldnavigator.viewmodel.landing.InitialScreenViewModel_HiltModules;
import lt.bratero.fieldnavigator.viewmodel.map.MapFragmentViewModel_HiltModules;
import lt.bratero.fieldnavigator.viewmodel.navigation.StartNavSelectEquipmentViewModel_HiltModules;
import lt.bratero.fieldnavigator.viewmodel.navigation.StartNavWaylineViewModel_HiltModules;
import lt.bratero.fieldnavigator.viewmodel.settings.SettingsViewModel_HiltModules;
import lt.bratero.fieldnavigator.viewmodel.settings.UnitsSettingsViewModel_HiltModules;
import lt.bratero.fieldnavigator.viewmodel.settings.gps.BluetoothGPSSettingsViewModel_HiltModules;
import lt.bratero.fieldnavigator.viewmodel.settings.gps.InternalGPSSettingsViewModel_HiltModules;
import lt.bratero.fieldnavigator.viewmodel.settings.gps.USBGPSSettingsViewModel_HiltModules;
import lt.bratero.fieldnavigator.viewmodel.tracks.ActivityTracksFragmentViewModel_HiltModules;

/**
 * The Hilt component hierarchy for {@link NavigatorApp}.
 */
public final class NavigatorApp_HiltComponents {
  /**
   * Private so the outer class is never instantiated; it only groups the nested component, builder
   * and module types that Dagger reads from their annotations.
   */
  private NavigatorApp_HiltComponents() {
  }

  /**
   * A component whose lifetime is the life of the application.
   * <p>
   * Scoped to {@link Singleton}.
   */
  @Component(
      modules = {
          ApiModule.class,
          ApplicationContextModule.class,
          DatabaseModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          MainApplicationModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ProtoDataStoreModule.class,
          ShareImportModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent,
      NavigatorApp_GeneratedInjector {
  }

  /**
   * A component whose lifetime is the life of the service.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * Extends Hilt's ServiceComponentBuilder so that ServiceCBuilderModule can bind this builder
     * to that type. ServiceC becomes a child of SingletonC because SingletonC installs
     * ServiceCBuilderModule. It lists no modules and no scope annotation of its own, so everything
     * it hands out comes from SingletonC's modules.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the retained lifetime of an activity.
   */
  @Subcomponent(
      modules = {
          ActivityTracksFragmentViewModel_HiltModules.KeyModule.class,
          BillingViewModel_HiltModules.KeyModule.class,
          BluetoothGPSSettingsViewModel_HiltModules.KeyModule.class,
          CoolDownViewModel_HiltModules.KeyModule.class,
          EquipmentInfoEditViewModel_HiltModules.KeyModule.class,
          EquipmentInfoViewModel_HiltModules.KeyModule.class,
          EquipmentListViewModel_HiltModules.KeyModule.class,
          FieldActivityTracksFragmentViewModel_HiltModules.KeyModule.class,
          FieldInfoEditViewModel_HiltModules.KeyModule.class,
          FieldInfoFragmentViewModel_HiltModules.KeyModule.class,
          FieldInfoViewModel_HiltModules.KeyModule.class,
          FieldWayLinesFragmentViewModel_HiltModules.KeyModule.class,
          FieldsImportListViewModel_HiltModules.KeyModule.class,
          FieldsListViewModel_HiltModules.KeyModule.class,
          GroupsListViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          InitialScreenViewModel_HiltModules.KeyModule.class,
          InternalGPSSettingsViewModel_HiltModules.KeyModule.class,
          MainActivityRetainedModule.class,
          MainActivityViewModel_HiltModules.KeyModule.class,
          MapFragmentViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          StartNavSelectEquipmentViewModel_HiltModules.KeyModule.class,
          StartNavWaylineViewModel_HiltModules.KeyModule.class,
          TrackInfoViewModel_HiltModules.KeyModule.class,
          USBGPSSettingsViewModel_HiltModules.KeyModule.class,
          UnitsSettingsViewModel_HiltModules.KeyModule.class,
          WaylinesImportListViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Bound to ActivityRetainedComponentBuilder by ActivityRetainedCBuilderModule, which
    // SingletonC installs. Bindings scoped @ActivityRetainedScoped can live only in this
    // component. Its KeyModule list names the same 26 ViewModels whose BindsModules ViewModelC
    // installs, so adding a ViewModel needs an entry in both lists.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the activity.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          MainActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent,
      MainActivity_GeneratedInjector {
    // Bound to ActivityComponentBuilder by ActivityCBuilderModule, which ActivityRetainedC
    // installs, so each ActivityC is a child of the retained component and can use its bindings,
    // including the ViewModel keys. The entry points ActivityC implements expose the default
    // ViewModel factories and the fragment and view builders. Extending
    // MainActivity_GeneratedInjector places MainActivity's injection in this component.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the fragment.
   */
  @Subcomponent(
      modules = {
          AdaptersModule.class,
          AppFragmentModule.class,
          FormattersModule.class,
          MapDialogsProvider.class,
          MapFragmentModule.class,
          MapStatesModule.class,
          ViewWithFragmentCBuilderModule.class,
          SettingsDialogsProvider.class
      }
  )
  @FragmentScoped
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent,
      BillingFragment_GeneratedInjector,
      CoolDownPeriodFragment_GeneratedInjector,
      EquipmentEditFragment_GeneratedInjector,
      EquipmentInfoFragment_GeneratedInjector,
      EquipmentListFragment_GeneratedInjector,
      FieldInfoEditFragment_GeneratedInjector,
      FieldInfoFragment_GeneratedInjector,
      FieldTrackInfoFragment_GeneratedInjector,
      FieldTracksFragment_GeneratedInjector,
      FieldWayLinesFragment_GeneratedInjector,
      FieldWayLinesSelectFragment_GeneratedInjector,
      FieldsListFragment_GeneratedInjector,
      GroupListFragment_GeneratedInjector,
      GroupSelectionFragment_GeneratedInjector,
      FieldImportListFragment_GeneratedInjector,
      WaylinesImportFragment_GeneratedInjector,
      AppUpdateEnforcementFragment_GeneratedInjector,
      InitialScreenFragment_GeneratedInjector,
      IntroductionBuyFragment_GeneratedInjector,
      IntroductionFragment_GeneratedInjector,
      LandingFragment_GeneratedInjector,
      MainMapFragment_GeneratedInjector,
      StartNavEquipmentFragment_GeneratedInjector,
      StartNavWaylineFragment_GeneratedInjector,
      FragmentPrivacyPolicy_GeneratedInjector,
      SettingsFragment_GeneratedInjector,
      UnitsConfigFragment_GeneratedInjector,
      SettingsGPSBluetoothFragment_GeneratedInjector,
      SettingsGPSInternalFragment_GeneratedInjector,
      SettingsGPSUSBFragment_GeneratedInjector,
      TracksFragment_GeneratedInjector {
    // Bound to FragmentComponentBuilder by FragmentCBuilderModule in ActivityC, so fragment
    // components sit below the activity component and can use its @ActivityScoped bindings. The
    // adapter, formatter, map and dialog modules listed here are installed only in FragmentC, so
    // ActivityC, ViewModelC and the components above them cannot see those bindings. A fragment
    // that needs injection from this component must also have its injector interface added to the
    // list FragmentC extends.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the view.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Bound to ViewComponentBuilder by ViewCBuilderModule in ActivityC, so a ViewC hangs directly
     * off the activity component rather than a fragment. With no modules and no scope annotation,
     * it adds no bindings and only passes on what ActivityC and its ancestors provide.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of a view attached to a fragment.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Bound to ViewWithFragmentComponentBuilder by ViewWithFragmentCBuilderModule, which only
     * FragmentC installs. Unlike ViewC, this component therefore also sees the fragment-level
     * bindings from modules such as MapFragmentModule and AdaptersModule.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the ViewModel.
   */
  @Subcomponent(
      modules = {
          ActivityTracksFragmentViewModel_HiltModules.BindsModule.class,
          BillingViewModel_HiltModules.BindsModule.class,
          BluetoothGPSSettingsViewModel_HiltModules.BindsModule.class,
          CoolDownViewModel_HiltModules.BindsModule.class,
          EquipmentInfoEditViewModel_HiltModules.BindsModule.class,
          EquipmentInfoViewModel_HiltModules.BindsModule.class,
          EquipmentListViewModel_HiltModules.BindsModule.class,
          FieldActivityTracksFragmentViewModel_HiltModules.BindsModule.class,
          FieldInfoEditViewModel_HiltModules.BindsModule.class,
          FieldInfoFragmentViewModel_HiltModules.BindsModule.class,
          FieldInfoViewModel_HiltModules.BindsModule.class,
          FieldWayLinesFragmentViewModel_HiltModules.BindsModule.class,
          FieldsImportListViewModel_HiltModules.BindsModule.class,
          FieldsListViewModel_HiltModules.BindsModule.class,
          GroupsListViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          InitialScreenViewModel_HiltModules.BindsModule.class,
          InternalGPSSettingsViewModel_HiltModules.BindsModule.class,
          MainActivityViewModel_HiltModules.BindsModule.class,
          MapFragmentViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          StartNavSelectEquipmentViewModel_HiltModules.BindsModule.class,
          StartNavWaylineViewModel_HiltModules.BindsModule.class,
          TrackInfoViewModel_HiltModules.BindsModule.class,
          USBGPSSettingsViewModel_HiltModules.BindsModule.class,
          UnitsSettingsViewModel_HiltModules.BindsModule.class,
          ViewModelModule.class,
          WaylinesImportListViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Bound to ViewModelComponentBuilder by ViewModelCBuilderModule in ActivityRetainedC, which
    // makes ViewModelC a sibling of ActivityC, not its child. ViewModels can use singleton and
    // retained bindings plus ViewModelModule and the per-ViewModel BindsModules, but nothing from
    // ActivityC or FragmentC. The ViewModelFactoriesEntryPoint it implements is how
    // HiltViewModelFactory reaches these bindings.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Naming ServiceC in subcomponents makes it a child of whichever component installs this module,
   * here SingletonC, and lets Dagger supply ServiceC.Builder there.
   */
  @dagger.Module(subcomponents = ServiceC.class)
  abstract interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed in SingletonC, this is the only link from the root to ActivityRetainedC. Without it,
   * the retained, activity, fragment, view and ViewModel components would all be unreachable.
   */
  @dagger.Module(subcomponents = ActivityRetainedC.class)
  abstract interface ActivityRetainedCBuilderModule {
    /**
     * Maps ActivityRetainedC.Builder onto ActivityRetainedComponentBuilder, the type Hilt's
     * retained component manager asks for, so that code never names the concrete builder.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC, so every ActivityC built through it shares that retained
   * parent's bindings.
   */
  @dagger.Module(subcomponents = ActivityC.class)
  abstract interface ActivityCBuilderModule {
    /**
     * Supplies ActivityComponentBuilder, which ActivityRetainedC exposes through
     * ActivityComponentBuilderEntryPoint, by delegating to ActivityC.Builder.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed by ActivityC, placing FragmentC one level below the activity component and two below
   * the retained one.
   */
  @dagger.Module(subcomponents = FragmentC.class)
  abstract interface FragmentCBuilderModule {
    /**
     * Exposes FragmentC.Builder as FragmentComponentBuilder for the
     * FragmentComponentBuilderEntryPoint that ActivityC implements.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed by ActivityC rather than FragmentC, which is what keeps ViewC free of any fragment's
   * bindings.
   */
  @dagger.Module(subcomponents = ViewC.class)
  abstract interface ViewCBuilderModule {
    /**
     * Binds ViewC.Builder to ViewComponentBuilder, the type ActivityC exposes through
     * ViewComponentBuilderEntryPoint.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed only by FragmentC, which makes ViewWithFragmentC a grandchild of ActivityC.
   */
  @dagger.Module(subcomponents = ViewWithFragmentC.class)
  abstract interface ViewWithFragmentCBuilderModule {
    /**
     * Binds ViewWithFragmentC.Builder to ViewWithFragmentComponentBuilder, exposed through the
     * ViewWithFragmentComponentBuilderEntryPoint that FragmentC implements.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC, so ViewModelC is created below the retained component and not
   * below ActivityC.
   */
  @dagger.Module(subcomponents = ViewModelC.class)
  abstract interface ViewModelCBuilderModule {
    /**
     * Binds ViewModelC.Builder to ViewModelComponentBuilder, the Hilt builder type used to create
     * ViewModel components from the retained component.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }
}
