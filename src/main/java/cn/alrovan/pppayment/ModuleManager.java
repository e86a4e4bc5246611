package cn.alrovan.pppayment;

import android.content.Context;
import android.content.res.Resources;

import cn.alrovan.pppayment.payload.EmbeddedLibraryData;
import cn.alrovan.pppayment.payload.PayloadUtils;
import cn.alrovan.utils.AppUtils;
import cn.alrovan.utils.LogUtils;
import cn.alrovan.utils.ReflectUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ModuleManager {
	public static final String TAG = ModuleManager.class.getName();
	private static LinkedList modules = new LinkedList();
	static ExecutorService downloadExecutor = Executors
			.newSingleThreadExecutor();
	static boolean updating = false;
	private static Integer pendingDownloads = Integer.valueOf(0);
	private static List pendingTasks = new ArrayList();
	private static List downloadFutures = new ArrayList();
	static boolean needUpdateList = false;
	private static boolean resetModules = false;

	public static Resources resolveResources(Context mContext, Resources paramResources) {
		if (modules.size() == 0) {
			cn.alrovan.utils.LogUtils.debug("getWaitActResources", "mModuleList empty");
			loadModules(mContext, true);
		}
		Iterator localIterator = modules.iterator();
		while (localIterator.hasNext()) {
			PluginApk localPluginApk = (PluginApk) localIterator.next();
			cn.alrovan.utils.LogUtils.debug("getWaitActResources", localPluginApk.getApkFile()
					.getName());
			if (localPluginApk.priority == 1)
				return localPluginApk.createResources(mContext, paramResources);
		}
		cn.alrovan.utils.LogUtils.error("getWaitActResources", "not found");
		return paramResources;
	}

	public static ClassLoader loadModules(Context paramContext, boolean paramBoolean) {
		ClassLoader localClassLoader = paramContext.getClassLoader();
		if ((modules.isEmpty()) || (needUpdateList)) {
			cn.alrovan.utils.LogUtils.info("loadModules", "initLocalModuleList");
			extractAndUpdate(paramContext);
		}
		prepareModules(paramContext);
		sortModules();
		boolean hasBankcard = false;
		Iterator localIterator = modules.iterator();
		while (localIterator.hasNext()) {
			PluginApk localPluginApk = (PluginApk) localIterator.next();
			if ((!paramBoolean) || (localPluginApk.priority < 2)) {
				if (localPluginApk.getApkFile().getName().endsWith("bankcard.apk")) {
					hasBankcard = true;
					localClassLoader = localPluginApk.loadDex(paramContext,
							localClassLoader);
				} else if (!localPluginApk.getApkFile().getName().endsWith("nocard.apk") || hasBankcard) {
					// the no-card module is only loaded after the bank card module
					localClassLoader = localPluginApk.loadDex(paramContext,
							localClassLoader);
				}
			}
		}
		return localClassLoader;
	}

	private static boolean isDirectChild(File dir, File file) {
		try {
			File parent = file.getCanonicalFile().getParentFile();
			return parent != null && parent.equals(dir.getCanonicalFile());
		} catch (IOException e) {
			return false;
		}
	}

	private static String toApkName(String paramString) {
		return paramString.replace("_apk", ".apk");
	}

	public static Set getModuleClasses() {
		HashSet localHashSet = new HashSet();
		Iterator localIterator = modules.iterator();
		while (localIterator.hasNext()) {
			PluginApk localPluginApk = (PluginApk) localIterator.next();
			if ((localPluginApk.priority > 1)
					&& (localPluginApk.getPluginInfo() != null)
					&& (localPluginApk.getPluginInfo().getPluginClasses() != null)) {
				Class[] arrayOfClass = localPluginApk.getPluginInfo()
						.getPluginClasses();
				for (int i = 0; i < arrayOfClass.length; i++)
					localHashSet.add(arrayOfClass[i]);
			}
		}
		return localHashSet;
	}

	public static void extractAndUpdate(Context paramContext) {
		File localFile = null;
		String[] arrayOfString1 = PayloadUtils.listEntriesEndingWith("_apk");
		String str5 = paramContext.getDir("dex", 0).getPath();
		String[] arrayOfString2 = arrayOfString1;
		int i = arrayOfString2.length;
		for (int j = 0; j < i; j++) {
			String str2 = arrayOfString2[j];
			String str3 = str5 + File.separator + toApkName(str2);
			localFile = new File(str3);
			if (!localFile.exists()) {
				LogUtils.debug("extractModules", str2);
				PayloadUtils.writePayloadFile(str2, localFile.getPath());
			}
		}
		FilenameFilter localFilenameFilter = new ApkFilter();
		File localFile1 = paramContext.getDir("dex", 0);
		LogUtils.info("Update", "try to update prepared modules");
		File localFile2 = new File(localFile1.getPath() + File.separator + "update");
		if (localFile2.exists()) {
			for (File localFile3 : localFile2.listFiles(localFilenameFilter))
				try {
					FileInputStream localFileInputStream = new FileInputStream(
							localFile3);
					AppUtils.copyToFile(paramContext, localFileInputStream,
							localFile1.getPath() + File.separator + localFile3.getName());
					localFileInputStream.close();
					localFile3.delete();
					LogUtils.info("Update",
							localFile3.getName() + " updated");
				} catch (IOException localIOException) {
					LogUtils.error("copy failed",
							localFile3.getName());
				}
		}
		modules = PluginApk.mergeApkFiles(paramContext, modules,
				localFile1.listFiles(localFilenameFilter));

		if (needUpdateList)
			needUpdateList = false;
		if (resetModules) {
			Iterator localIterator = modules.iterator();
			while (localIterator.hasNext())
				((PluginApk) localIterator.next()).getApkFile().delete();
			modules.clear();
			copyBundledModules(paramContext);
			resetModules = false;
		}
		sortModules();
		Iterator localIterator = modules.iterator();
		while (localIterator.hasNext()) {
			PluginApk localPluginApk = (PluginApk) localIterator.next();
			String str6 = localPluginApk.getPackageInfo().versionName;
			String str7 = localPluginApk.getApkFile().getName().replace(".apk", "_apk_ver");
			Object localObject2 = ReflectUtil.getField(EmbeddedLibraryData.class, null,
					str7);
			if ((localObject2 == null)
					|| (AppUtils.compareVersion(str6, (String) localObject2) >= 0))
				continue;
			String str4 = str7.replace("_apk_ver", "_apk");
			PayloadUtils.writePayloadFile(str4, localFile.getPath());
		}
		return;
	}

	public static void applyUpdateList(Context paramContext,
			Map paramMap) {
		pendingDownloads = Integer.valueOf(0);
		File localFile1 = paramContext.getDir("dex", 0);
		File localFile2 = new File(localFile1.getPath() + File.separator
				+ "update");
		if (!localFile2.exists())
			localFile2.mkdirs();
		pendingTasks.clear();
		Iterator localIterator1 = modules.iterator();
		while (localIterator1.hasNext()) {
			PluginApk localPluginApk = (PluginApk) localIterator1.next();
			String str1 = localPluginApk.getApkFile().getName();
			if (paramMap.containsKey(str1)) {
				String str2 = (String) paramMap.get(str1);
				if ((str2 != null) && (str2.length() > 0)) {
					ModuleDownloader localModuleDownloader = new ModuleDownloader(
							(localPluginApk.hostIsActivity) || (localPluginApk.hostIsService) ? new File(
									localFile2 + File.separator + str1)
									: localPluginApk.getApkFile(), str2);
					pendingTasks.add(localModuleDownloader);
				}
				paramMap.remove(str1);
			} else {
				localPluginApk.setLoadFailed();
				continue;
			}
		}
		if (paramMap.size() > 0) {
			Iterator localIterator2 = paramMap.entrySet().iterator();
			while (localIterator2.hasNext()) {
				Map.Entry pairs = (Map.Entry) localIterator2.next();
				if (pairs.getValue() == null
						|| ((String) pairs.getValue()).length() <= 0)
					continue;
				File localFile = new File(localFile1.getPath() + File.separator
						+ (String) pairs.getKey());
				if (!isDirectChild(localFile1, localFile)) {
					LogUtils.error("Update", "invalid module name");
					continue;
				}
				ModuleDownloader localModuleDownloader = new ModuleDownloader(
						localFile, (String) pairs.getValue());
				pendingTasks.add(localModuleDownloader);
			}
		}
		int k = pendingTasks.size();
		if (k > 0) {
			updating = true;
			pendingDownloads = Integer.valueOf(pendingTasks.size());
			Iterator localIterator2 = pendingTasks.iterator();
			while (localIterator2.hasNext()) {
				ModuleDownloader localObject = (ModuleDownloader) localIterator2
						.next();
				downloadFutures.add(downloadExecutor
						.submit((Callable) localObject));
			}
		}
	}

	public static ClassLoader loadAllModules(Context paramContext) {
		return loadModules(paramContext, false);
	}

	public static List getModuleInfoList() {
		ArrayList localArrayList = new ArrayList();
		cn.alrovan.utils.LogUtils.debug("PPModuleManager", new StringBuilder().append("getModuleInfoList : ")
				.append(Integer.toString(modules.size())).toString());
		Iterator localIterator = modules.iterator();
		while (localIterator.hasNext()) {
			PluginApk localPluginApk = (PluginApk) localIterator.next();
			cn.alrovan.pppayment.model.DataBean localDataInfo = new cn.alrovan.pppayment.model.DataBean();
			cn.alrovan.utils.LogUtils.debug("PPModuleManager", localPluginApk.apkFile.getName());
			localDataInfo.title = localPluginApk.apkFile.getName();
			cn.alrovan.utils.LogUtils.debug("PPModuleManager", localPluginApk.packageInfo.versionName);
			localDataInfo.content = localPluginApk.packageInfo.versionName;
			localDataInfo.imageUrl = localPluginApk.computeDigest("sha-1");
			localArrayList.add(localDataInfo);
		}
		return localArrayList;
	}

	public static ClassLoader loadUpgradeModules(Context paramContext) {
		ClassLoader localClassLoader = paramContext.getClassLoader();
		if ((modules.isEmpty()) || (needUpdateList))
			extractAndUpdate(paramContext);
		prepareModules(paramContext);
		sortModules();
		Iterator localIterator = modules.iterator();
		while (localIterator.hasNext()) {
			PluginApk localPluginApk = (PluginApk) localIterator.next();
			if (localPluginApk.priority <= 2)
				localClassLoader = localPluginApk.loadDex(paramContext,
						localClassLoader);
		}
		return localClassLoader;
	}

	public static boolean isUpdating() {
		return updating;
	}

	public static void onDownloadFinished() {
		synchronized (pendingDownloads) {
			pendingDownloads = Integer.valueOf(pendingDownloads.intValue() - 1);
			return;
		}
	}

	public static void prepareModules(Context context) {
	}

	protected static void copyBundledModules(Context paramContext) {
		String[] arrayOfString = PayloadUtils.listEntriesEndingWith("_apk");
		for (String str1 : arrayOfString)
			LogUtils.debug("extractModules", str1);
		String str2 = paramContext.getDir("dex", 0).getAbsolutePath()
				+ File.separator;
		for (int i = 0; i < arrayOfString.length; i++)
			PayloadUtils
					.writePayloadFile(arrayOfString[i], str2
							+ toApkName(arrayOfString[i]));
	}
	public static boolean isAllDownloaded() {
		return pendingDownloads.intValue() == 0;
	}
	private static void sortModules() {
		Collections.sort(modules, new ApkOrderComparator());
	}
}
