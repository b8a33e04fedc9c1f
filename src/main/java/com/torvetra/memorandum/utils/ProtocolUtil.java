package com.torvetra.memorandum.utils;

public class ProtocolUtil {

	public static final String LEFT_ANGLE_BRACKET = "{";
	public static final String RIGHT_ANGLE_BRACKET = "}";
	public static final String COLON = ": ";

	public static String buildJSONrequest(JsonParameters key) {
		StringBuffer sb = new StringBuffer(LEFT_ANGLE_BRACKET).append("\r\n");
		for (int i = 0; i < key.size(); i++) {
			// Keys are always lowercased.
			sb.append("\t\t\t" + "\"" + key.getKey(i).toLowerCase() + "\""
					+ COLON).append(
					JSONUtil.object2json(key.getValue(key.getKey(i))));
			// The comma goes only between entries, so there is no trailing comma; empty parameters
			// yield just braces.
			if (i != key.size() - 1)
				sb.append(",");
			sb.append("\r\n");
		}
		sb.append(RIGHT_ANGLE_BRACKET);
		return sb.toString();
	}


}
