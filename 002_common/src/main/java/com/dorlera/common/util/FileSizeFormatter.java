package com.dorlera.common.util;

public class FileSizeFormatter {

    /**
     * 格式化文件大小为KB, MB, GB, 或 TB
     * @param size 文件大小，以字节为单位
     * @return 格式化后的文件大小字符串
     */
    public static String formatFileSize(long size) {
        long KB = 1024;
        long MB = KB * 1024;
        long GB = MB * 1024;
        long TB = GB * 1024;

        // Anything under 1 MB is shown in KB, even below 1 KB: 512 gives "0.50 KB". Negative sizes
        // also land here.
        if (size < MB) {
            // 小于1 MB
            return String.format("%.2f KB", size / (double) KB);
        } else if (size < GB) {
            // 大于1 MB但小于1 GB
            return String.format("%.2f MB", size / (double) MB);
        } else if (size < TB) {
            // 大于1 GB但小于1 TB
            return String.format("%.2f GB", size / (double) GB);
        } else {
            // 大于1 TB
            return String.format("%.2f TB", size / (double) TB);
        }
    }
}
