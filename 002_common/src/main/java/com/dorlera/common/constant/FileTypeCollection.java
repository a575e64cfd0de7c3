/*
 * Lists lowercase file extensions for each file category.
 */
package com.dorlera.common.constant;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 文件类型集合
 *
 */
public interface FileTypeCollection {
	/**
	 * Arrays.asList lists are fixed-size, so add or remove throws, and singletonList lists reject
	 * any change. Entries are lowercase, so a case-sensitive contains misses "MP4".
	 */
	List<String> VIDEO = Arrays.asList("avi", "mp4", "mkv", "rmvb", "mov", "flv", "3gp", "wmv", "m3u8");
	List<String> AUDIO = Arrays.asList("mp3", "wma", "m4a", "flac", "ape", "wav", "ac3", "aac", "dts", "mmf", "m4r", "mp2", "ogg", "mv");
	List<String> IMAGE = Arrays.asList("gif", "jpg", "jpeg", "png", "bmp", "tif");
	List<String> EXCEL = Arrays.asList("xls", "xlsx");
	List<String> WORD = Arrays.asList("doc", "docx");
	List<String> PDF = Collections.singletonList("pdf");
	List<String> TXT = Collections.singletonList("txt");
	List<String> ZIP = Arrays.asList("exe", "apk", "ipa", "zip", "rar");
	List<String> GPS = Arrays.asList("gps", "json");

}
