package cn.alrovan.xml;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads the answer-code list: each element that carries attributes becomes one map of them.
 */
public class XmlAnswerHandler extends DefaultHandler {

	private final ArrayList answerCodes = new ArrayList();

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		if (attributes.getLength() == 0) {
			return;
		}
		HashMap item = new HashMap();
		for (int i = 0; i < attributes.getLength(); i++) {
			item.put(attributes.getQName(i), attributes.getValue(i));
		}
		answerCodes.add(item);
	}

	public ArrayList getAnswerCodes() {
		return answerCodes;
	}
}
