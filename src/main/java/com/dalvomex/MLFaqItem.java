/*
 * Typed view of a "_FaqItem" record: title and content default to "" when missing, both templates
 * default to null, and data is returned as a list of string maps.
 */
package com.dalvomex;

import java.util.List;
import java.util.Map;

@MLClassName("_FaqItem")
public class MLFaqItem extends MLObject {

	public String getContent() {
		return has("content") ? getString("content") : "";
	}

	public String getCurrentTemplate() {
		return has("currentTemplate") ? getString("currentTemplate") : null;
	}

	public List<Map<String, String>> getData() {
		return getList("data");
	}

	public String getTitle() {
		return has("title") ? getString("title") : "";
	}

	public String getUserTemplate() {
		return has("userTemplate") ? getString("userTemplate") : null;
	}
}
