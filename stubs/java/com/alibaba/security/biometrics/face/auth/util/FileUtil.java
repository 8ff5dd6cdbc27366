/*
 * Replacement for FileUtil of Alibaba's face-liveness SDK (not part of the app): writes bytes to a file.
 */
package com.alibaba.security.biometrics.face.auth.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {
    public static void save(File file, byte[] data) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
    }
}
