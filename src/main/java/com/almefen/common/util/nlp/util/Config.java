/*
 * Constants naming the dictionary location, the text, dictionary and state-transform model paths
 * in easy and full variants, and size limits for words.
 */
package com.almefen.common.util.nlp.util;

public class Config {
	/**
	 * An absolute path, while every model constant below is a relative path under models/.
	 */
	public final static String DICT_FILES = "/opt/out_baidu";
	public final static String TEXTOBJ_EASY_MODEL = "models/textmodel_normal";
	public final static String TEXTOBJ_FULL_MODEL = "models/textmodel_full";
	
	public final static String DIC_MODEL = "models/dicmodel";
	
	public final static String TEXT_EASY_STATETRANSEFORM_MODEL = "models/easy_transform_model";
	public final static String TEXT_EASY_STATETRANSEFORM_TYPE_MODEL = "models/easy_transform_type_model";
	
	public final static String TEXT_FULL_STATETRANSEFORM_MODEL = "models/full_transform_model";
	public final static String TEXT_FULL_STATETRANSEFORM_TYPE_MODEL = "models/full_transform_type_model";
	/**
	 * 最大词长度，最大词条数
	 */
	public final static int MAX_WORD_LENGTH = 30;
	
	public final static int MAX_WORD_SIZE = 420000;
}
