/*
 * Empty final class with no members and nothing to call.
 */
package shiny.apps.studio.safety.snc_navigation.white_flow.dead_pixels;

public final class JalvoDexSpacer {
}
