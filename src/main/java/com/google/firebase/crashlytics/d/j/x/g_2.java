/*
 * Adapts h_2.q to the h_2.a_2 parse interface through one shared stateless instance, and passes on
 * anything h_2.q throws unwrapped.
 */
package com.google.firebase.crashlytics.d.j.x;

import android.util.JsonReader;

final class g_2 implements h_2.a_2 {

  private static final g_2 a = new g_2();

  private g_2() {}

  public static h_2.a_2 lambdaFactory$() {
    return a;
  }

  @Override
  public Object parse(JsonReader reader) {
    try {
      return h_2.q(reader);
    } catch (Throwable e) {
      throw rethrow$(e);
    }
  }

  // Rethrows any throwable, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // The unchecked cast to the erased T never fails, so checked exceptions escape without a
    // throws clause.
    throw (T) thrown;
  }
}
