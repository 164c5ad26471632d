/*
 * Starts crash reporting, then sets up Toothpick to run without reflection. It opens the
 * application-wide root scope with the main, network and data modules.
 */
package com.gardatra.android.presentation;

import android.app.Application;

import com.crashlytics.android.Crashlytics;
import com.gardatra.android.di.module.main.DataModule;
import com.gardatra.android.di.module.main.MainModule;
import com.gardatra.android.di.module.main.NetworkModule;

import io.fabric.sdk.android.Fabric;
import toothpick.Toothpick;
import toothpick.configuration.Configuration;
import toothpick.registries.FactoryRegistryLocator;
import toothpick.registries.MemberInjectorRegistryLocator;

public final class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        Fabric.with(this, new Crashlytics());

        // With reflection disabled, Toothpick finds factories and member injectors only through
        // these registries, so they must be set before any scope is used.
        FactoryRegistryLocator.setRootRegistry(new com.gardatra.android.FactoryRegistry());
        MemberInjectorRegistryLocator.setRootRegistry(new com.gardatra.android.MemberInjectorRegistry());

        Toothpick.setConfiguration(Configuration.forProduction().disableReflection());

        // The root scope is keyed by the application instance; child scopes opened under this key
        // inherit these bindings.
        Toothpick
                .openScope(this)
                .installModules(new MainModule(this),
                        new NetworkModule(),
                        new DataModule());
    }
}
