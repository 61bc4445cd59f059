/*
 * Declares the app's injection component tree: SingletonC at the root, ActivityRetainedC and
 * ServiceC below it, ActivityC and ViewModelC below ActivityRetainedC, FragmentC and ViewC below
 * ActivityC, and ViewWithFragmentC below FragmentC. A parent gains a child only through a builder
 * module in its own modules list, which declares the subcomponent and exposes its Builder as the
 * matching generic builder type. Each component implements injector interfaces for the classes it
 * fills in, plus entry points through which Hilt's managers fetch builders and factories. A child
 * sees all of its ancestors' bindings, so fragments and activities can receive Analytics and
 * BillingGateway from SingletonC.
 */
package com.galvizo.launchy.application;

import com.galvizo.launchy.activity.ActMain_GeneratedInjector;
import com.galvizo.launchy.activity.settings.view.ActNewSettings_GeneratedInjector;
import com.galvizo.launchy.ui.items.view.FragItemsNew_GeneratedInjector;
import com.galvizo.launchy.ui.layout.backpicker.FragBackPicker_GeneratedInjector;
import com.galvizo.launchy.ui.layout.view.FragLayout_GeneratedInjector;
import com.galvizo.launchy.ui.probilling.LaunchyProPurchaseFragment_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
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
import dagger.hilt.android.internal.managers.HiltWrapper_ActivitySavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import jakarta.inject.Singleton;

public final class LaunchyApplication_HiltComponents {
    /**
     * Private so the holder is never instantiated; it only groups the nested types.
     */
    private LaunchyApplication_HiltComponents() {
    }

    /**
     * Listed in FragmentC's modules, so ViewWithFragmentC is a child of FragmentC; anyone asking
     * for a ViewWithFragmentComponentBuilder gets ViewWithFragmentC.Builder.
     */
    @Module(
            subcomponents = ViewWithFragmentC.class
    )
    interface ViewWithFragmentCBuilderModule {
            /**
             * An alias binding: the generic builder type resolves to the concrete Builder without
             * creating a separate object.
             */
            @Binds
            ViewWithFragmentComponentBuilder 
            bind(ViewWithFragmentC.Builder builder);
    }

    /**
     * Listed in ActivityC's modules, making FragmentC a child of ActivityC and its Builder
     * available as FragmentComponentBuilder.
     */
    @Module(
            subcomponents = FragmentC.class
    )
    interface FragmentCBuilderModule {
            @Binds
            FragmentComponentBuilder 
            bind(FragmentC.Builder builder);
    }

    /**
     * Also listed in ActivityC's modules, so ViewC hangs off ActivityC, beside FragmentC.
     */
    @Module(
            subcomponents = ViewC.class
    )
    interface ViewCBuilderModule {
            @Binds
            ViewComponentBuilder 
            bind(ViewC.Builder builder);
    }

    /**
     * Listed in ActivityRetainedC's modules, so a ViewModelC sees ActivityRetainedC and SingletonC
     * bindings but nothing bound in ActivityC.
     */
    @Module(
            subcomponents = ViewModelC.class
    )
    interface ViewModelCBuilderModule {
            @Binds
            ViewModelComponentBuilder 
            bind(ViewModelC.Builder builder);
    }

    /**
     * Listed in ActivityRetainedC's modules, making ActivityC its child.
     */
    @Module(
            subcomponents = ActivityC.class
    )
    interface ActivityCBuilderModule {
            @Binds
            ActivityComponentBuilder 
            bind(ActivityC.Builder builder);
    }

    /**
     * Listed in SingletonC's modules, making ActivityRetainedC a direct child of the root.
     */
    @Module(
            subcomponents = ActivityRetainedC.class
    )
    interface ActivityRetainedCBuilderModule {
            @Binds
            ActivityRetainedComponentBuilder 
            bind(ActivityRetainedC.Builder builder);
    }

    /**
     * Listed in SingletonC's modules, making ServiceC a direct child of the root.
     */
    @Module(
            subcomponents = ServiceC.class
    )
    interface ServiceCBuilderModule {
            @Binds
            ServiceComponentBuilder 
            bind(ServiceC.Builder builder);
    }

