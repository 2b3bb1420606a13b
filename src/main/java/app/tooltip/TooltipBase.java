/*
 * Empty interface with no methods, so implementers take on no obligations.
 */
package app.tooltip;

public interface TooltipBase {

}
