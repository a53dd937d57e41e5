/*
 * Holds the tag names shared by the trainers and the decoder.
 */
package com.almefen.common.util.nlp.trans;

public class EastTypes {

	/**
	 * START is a single space, so it can never equal a tag token produced by splitting on spaces.
	 */
	final public static String START = " ";
	final public static String BEGIN = "B";
	final public static String MIDDLE = "M";
	final public static String END = "E";
	final public static String SINGLE = "S";
	
}
