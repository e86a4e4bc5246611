package cn.alrovan.pppayment;

import java.util.Comparator;

public class ApkOrderComparator implements Comparator {

	public int compareApks(PluginApk o1, PluginApk o2) {
		int rnt = o1.priority - o2.priority;
		if (o1.priority == 3 && o2.priority == 3) {
			if (o1.getApkFile().getName().endsWith("nocard.apk")
					&& o2.getApkFile().getName()
							.endsWith("bankcard.apk"))
				rnt = 1;
			if (o2.getApkFile().getName().endsWith("nocard.apk")
					&& o1.getApkFile().getName()
							.endsWith("bankcard.apk"))
				rnt = -1;
		}
		return rnt;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareApks((PluginApk) lhs, (PluginApk) rhs);
	}

}
