/*
 * Lists the files of a directory, optionally filtered by extension, and writes or reads a whole
 * text file as one string, logging exceptions instead of throwing them.
 */
package com.zenvetix.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.FileWriter;

/**
 * 文件工具类
 */
public class FileUtil {
	/**
	 * 列出当前目录的所有文件
	 */
	public static File[] listFiles() {
		return listFiles(null);
	}
	
	/**
	 * 列出当前目录的指定拓展名文件
	 */
	public static File[] listFiles(String[] exts) {
		return listFiles(".", exts);
	}
	
	/**
	 * 列出指定目录的指定拓展名文件
	 */
	public static File[] listFiles(String path, final String[] exts) {
		// File.listFiles returns null when the path is not a directory or cannot be read, and this
		// method passes that null on.
		File parentF = new File(path);
		
		return parentF.listFiles(new FileFilter() {
			@Override
			public boolean accept(File pathname) {
				boolean result = true;
				
				if (exts != null && exts.length > 0) {
					result = false;
					// The name is lowercased but each ext is compared as given, so ".txt" matches
					// "A.TXT" while ".TXT" matches nothing; a null or empty exts array accepts
					// every file.
					String fileName = pathname.getName().toLowerCase();
					
				    for (String ext : exts) {
				    	if (ext != null && fileName.toLowerCase().endsWith(ext)) {
				    		result = true;
				    		break;
				    	}
				    }
				}
				
			    return result;
			}
	    });
	}
	
	/**
	 * 写入文件内容
	 */
	public static void setFileData(String filepath, String data) {
		if (filepath != null && filepath.length() != 0 && data != null) {
			//BufferedWriter 方式写
			try (BufferedWriter bf = new BufferedWriter(new FileWriter(filepath))) {
				bf.write(data);
				bf.flush();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 读取文件内容
	 */
	public static String getFileData(String filepath) {
		String data = null;
		
		if (filepath != null && filepath.length() != 0) {
			data = "";
			
			//BufferedReader 方式读
			try (BufferedReader bf = new BufferedReader(new FileReader(filepath))) {
				String line = "";
				
				// readLine strips line breaks and lines are joined with no separator, so "a\nb"
				// comes back as "ab"; a failed open returns "" rather than null.
				while ((line = bf.readLine()) != null) {
					data += line; 
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		
		return data;
	}
}
