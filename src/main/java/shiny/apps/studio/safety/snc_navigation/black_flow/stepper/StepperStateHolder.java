/*
 * Declares a final class holding no state and defining no behavior.
 */
package shiny.apps.studio.safety.snc_navigation.black_flow.stepper;

public final class StepperStateHolder {
}
