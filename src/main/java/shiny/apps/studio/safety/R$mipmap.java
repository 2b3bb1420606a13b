/*
 * A final class with no members; its private constructor blocks instantiation.
 */
package shiny.apps.studio.safety;

public final class R$mipmap {
  private R$mipmap() {}
}
