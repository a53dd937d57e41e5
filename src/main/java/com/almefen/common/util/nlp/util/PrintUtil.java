/*
 * Prints string lists to standard output, one line per list.
 */
package com.almefen.common.util.nlp.util;

import java.util.ArrayList;

public class PrintUtil {
	public static void printDoubleArraylist(ArrayList<ArrayList<String>> result){
		for(ArrayList<String> s : result){
			printArraylist(s);
		}
	}
	public static void printArraylist(ArrayList<String> s){
		for(String ss : s){
			System.out.print(ss+" ");
		}
		// An empty list still yields a blank line.
		System.out.println("");
	}
}
