/*
 * Abstract Service subclass that adds no members of its own.
 */
package com.ixnovik.framework.app;

import android.app.Service;

public abstract class BaseService extends Service {

}
