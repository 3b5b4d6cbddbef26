/*
 * A memberless event type for OttoUtil, parameterized by a DataObject subclass.
 */
package com.ixnovik.framework.database;

import com.ixnovik.framework.otto.OttoUtil;

public class OnDataUpdatedEvent<DATA extends DataObject> implements OttoUtil.Event {
}
