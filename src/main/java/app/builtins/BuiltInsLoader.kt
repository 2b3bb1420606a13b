/*
 * Declares how built-in declarations get a package fragment provider, and finds one implementation
 * at runtime through Java's ServiceLoader. The companion resolves that loader the first time
 * instance is read, and callers then pass storage, module, factories and filters to
 * createPackageFragmentProvider.
 */
package app.builtins

import app.descriptors.ModuleDescriptor
import descriptors.PackageFragmentProvider
import providers.ClassDescriptorFactory
import providers.AdditionalClassPartsProvider
import providers.PlatformDependentDeclarationFilter
import storage.StorageManager
import java.util.ServiceLoader

/**
 * Creates the package fragment provider for built-in declarations; the implementation is found through [ServiceLoader].
 */
interface BuiltInsLoader {
    companion object LoaderHolder {
        /**
         * PUBLICATION mode lets several threads run the lookup at the same time, and the first
         * finished result is the one kept and shared.
         */
        private val loader = lazy(LazyThreadSafetyMode.PUBLICATION) {
            // Only the first implementation found is used. If none is found, reading instance
            // throws, and later reads try the lookup again.
            ServiceLoader.load(BuiltInsLoader::class.java, BuiltInsLoader::class.java.classLoader).firstOrNull()
                ?: throw IllegalStateException("No BuiltInsLoader implementation was found. Please ensure that the META-INF/services/ is not stripped from your application and that the Java virtual machine is not running under a security manager")
        }

        val instance: BuiltInsLoader by loader
    }

    fun createPackageFragmentProvider(
        storageManager: StorageManager,
        moduleDescriptor: ModuleDescriptor,
        classDescriptorFactories: Iterable<ClassDescriptorFactory>,
        platformDependentDeclarationFilter: PlatformDependentDeclarationFilter,
        additionalClassPartsProvider: AdditionalClassPartsProvider,
        isAdditionalBuiltInsFeatureSupported: Boolean
    ): PackageFragmentProvider
}
