/*
 * Declares no methods, so implementing it only marks a type.
 */
package io.realm;

public interface u {
}
