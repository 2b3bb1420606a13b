/*
 * Defines a member-less final class that nothing can extend or configure.
 */
package shiny.apps.studio.safety.snc_navigation.black_flow.stepper;

public final class StepperFlowHolder {
}
