/*
 * Declares a public final class with no fields or methods.
 */
package shiny.apps.studio.safety.snc_navigation.white_flow;

public final class WhiteFlowHelper {
}
