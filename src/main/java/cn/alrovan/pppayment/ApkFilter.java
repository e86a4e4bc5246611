package cn.alrovan.pppayment;

import java.io.File;
import java.io.FilenameFilter;

public class ApkFilter implements FilenameFilter {

	public boolean accept(File dir, String filename) {
		return (filename.endsWith("apk")) && (!filename.equals("res_apk"));
	}
}
