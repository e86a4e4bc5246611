/*
 * Checks whether the host app's manifest requests the four permissions in permissionList, and
 * tells whether the current thread is named main.
 */
package cn.bramelio.easypay.plugin.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Iterator;

public final class Permissions
{
    private static ArrayList permissionList = new ArrayList();

    private static ArrayList optionalPermissions = new ArrayList();

    static
    {
        permissionList.add("android.permission.INTERNET");
        permissionList.add("android.permission.ACCESS_NETWORK_STATE");
        permissionList.add("android.permission.ACCESS_WIFI_STATE");
        permissionList.add("android.permission.READ_PHONE_STATE");
    }

    public static boolean isMainThread()
    {
        // Goes by the thread's name only, compared ignoring case.
        return Thread.currentThread().getName().equalsIgnoreCase("main");
    }

    public static boolean hasRequiredPermissions(Context context)
    {
        boolean resultFlag = false;
        try
        {
            // requestedPermissions lists what the manifest declares, not what the user has
            // granted.
            String declaredPermissionsArr[] = (context.getPackageManager()
                    .getPackageInfo(context.getPackageName(),
                            PackageManager.GET_PERMISSIONS)).requestedPermissions;
            int verifyResult = 0;

            for (Iterator iterator = permissionList.iterator(); iterator.hasNext(); )
            {
                String permission = (String) iterator.next();

                for (int i = 0; i < declaredPermissionsArr.length; i++)
                {
                    if (declaredPermissionsArr[i].equalsIgnoreCase(permission))
                    {
                        verifyResult++;
                        break;
                    }
                }
            }

            // True only when every listed permission was found. Any exception, such as a missing
            // package or a null array when the manifest requests nothing, leaves the result false.
            resultFlag = verifyResult == permissionList.size();
        } catch (Exception e)
        {
        }

        return resultFlag;
    }
}
