/*
 * A final class with no members; its private constructor blocks instantiation.
 */
package shiny.apps.studio.safety;

public final class R$array {
  private R$array() {}
}
