package descriptors

/** Provides the package fragments of the built-in declarations (what app.builtins.BuiltInsLoader creates). */
interface PackageFragmentProvider
