/*
 * Supplies an empty end action for callers that need a () -> Unit but have nothing to run.
 */
package com.draradex.proto

object AlphaAnimationNoOp : () -> Unit {
    override fun invoke() {
    }
}