    /**
     * Root component: its modules provide the application context, Analytics, Context and
     * BillingGateway, and the last two hang ActivityRetainedC and ServiceC beneath it. It carries
     * both the jakarta and javax Singleton scopes, so the javax-scoped bindings in AnalyticsModule
     * and BillingModule are held once here. Implementing LaunchyApplication_GeneratedInjector lets
     * it inject the application object.
     */
    @Component(
            modules = {
                    AnalyticsModule.class,
                    ApplicationContextModule.class,
                    BillingModule.class,
                    HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
                    LaunchyApplication_HiltComponents.ActivityRetainedCBuilderModule.class,
                    LaunchyApplication_HiltComponents.ServiceCBuilderModule.class
            }
    )
    @Singleton
    @javax.inject.Singleton
    public abstract static class SingletonC implements LaunchyApplication_GeneratedInjector,
            FragmentGetContextFix.FragmentGetContextFixEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
            ServiceComponentManager.ServiceComponentBuilderEntryPoint,
            SingletonComponent,
            GeneratedComponent {
    }

    /**
     * Has no modules or injector interfaces, so it adds no bindings beyond those of FragmentC and
     * its ancestors.
     */
    @Subcomponent
    public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
            GeneratedComponent {
        @Subcomponent.Builder
        interface Builder extends ViewWithFragmentComponentBuilder {
        }
    }

    /**
     * Injects the four listed fragments and exposes the default view model factories and the
     * ViewWithFragmentC builder through its entry points.
     */
    @Subcomponent(
            modules = ViewWithFragmentCBuilderModule.class
    )
    public abstract static class FragmentC implements FragItemsNew_GeneratedInjector,
            FragBackPicker_GeneratedInjector, FragLayout_GeneratedInjector,
            LaunchyProPurchaseFragment_GeneratedInjector, FragmentComponent,
            DefaultViewModelFactories.FragmentEntryPoint,
            ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
        @Subcomponent.Builder
        interface Builder extends FragmentComponentBuilder {
        }
    }

    /**
     * Injects ActMain and ActNewSettings; its modules add activity-level bindings and the default
     * view model factory, and register FragmentC and ViewC as children.
     */
    @Subcomponent(
            modules = {
                    HiltWrapper_ActivityModule.class,
                    HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
                    FragmentCBuilderModule.class,
                    ViewCBuilderModule.class
            }
    )
    public abstract static class ActivityC implements ActMain_GeneratedInjector,
            ActNewSettings_GeneratedInjector, ActivityComponent,
            DefaultViewModelFactories.ActivityEntryPoint,
            HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
            FragmentComponentManager.FragmentComponentBuilderEntryPoint,
            ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
        @Subcomponent.Builder
        interface Builder extends ActivityComponentBuilder {
        }
    }

    /**
     * No modules or injectors; views built from it see only ActivityC and ancestor bindings.
     */
    @Subcomponent
    public abstract static class ViewC implements ViewComponent, GeneratedComponent {
        @Subcomponent.Builder
        interface Builder extends ViewComponentBuilder {
        }
    }

    /**
     * The single module and ViewModelFactoriesEntryPoint let HiltViewModelFactory obtain view
     * models from this component.
     */
    @Subcomponent(
            modules = HiltWrapper_HiltViewModelFactory_ViewModelModule.class
    )
    public abstract static class ViewModelC implements ViewModelComponent,
            HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
        @Subcomponent.Builder
        interface Builder extends ViewModelComponentBuilder {
        }
    }

    /**
     * Scoped with ActivityRetainedScoped, so a binding with that scope is created once per
     * ActivityRetainedC instance; its modules add the retained lifecycle and the saved-state
     * handle.
     */
    @Subcomponent(
            modules = {
                    HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
                    HiltWrapper_ActivitySavedStateHandleModule.class,
                    ActivityCBuilderModule.class,
                    ViewModelCBuilderModule.class
            }
    )
    @ActivityRetainedScoped
    public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
        @Subcomponent.Builder
        interface Builder extends ActivityRetainedComponentBuilder {
        }
    }

    /**
     * Implements no injector interfaces and lists no modules, so it adds no bindings of its own.
     */
    @Subcomponent
    public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
        @Subcomponent.Builder
        interface Builder extends ServiceComponentBuilder {
        }
    }
}
