/*
 * Describes one file to upload: its File, name, length, expireMinute and a string map fileExtend.
 * The File constructor reads the name and length from the file itself, while the no-arg form
 * leaves them for the setters; subclasses flag themselves through isNeedDispose.
 */
package org.welvavan.robocop.client;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class FileParam {

    protected boolean isNeedDispose = false;

    private String fileName;

    private File file;

    private Integer expireMinute = -1;

    private Map<String, String> fileExtend = new HashMap<String, String>();

    private long length;

    public FileParam() {
    }

    public FileParam(File file) {
        this.file = file;
        fileName = file.getName();
        length = this.file.length();
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
        // Fills the name only when none was set, so an explicit name wins over the file's own.
        if (fileName == null) {
            fileName = file.getName();
        }
    }

    public Map<String, String> getFileExtend() {
        return fileExtend;
    }

    public Integer getExpireMinute() {
        return expireMinute;
    }

    public void setExpireMinute(Integer expireMinute) {
        this.expireMinute = expireMinute;
    }

    public void setExpireDay(Integer day) {
        // Converts days to minutes: 2 days gives 2*24*60 = 2880.
        this.setExpireMinute(day * 24 * 60);
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }
}
