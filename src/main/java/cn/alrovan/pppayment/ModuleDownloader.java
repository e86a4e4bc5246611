package cn.alrovan.pppayment;

import cn.alrovan.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

public class ModuleDownloader implements Callable<Integer> {

	private String url = null;
	private File target = null;

	ModuleDownloader(File file, String path) {
		this.target = file;
		this.url = path;
	}

	public Integer download() {
		HttpURLConnection conn = null;
		OutputStream os = null;
		InputStream is = null;

		try {

			URL myurl = new URL(this.url);
			conn = (HttpURLConnection) myurl.openConnection();

			conn.connect();
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				int size = conn.getContentLength();
				is = conn.getInputStream();
				os = new FileOutputStream(target);
				byte[] buff = new byte[4096];
				int readnum;
				long totalReadnum = 0;
				WaitingActivity waitAct = WaitingActivity.getInstance();
				while ((readnum = is.read(buff)) != -1) {
					totalReadnum += readnum;
					if (size > 0)
						waitAct.postMessage(1, (int) (totalReadnum * 100 / size));
					os.write(buff, 0, readnum);
				}
				ModuleManager.needUpdateList = true;
				LogUtils.info("Update", "needUpdateModuleList=true");
			} else {
				return Integer.valueOf(1);
			}
		} catch (Exception e) {
			LogUtils.info("Update", "Module download failed: " + e);
			if (null != os)
				target.delete();
			return null;
		}  finally {
			try {
				if (null != os)
					os.close();
				if (null != is)
					is.close();
			} catch (IOException e) {
				 
			}
			if (null != conn)
				conn.disconnect();
			ModuleManager.onDownloadFinished();
			if (ModuleManager.isAllDownloaded()) {
				LogUtils.info("Update", "All Module downloaded!");
				ModuleManager.updating = false;
				WaitingActivity instance = WaitingActivity.getInstance();
				if (instance != null && !instance.isFinishing())
					instance.postMessage(0, 0);
			}
		}
		return Integer.valueOf(0);
	}

	@Override
	public Integer call() {
		return download();
	}
}
