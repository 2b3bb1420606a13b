package shiny.apps.studio.safety.snc_navigation.black_flow.notify;

/** The placeholder class */
public final class NotifyPlaceholder {}
