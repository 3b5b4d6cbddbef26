/*
 * A checked exception that holds only a message.
 */
package com.ixmero.android.application.mvc.helper.group;

public class DeviceNotRegistedError extends Exception{
    public DeviceNotRegistedError(String message) {
        super(message);
    }
}
