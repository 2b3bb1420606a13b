/*
 * Declares a final class with no members beyond its implicit public constructor.
 */
package shiny.apps.studio.safety.snc_navigation.black_flow.start;

public final class StartKeyHolder {
}
