/*
 * Holds upload content given as bytes or a stream and turns it into a real file on demand.
 * generateFile must run before releaseFile, because releaseFile needs the File that generateFile
 * sets. The constructor flags the instance through isNeedDispose.
 */
package org.welvavan.robocop.client;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

import org.welvavan.robocop.client.util.IOUtils;

public class NeedDisposeFileParam extends FileParam {
    private InputStream inputStream;

    private byte[] bytes;

    /**
     * Read once per instance at construction; each file is written into a fresh random
     * subdirectory of it.
     */
    private String tempPath = System.getProperty("java.io.tmpdir");

    public NeedDisposeFileParam() {
        isNeedDispose = true;
    }

    public void generateFile() throws IOException {
        String uuid = UUID.randomUUID().toString().replace("-", "");
        String dir = tempPath + "/" + uuid;
        File tempdir = new File(dir);
        if (!tempdir.exists()) {
            tempdir.mkdir();
        }
        File resultFile = new File(tempPath + "/" + uuid + "/" + getFileName());
        File resultParent = resultFile.getCanonicalFile().getParentFile();
        // Rejects names that escape the random directory: "../x" resolves to the temp root rather
        // than the uuid directory, so the empty directory is removed and an IOException is thrown.
        if (resultParent == null || !resultParent.equals(tempdir.getCanonicalFile())) {
            tempdir.delete();
            throw new IOException("invalid file name: " + getFileName());
        }
        FileOutputStream fileOutputStream = null;
        try {
            resultFile.createNewFile();
            fileOutputStream = new FileOutputStream(resultFile);
            // generate by bytes first
            if (bytes == null && inputStream != null) {
                IOUtils.copyLarge(inputStream, fileOutputStream);
            } else if (bytes != null) {
                IOUtils.copyLarge(new ByteArrayInputStream(bytes), fileOutputStream);
            } else {
                throw new IllegalArgumentException("bytes and inputStream cannot all be null");
            }
        } catch (IOException e) {
            throw e;
        } finally {
            IOUtils.closeQuietly(fileOutputStream);
        }
        // Length and File now describe the written file; setFile keeps the name already set.
        setLength(resultFile.length());
        setFile(resultFile);
    }

    public void releaseFile() {
        File parent = this.getFile().getParentFile();
        // The file is deleted first because the directory can only be deleted once it is empty.
        this.getFile().delete();
        parent.delete();
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public void setInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }
}
