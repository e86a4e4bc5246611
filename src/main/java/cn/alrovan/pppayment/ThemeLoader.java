package cn.alrovan.pppayment;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import cn.alrovan.utils.LogUtils;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ThemeLoader {

	static Bitmap logo;
	static Map colorMap;

	private static int parseColor(Object value) {
		if (value != null && value instanceof String) {
			try {
				return Color.parseColor((String) value);
			} catch (Exception ignore) {
			}
		}
		return 0;
	}

	public static int getColor(String id, String id2) {
		if (colorMap != null) {
			Object val = colorMap.get(id);
			if (val != null && val instanceof Map) {
				val = ((Map) val).get(id2);
				if (val == null || !(val instanceof Integer)) {
					return 0;
				}
				return (Integer) val;
			} else {
				return 0;
			}
		} else {
			return 0;
		}
	}

	public static Bitmap getLogo() {
		return logo;
	}

	private static Map parseColorMap(Node node) {
		Map map = new HashMap();
		NodeList nodeList = node.getChildNodes();
		for (int i = 0; i < nodeList.getLength(); i++) {
			Node childNode = nodeList.item(i);
			if (childNode.getNodeType() == Node.ELEMENT_NODE) {
				if (hasTextOnly(childNode)) {
					map.put(childNode.getNodeName(),
							parseColor(childNode.getFirstChild().getNodeValue()));
				} else {
					map.put(childNode.getNodeName(), parseColorMap(childNode));
				}
			}
		}
		return map;
	}

	@SuppressWarnings("rawtypes")
	public static void loadTheme(Context context) {
		AssetManager assetManager = context.getAssets();
		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			InputStream themeStream = assetManager.open("theme.xml");
			Document document;
			try {
				document = builder.parse(themeStream);
			} finally {
				themeStream.close();
			}
			Element element = document.getDocumentElement();
			NodeList nodes = element.getChildNodes();
			for (int i = 0; i < nodes.getLength(); i++) {
				Node node = nodes.item(i);
				if (node.getNodeName().equalsIgnoreCase("logo")) {
					try {
						InputStream is = context.getAssets().open(
								node.getFirstChild().getNodeValue());
						try {
							logo = BitmapFactory.decodeStream(is);
						} finally {
							is.close();
						}
					} catch (OutOfMemoryError outOfMemoryError) {
					} catch (Exception ignore) {
					}
				} else if (node.getNodeName().equalsIgnoreCase("color")) {
					colorMap = new HashMap();
					NodeList nodeList = node.getChildNodes();
					for (int j = 0; j < nodeList.getLength(); j++) {
						Node childNode = nodeList.item(j);
						if (childNode.getNodeType() == Node.ELEMENT_NODE) {
							if (!childNode.getNodeName().equals("color")
									|| !hasTextOnly(childNode)) {
								colorMap.put(childNode.getNodeName(),
										parseColorMap(childNode));
							} else {
								colorMap.put(
										childNode.getNodeName(),
										parseColor(childNode.getFirstChild()
												.getNodeValue()));
							}
						}
					}
				}
			}
		} catch (FileNotFoundException ignore) {
			LogUtils.info("Theme", "theme.xml not found");
		} catch (Exception e) {
			LogUtils.info("Theme", e.getMessage());
		}
	}
	
	public static int getActionBarColor(){
		return getColor("backgroud", "actionbar");
	}

	private static boolean hasTextOnly(Node node) {
		NodeList childNodes = node.getChildNodes();
		if (childNodes.getLength() == 1
				&& childNodes.item(0).getNodeType() == Node.TEXT_NODE) {
			return true;
		}
		return false;
	}
}
