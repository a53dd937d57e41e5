package com.almefen.common.util.nlp.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Reads and writes the models with Java serialization.
 */
public class ObjUtil {

	public static Object loadFrom(String path) throws IOException, ClassNotFoundException {
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(path))) {
			return in.readObject();
		}
	}

	/**
	 * Creates the missing parent folder, so a first run can save models/....
	 */
	public static void saveTo(String path, Object obj) throws IOException {
		new File(path).getAbsoluteFile().getParentFile().mkdirs();
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(path))) {
			out.writeObject(obj);
		}
	}
}
