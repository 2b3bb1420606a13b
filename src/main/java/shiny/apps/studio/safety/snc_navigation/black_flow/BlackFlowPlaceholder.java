package shiny.apps.studio.safety.snc_navigation.black_flow;

/** The placeholder class */
public final class BlackFlowPlaceholder {}
