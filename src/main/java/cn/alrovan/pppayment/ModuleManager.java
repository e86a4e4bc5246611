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

	public static Resources resolveResources(Context context, Resources resources) {
		if (modules.size() == 0) {
			cn.alrovan.utils.LogUtils.debug("getWaitActResources", "mModuleList empty");
			loadModules(context, true);
		}
		Iterator iterator = modules.iterator();
		while (iterator.hasNext()) {
			PluginApk module = (PluginApk) iterator.next();
			cn.alrovan.utils.LogUtils.debug("getWaitActResources", module.getApkFile()
					.getName());
			if (module.priority == 1)
				return module.createResources(context, resources);
		}
		cn.alrovan.utils.LogUtils.error("getWaitActResources", "not found");
		return resources;
	}

	public static ClassLoader loadModules(Context context, boolean hotfixAndResOnly) {
		ClassLoader classLoader = context.getClassLoader();
		if ((modules.isEmpty()) || (needUpdateList)) {
			cn.alrovan.utils.LogUtils.info("loadModules", "initLocalModuleList");
			extractAndUpdate(context);
		}
		prepareModules(context);
		sortModules();
		boolean hasBankcard = false;
		Iterator iterator = modules.iterator();
		while (iterator.hasNext()) {
			PluginApk module = (PluginApk) iterator.next();
			if ((!hotfixAndResOnly) || (module.priority < 2)) {
				if (module.getApkFile().getName().endsWith("bankcard.apk")) {
					hasBankcard = true;
					classLoader = module.loadDex(context,
							classLoader);
				} else if (!module.getApkFile().getName().endsWith("nocard.apk") || hasBankcard) {
					// the no-card module is only loaded after the bank card module
					classLoader = module.loadDex(context,
							classLoader);
				}
			}
		}
		return classLoader;
	}

	private static boolean isDirectChild(File dir, File file) {
		try {
			File parent = file.getCanonicalFile().getParentFile();
			return parent != null && parent.equals(dir.getCanonicalFile());
		} catch (IOException e) {
			return false;
		}
	}

	private static String toApkName(String entryName) {
		return entryName.replace("_apk", ".apk");
	}

	public static Set getModuleClasses() {
		HashSet classes = new HashSet();
		Iterator iterator = modules.iterator();
		while (iterator.hasNext()) {
			PluginApk module = (PluginApk) iterator.next();
			if ((module.priority > 1)
					&& (module.getPluginInfo() != null)
					&& (module.getPluginInfo().getPluginClasses() != null)) {
				Class[] pluginClasses = module.getPluginInfo()
						.getPluginClasses();
				for (int i = 0; i < pluginClasses.length; i++)
					classes.add(pluginClasses[i]);
			}
		}
		return classes;
	}

	public static void extractAndUpdate(Context context) {
		File extractedFile = null;
		String[] entryNames = PayloadUtils.listEntriesEndingWith("_apk");
		String dexPath = context.getDir("dex", Context.MODE_PRIVATE).getPath();
		int count = entryNames.length;
		for (int i = 0; i < count; i++) {
			String entryName = entryNames[i];
			extractedFile = new File(dexPath + File.separator + toApkName(entryName));
			if (!extractedFile.exists()) {
				LogUtils.debug("extractModules", entryName);
				PayloadUtils.writePayloadFile(entryName, extractedFile.getPath());
			}
		}
		FilenameFilter apkFilter = new ApkFilter();
		File dexDir = context.getDir("dex", Context.MODE_PRIVATE);
		LogUtils.info("Update", "try to update prepared modules");
		File updateDir = new File(dexDir.getPath() + File.separator + "update");
		if (updateDir.exists()) {
			for (File updateFile : updateDir.listFiles(apkFilter))
				try {
					FileInputStream input = new FileInputStream(
							updateFile);
					AppUtils.copyToFile(context, input,
							dexDir.getPath() + File.separator + updateFile.getName());
					input.close();
					updateFile.delete();
					LogUtils.info("Update",
							updateFile.getName() + " updated");
				} catch (IOException e) {
					LogUtils.error("copy failed",
							updateFile.getName());
				}
		}
		modules = PluginApk.mergeApkFiles(context, modules,
				dexDir.listFiles(apkFilter));

		if (needUpdateList)
			needUpdateList = false;
		if (resetModules) {
			Iterator iterator = modules.iterator();
			while (iterator.hasNext())
				((PluginApk) iterator.next()).getApkFile().delete();
			modules.clear();
			copyBundledModules(context);
			resetModules = false;
		}
		sortModules();
		Iterator iterator = modules.iterator();
		while (iterator.hasNext()) {
			PluginApk module = (PluginApk) iterator.next();
			String versionName = module.getPackageInfo().versionName;
			String versionField = module.getApkFile().getName().replace(".apk", "_apk_ver");
			Object bundledVersion = ReflectUtil.getField(EmbeddedLibraryData.class, null,
					versionField);
			if ((bundledVersion == null)
					|| (AppUtils.compareVersion(versionName, (String) bundledVersion) >= 0))
				continue;
			PayloadUtils.writePayloadFile(versionField.replace("_apk_ver", "_apk"), extractedFile.getPath());
		}
		return;
	}

	public static void applyUpdateList(Context context,
			Map updateList) {
		pendingDownloads = Integer.valueOf(0);
		File dexDir = context.getDir("dex", Context.MODE_PRIVATE);
		File updateDir = new File(dexDir.getPath() + File.separator
				+ "update");
		if (!updateDir.exists())
			updateDir.mkdirs();
		pendingTasks.clear();
		Iterator moduleIterator = modules.iterator();
		while (moduleIterator.hasNext()) {
			PluginApk module = (PluginApk) moduleIterator.next();
			String apkName = module.getApkFile().getName();
			if (updateList.containsKey(apkName)) {
				String url = (String) updateList.get(apkName);
				if ((url != null) && (url.length() > 0)) {
					ModuleDownloader downloader = new ModuleDownloader(
							(module.hostIsActivity) || (module.hostIsService) ? new File(
									updateDir + File.separator + apkName)
									: module.getApkFile(), url);
					pendingTasks.add(downloader);
				}
				updateList.remove(apkName);
			} else {
				module.setLoadFailed();
				continue;
			}
		}
		if (updateList.size() > 0) {
			Iterator entryIterator = updateList.entrySet().iterator();
			while (entryIterator.hasNext()) {
				Map.Entry pairs = (Map.Entry) entryIterator.next();
				if (pairs.getValue() == null
						|| ((String) pairs.getValue()).length() <= 0)
					continue;
				File moduleFile = new File(dexDir.getPath() + File.separator
						+ (String) pairs.getKey());
				if (!isDirectChild(dexDir, moduleFile)) {
					LogUtils.error("Update", "invalid module name");
					continue;
				}
				ModuleDownloader downloader = new ModuleDownloader(
						moduleFile, (String) pairs.getValue());
				pendingTasks.add(downloader);
			}
		}
		if (pendingTasks.size() > 0) {
			updating = true;
			pendingDownloads = Integer.valueOf(pendingTasks.size());
			Iterator taskIterator = pendingTasks.iterator();
			while (taskIterator.hasNext()) {
				ModuleDownloader downloader = (ModuleDownloader) taskIterator
						.next();
				downloadFutures.add(downloadExecutor
						.submit((Callable) downloader));
			}
		}
	}

	public static ClassLoader loadAllModules(Context paramContext) {
		return loadModules(paramContext, false);
	}

	public static List getModuleInfoList() {
		ArrayList infoList = new ArrayList();
		cn.alrovan.utils.LogUtils.debug("PPModuleManager", new StringBuilder().append("getModuleInfoList : ")
				.append(Integer.toString(modules.size())).toString());
		Iterator iterator = modules.iterator();
		while (iterator.hasNext()) {
			PluginApk module = (PluginApk) iterator.next();
			cn.alrovan.pppayment.model.DataBean info = new cn.alrovan.pppayment.model.DataBean();
			cn.alrovan.utils.LogUtils.debug("PPModuleManager", module.apkFile.getName());
			info.title = module.apkFile.getName();
			cn.alrovan.utils.LogUtils.debug("PPModuleManager", module.packageInfo.versionName);
			info.content = module.packageInfo.versionName;
			info.imageUrl = module.computeDigest("sha-1");
			infoList.add(info);
		}
		return infoList;
	}

	public static ClassLoader loadUpgradeModules(Context context) {
		ClassLoader classLoader = context.getClassLoader();
		if ((modules.isEmpty()) || (needUpdateList))
			extractAndUpdate(context);
		prepareModules(context);
		sortModules();
		Iterator iterator = modules.iterator();
		while (iterator.hasNext()) {
			PluginApk module = (PluginApk) iterator.next();
			if (module.priority <= 2)
				classLoader = module.loadDex(context,
						classLoader);
		}
		return classLoader;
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

	protected static void copyBundledModules(Context context) {
		String[] entryNames = PayloadUtils.listEntriesEndingWith("_apk");
		for (String entryName : entryNames)
			LogUtils.debug("extractModules", entryName);
		String dexPath = context.getDir("dex", Context.MODE_PRIVATE).getAbsolutePath()
				+ File.separator;
		for (int i = 0; i < entryNames.length; i++)
			PayloadUtils
					.writePayloadFile(entryNames[i], dexPath
							+ toApkName(entryNames[i]));
	}
	public static boolean isAllDownloaded() {
		return pendingDownloads.intValue() == 0;
	}
	private static void sortModules() {
		Collections.sort(modules, new ApkOrderComparator());
	}
}
