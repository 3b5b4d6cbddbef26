/*
 * Reports whether any broadcast receiver on the device matches the given intent, by querying the
 * package manager with no flags.
 */
package com.onesignal.q1.d;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public class a_2 {
      public static boolean canResolveBroadcast(Context context, Intent intent) {
            PackageManager pm = context.getPackageManager();
            List<ResolveInfo> resolvedInfos = pm.queryBroadcastReceivers(intent, 0);
            // A null or empty result list counts as "cannot resolve".
            if (null != resolvedInfos && resolvedInfos.size() > 0)
                  return true;
            return false;
      }
}
