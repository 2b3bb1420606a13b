package providers

/** What app.builtins.BuiltInsLoader builds the built-ins' package fragment provider from. */
interface ClassDescriptorFactory

/** Which platform-dependent declarations the built-in classes keep. */
interface PlatformDependentDeclarationFilter

/** Members the platform adds to the built-in classes. */
interface AdditionalClassPartsProvider
