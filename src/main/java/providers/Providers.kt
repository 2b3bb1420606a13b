package providers

/** What app.builtins.BuiltInsLoader builds the built-ins' package fragment provider from. */
interface ClassDescriptorFactory

interface StepperAnalytics

interface Initializer
