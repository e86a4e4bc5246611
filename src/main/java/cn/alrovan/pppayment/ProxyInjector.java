package cn.alrovan.pppayment;

import android.app.Activity;

/**
 * Makes the next module load look again for module files, so a class that came with a newly
 * arrived module can be found for the activity.
 */
class ProxyInjector {

	static void inject(Activity activity) {
		ModuleManager.needUpdateList = true;
	}
}
