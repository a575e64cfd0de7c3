/*
 * Builds FileParam objects from a File, a stream or a byte array; the stream and byte forms return
 * a NeedDisposeFileParam that holds the content until it is written to disk.
 */
package org.welvavan.robocop.client;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class FileParamFactory {

    public static FileParam createFileParamByFile(File file) {
        return new FileParam(file);
    }

    public static FileParam createFileParamByStream(String filename, InputStream inputStream) {
        NeedDisposeFileParam fileParam = new NeedDisposeFileParam();
        fileParam.setInputStream(inputStream);
        fileParam.setFileName(filename);
        try {
            // available() only estimates how many bytes can be read without blocking; if it fails,
            // the length falls back to 1024.
            fileParam.setLength(inputStream.available());
        } catch (IOException e) {
            e.printStackTrace();
            fileParam.setLength(1024);
        }
        return fileParam;
    }

    public static FileParam createFileParamByBytes(String filename, byte[] bytes) {
        NeedDisposeFileParam fileParam = new NeedDisposeFileParam();
        fileParam.setFileName(filename);
        fileParam.setBytes(bytes);
        fileParam.setLength(bytes.length);
        return fileParam;
    }
}
