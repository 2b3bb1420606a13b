package functiontypes

/**
 * A value supplier: `() -> T` that Java method references (`SdkCore::isFeatureEnabled`) and Kotlin
 * lambdas both fit.
 */
fun interface Initializer<T> {
    operator fun invoke(): T
}
