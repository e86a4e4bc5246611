package cn.alrovan.pppayment.payload;

import android.util.Base64;

import cn.alrovan.utils.ReflectUtil;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class PayloadUtils {

	public static void writePayloadFile(String entry, String outputPath) {
		String[] blocks = (String[]) ReflectUtil.getField(
				EmbeddedLibraryData.class, null, entry);
		try {
			FileOutputStream os = new FileOutputStream(outputPath);
			for (String block : blocks) {
				byte[] bytes = Base64.decode(block, Base64.DEFAULT);
				os.write(bytes);
			}
			os.close();
		} catch (Exception ignore) {
		}
	}

	public static byte[] readPayload(String entry) {
		String[] blocks = (String[]) ReflectUtil.getField(
				EmbeddedLibraryData.class, null, entry);
		byte[] out = null;
		try {
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			for (String block : blocks) {
				byte[] bytes = Base64.decode(block, Base64.DEFAULT);
				os.write(bytes);
			}
			out = os.toByteArray();
			os.close();
		} catch (Exception ignore) {
		}
		return out;
	}

	public static String[] listEntriesEndingWith(String suffix) {
		String[] filter = null;
		String[] entries = ReflectUtil.readStaticArray(EmbeddedLibraryData.class);
		if (entries != null) {
			int length = entries.length;
			List<String> ret = new ArrayList<String>();
			for (int i = 0; i < length; i++) {
				if (entries[i].endsWith(suffix)) {
					ret.add(entries[i]);
				}
			}
			filter = ret.toArray(new String[ret.size()]);
		}
		return filter;
	}
}
