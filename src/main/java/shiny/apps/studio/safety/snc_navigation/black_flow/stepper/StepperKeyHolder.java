/*
 * Declares an empty final class; only its default constructor can instantiate it.
 */
package shiny.apps.studio.safety.snc_navigation.black_flow.stepper;

public final class StepperKeyHolder {
}
