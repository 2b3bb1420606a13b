/*
 * Defines an empty final class with no methods despite its utility-style role.
 */
package shiny.apps.studio.safety.snc_navigation.black_flow.stepper;

public final class StepperUtils {
}
