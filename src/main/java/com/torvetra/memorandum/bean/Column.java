package com.torvetra.memorandum.bean;

/**
 * 表的字段名
 */
public class Column {
	/**
	 * Column names of the things_content table. DatabaseHelper builds its schema from these, and
	 * SQLManager reads rows by them.
	 */
	public static String ID="id";
	
	public static String TIME="time";
	
	public static String DATE="date";
	
	public static String CONTENT = "content";
}
