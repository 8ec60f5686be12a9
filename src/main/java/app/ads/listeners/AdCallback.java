/*
 * An empty marker interface that declares no methods for implementers.
 */
package app.ads.listeners;

public interface AdCallback {
}
