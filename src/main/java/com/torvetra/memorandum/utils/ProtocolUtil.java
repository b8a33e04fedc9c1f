/*
 * Builds JSON object text from indexed key/value parameters, writing one tab-indented entry per
 * line with the key lowercased and quoted and the value serialized by the JSON helper.
 */
package com.torvetra.memorandum.utils;

public class ProtocolUtil {

	public static final String LEFT_BRACE = "{";
	public static final String RIGHT_BRACE = "}";
	public static final String COLON = ": ";

	public static String buildJSONrequest(JsonParameters parameters) {
		StringBuffer sb = new StringBuffer(LEFT_BRACE).append("\r\n");
		for (int i = 0; i < parameters.size(); i++) {
			sb.append("\t\t\t" + "\"" + parameters.getKey(i).toLowerCase() + "\""
					+ COLON).append(
					JSONUtil.object2json(parameters.getValue(parameters.getKey(i))));
			// A comma follows every entry except the last, so there is no trailing comma; empty
			// parameters yield just the braces around one line break.
			if (i != parameters.size() - 1)
				sb.append(",");
			sb.append("\r\n");
		}
		sb.append(RIGHT_BRACE);
		return sb.toString();
	}


}
