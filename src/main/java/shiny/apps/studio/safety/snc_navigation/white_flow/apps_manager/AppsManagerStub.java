/*
 * Empty final class with no members and nothing to call.
 */
package shiny.apps.studio.safety.snc_navigation.white_flow.apps_manager;

public final class AppsManagerStub {
}
