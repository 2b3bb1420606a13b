/*
 * Final class with no members; it declares no constants.
 */
package app.util2;

public final class Constants {

}
