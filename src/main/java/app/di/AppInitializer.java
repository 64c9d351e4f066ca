/*
 * Process-wide singleton that finds startup initializers listed in a metadata Bundle and creates
 * each one exactly once. discoverComponents collects every Bundle key whose value equals the
 * androidx_startup marker and whose class implements Initializer. It then passes each collected
 * class to initializeComponent. initializeComponent creates an initializer's dependencies first,
 * caches each result by class, and uses a set of classes still being created to detect cycles.
 */
package app.di;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * The Initializer for {@link Component}
 */
public final class AppInitializer {
    
    /**
     * Guards the slow path of getInstance so only one instance is ever created.
     */
    public static final Object instanceLock = new Object();
    /**
     * volatile ensures a thread reading outside the lock sees a fully constructed instance.
     */
    public static volatile AppInitializer instance;
    /**
     * Cache of created results, keyed by initializer class, read by initializeComponent.
     */
    public final HashMap<Class<?>, Object> components;
    /**
     * Classes collected from the bundle; because this is a set, a class listed twice is kept once.
     */
    public final HashSet<Class<?>> componentClasses;
    public final Context appContext;
    
    // constructor
    public AppInitializer(Context context) {
        // Holding the application context means the singleton does not keep the caller's context
        // alive.
        this.appContext = context.getApplicationContext();
        this.componentClasses = new HashSet<>();
        this.components = new HashMap<>();
    }
    
    // double-checked volatile
    public static AppInitializer getInstance(Context context) {
        // Only the first call's context is used; later calls get the existing instance whatever
        // context they pass.
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }
    
    public final void discoverComponents(Bundle bundle) {
        
        // Marker value that a metadata entry must carry to be treated as an initializer.
        final String componentKey = appContext.getString(androidx.startup.R.string.androidx_startup);
        
        if (bundle != null) { // If the bundle is not null, search for matching keys
            
            try {
                
                // Classes currently being initialized, used to detect cycles
                HashSet<Class<?>> initializing = new HashSet<>();
                
                for (String bundleKey : bundle.keySet()) {
                    // Each key is a class name; entries whose value is missing or differs from the
                    // marker are skipped.
                    if (componentKey.equals(bundle.getString(bundleKey, null))) {
                        Class<Initializer<?>> typeClazz;
                        Class<?> clazz = Class.forName(bundleKey);
                        // A class that does not implement Initializer is skipped silently, while a
                        // class name that cannot be loaded ends discovery with a StartupException.
                        if (Initializer.class.isAssignableFrom(clazz)) {
                            typeClazz = (Class<Initializer<?>>) clazz;
                            componentClasses.add(typeClazz);
                        }
                    }
                }
                
                // Iteration follows HashSet order, not bundle order, so any required ordering must
                // be declared through dependencies().
                for (Class<?> clazz : componentClasses) {
                    initializeComponent(clazz, initializing);
                }
                
            } catch (ClassNotFoundException e) {
                throw new StartupException(e);
            }
            
        }
        
    }
    
    // Creates the component and its dependencies once and caches the result
    public final Object initializeComponent(Class<?> clazz, HashSet<Class<?>> initializing) {
        // Read before any work, so a class already in the cache returns its stored result without
        // being created again.
        Object result = components.get(clazz);
        try {
            
            if (androidx.tracing.Trace.isEnabled()) {
                Trace.beginSection(clazz.getSimpleName());
            }
            
            // The set holds classes still being created on the current path, so if A depends on B
            // and B depends on A, reaching A a second time throws.
            if (initializing.contains(clazz)) {
                throw new IllegalStateException(
                        "Cannot initialize " + clazz.getName() + ". Cycle detected.");
            }
            
            if (!components.containsKey(clazz)) {
                
                initializing.add(clazz);
                
                try {
                    // Needs a no-argument constructor. Failures here, in dependencies, in create
                    // or in nested calls (including the cycle exception) are wrapped in
                    // StartupException.
                    Initializer<?> component = (Initializer<?>) clazz.getDeclaredConstructor().newInstance();
                    List<Class<? extends Initializer<?>>> dependencies = component.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class<? extends Initializer<?>> dependency : dependencies) {
                            // Dependencies that are already cached are skipped, so a dependency
                            // shared by several initializers is created only once.
                            if (!components.containsKey(dependency)) {
                                initializeComponent(dependency, initializing);
                            }
                        }
                    }
                    result = component.create(appContext);
                    // Removed only after create succeeds, and then cached, so later calls for this
                    // class hit the cache instead of the cycle check.
                    initializing.remove(clazz);
                    components.put(clazz, result);
                } catch (Throwable throwable) {
                    throw new StartupException(throwable);
                }
            }
            
        } finally {
            Trace.endSection();
        }
        return result;
    }
}
