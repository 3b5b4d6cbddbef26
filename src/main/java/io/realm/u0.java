/*
 * Accessors for packageName; t0 implements them, and createDetachedCopy copies a value through
 * them.
 */
package io.realm;

public interface u0 {
    public String realmGet$packageName();
    public void realmSet$packageName(String value);
}
