/*
 * Declares an empty final class with no fields, methods or subclasses.
 */
package shiny.apps.studio.safety.snc_navigation.black_flow.start;

public final class StartFlowHolder {
}
