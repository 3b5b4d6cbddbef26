package com.ixnovik.framework.mvc;

/**
 * Base of the interfaces through which a screen layout hands user actions to its controller.
 */
public interface LayoutListener {
}
