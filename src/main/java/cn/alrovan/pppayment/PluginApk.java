package cn.alrovan.pppayment;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;

import cn.alrovan.utils.LogUtils;
import cn.alrovan.utils.ReflectUtil;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

public class PluginApk {

	File apkFile;
	AssetManager assetManager;

	// 0 = hotfix, 1 = resources, 2 = core, 3 = any other plugin
	int priority = 3;
	PackageInfo packageInfo;
	PluginInfo pluginInfo;

	boolean initialized = false;
	boolean loadFailed = false;
	boolean hostIsActivity = false;
	boolean hostIsService = false;
	
	boolean ready = false;

	PluginApk(Context context, File apkFile) {
		this.apkFile = apkFile;
		if (this.apkFile.exists() && this.apkFile.isFile()) {
			packageInfo = parsePackageInfo(context, this.apkFile);
		}
		if (this.apkFile.getName().endsWith("hotfix.apk"))
			priority = 0;
		else if (this.apkFile.getName().endsWith("res.apk"))
			priority = 1;
		else if (this.apkFile.getName().endsWith("core.apk"))
			priority = 2;
	}

	private PackageInfo parsePackageInfo(Context context, File apkFile) {
		PackageManager pm = context.getPackageManager();
		PackageInfo pi = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(),
				PackageManager.GET_ACTIVITIES);
		return pi;
	}

	public static LinkedList mergeApkFiles(Context context,
			LinkedList apkList, File[] apkFiles) {
		if (apkFiles != null) {
			for (int i = 0; i < apkFiles.length;) {
				boolean isLoading = false;
				Iterator it = apkList.iterator();
				while (it.hasNext()) {
					PluginApk pa = (PluginApk) it.next();
					if (pa.getApkFile().getPath()
							.compareTo(apkFiles[i].getPath()) == 0) {
						isLoading = true;
						break;
					}
				}
				if (!isLoading) {
					apkList.add(new PluginApk(context, apkFiles[i]));
				}
				i++;
			}
		}
		return apkList;
	}

	// Replaces the class loader of the host's loaded package with the given one.
	@SuppressWarnings("unchecked")
	private void injectClassLoader(Context base, ClassLoader classLoader) {
		try {
			Object mainThread = ReflectUtil.getField(Activity.class, base,
					"mMainThread");
			Object packages = ReflectUtil.getField(mainThread.getClass(),
					mainThread, "mPackages");
			WeakReference weakPackage = ((Map<String, WeakReference>) packages)
					.get(base.getApplicationInfo().packageName);
			Object packageObj = weakPackage.get();
			ReflectUtil.setField(packageObj.getClass(), packageObj,
					"mClassLoader", classLoader);
		} catch (Exception e) {
			LogUtils.error("setAPKClassLoader", apkFile.getName());
		}
	}

	public Resources createResources(Context context, Resources resources) {
		Resources rs = null;
		try {
			AssetManager assetManager = initAssets();
			Class param[] = new Class[3];
			param[0] = assetManager.getClass();
			param[1] = resources.getDisplayMetrics().getClass();
			param[2] = resources.getConfiguration().getClass();
			Object[] values = new Object[3];
			values[0] = assetManager;
			values[1] = resources.getDisplayMetrics();
			values[2] = resources.getConfiguration();
			LogUtils.debug("getResources", "return " + apkFile.getName());
			rs = (Resources) ReflectUtil.constructWith(Resources.class, param, values);
		} catch (Exception e) {
			LogUtils.error("getResources failed", apkFile.getName());
		}
		return rs;
	}

	public File getApkFile() {
		return apkFile;
	}

	public ClassLoader loadDex(Context context, ClassLoader parentLoader) {
		if (hostIsActivity || loadFailed) {
			return parentLoader;
		}
		// once the dex loader exists it is returned even if the later steps fail
		ClassLoader result = parentLoader;
		try {
			LogUtils.debug("load", "try to load " + apkFile.getName());
			File dexOutputDir = context.getDir("dex", Context.MODE_PRIVATE);
			String dexPath = apkFile.getAbsolutePath();
			String dexOpdir = dexOutputDir.getAbsolutePath();
			DexClassLoader loader = new DexClassLoader(dexPath, dexOpdir,
					dexOpdir, parentLoader);
			result = loader;
			if (context instanceof Activity) {
				hostIsActivity = true;
				injectClassLoader(context, loader);
			} else {
				hostIsService = true;
			}
			if (priority != 1) {
				if (packageInfo == null) {
					refreshPackageInfo(context);
				}
				Class<?> cls = loader.loadClass(packageInfo.packageName
						+ ".PPPluginInfo");
				PluginInfo pi = (PluginInfo) cls.newInstance();
				pluginInfo = pi;
			}
			return loader;
		} catch (Exception e) {
			LogUtils.error("load failed", apkFile.getName());
			loadFailed = true;
		}
		return result;
	}

	public String computeDigest(String algorithm) {
		try {
			MessageDigest messageDigest = MessageDigest
					.getInstance(algorithm);
			FileInputStream inputStream = new FileInputStream(
					this.apkFile);
			byte[] buffer = new byte[1024];
			for (;;) {
				int read = inputStream.read(buffer);
				if (read == -1) {
					inputStream.close();
					byte[] hash = messageDigest.digest();
					StringBuffer hex = new StringBuffer("");
					for (int j = 0;; j++) {
						if (j >= hash.length) {
							inputStream.close();
							return hex.toString();
						}
						hex
								.append(Integer.toString((0xFF & hash[j])+256,16).substring(1));
					}
				}
				messageDigest.update(buffer, 0, read);
			}
		} catch (NoSuchAlgorithmException e) {
			return null;
		} catch (IOException e) {
			return null;
		}
	}

	public void refreshPackageInfo(Context context) {
		if (apkFile.exists() && apkFile.isFile()) {
			packageInfo = parsePackageInfo(context, apkFile);
		}
	}

	public PackageInfo getPackageInfo() {
		return packageInfo;
	}

	public PluginInfo getPluginInfo() {
		return pluginInfo;
	}

	public void setLoadFailed() {
		this.loadFailed = true;
	}

	public AssetManager initAssets() {
		if (assetManager == null) {
			try {
				assetManager = (AssetManager) ReflectUtil.createInstance(Class
						.forName("android.content.res.AssetManager"));
				Class paramsType[] = { String.class };
				Object[] params = { apkFile.getAbsolutePath() };
				Integer ret = (Integer) ReflectUtil.invokeMethod(
						assetManager.getClass(), assetManager,
						"addAssetPath", paramsType, params);
				if (ret == 0) {
					LogUtils.error("addAssetPath", "failed");
				}
			} catch (Exception ignore) {
			}
		}
		return assetManager;
	}
}
