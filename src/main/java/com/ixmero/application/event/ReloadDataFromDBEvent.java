/*
 * Empty marker event implementing OttoUtil.Event; it carries no data.
 */
package com.ixmero.application.event;

import com.ixnovik.framework.otto.OttoUtil;

public class ReloadDataFromDBEvent implements OttoUtil.Event {
}
