/*
 * Returns one of two fixed server addresses chosen by the online flag; only the online address
 * includes a port.
 */
package com.torvetra.memorandum.utils;

public class FileAccessor {


	public static String getServerAddress(boolean isOnline) {
		if (isOnline) {
			return "203.0.113.10:8888";
		} else {
			return "203.0.113.20";
		}
	}
}
