/*
 * Declares a public final class that has no fields or methods.
 */
package shiny.apps.studio.safety.snc_navigation.general_flow.apps_manager;

public final class AppsManagerHelper {
}
