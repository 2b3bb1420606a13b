/*
 * One method; caching and thread safety are left to each implementer.
 */
package core;

/** A value made on its first get(). */
public interface Lazy<T> {
    T get();
}
