package com.torvetra.memorandum.utils;

import org.json.JSONObject;

public class JSONUtil {

	/**
	 * The JSON text of one value: null stays null, anything else becomes a quoted, escaped string.
	 */
	public static String object2json(Object obj) {
		if (obj == null) {
			return "null";
		}
		return JSONObject.quote(obj.toString());
	}
}
