package cn.alrovan.pppayment.payload;

/**
 * The plug-in's embedded payload: ENTRIES names each entry (modules "_apk" with "_apk_ver",
 * configuration "_cfg" and "_bin"), and each entry is a static String[] field of that name holding
 * base64 blocks. The payload is not part of this source, so there are no entries.
 */
public class EmbeddedLibraryData {

	public static final String[] ENTRIES = new String[0];
}
