package shiny.apps.studio.safety.snc_navigation.black_flow.apps_manager;

/** The placeholder class */
public final class AppsManagerWorkPlaceholder {}
