/*
 * Supplies a long timestamp on each call to getTimestamp.
 */
package app.model;

public interface TimeSource {
    long getTimestamp();
}
