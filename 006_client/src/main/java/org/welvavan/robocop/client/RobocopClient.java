package org.welvavan.robocop.client;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Most reads come in pairs: one keyed by file uuid alone, one by uuid plus file name.
 */
public interface RobocopClient {

    /**
     * 获取最近一次请求的内容
     */
    public String getLastMessage();

    /**
     * 根据文件uuid 获取下载预览的url
     * @param fileId 文件id
     * @throws IOException
     */
    public String getDownloadUrl(String fileId) throws IOException;

    /**
     * 根据文件uuid+文件名 获取下载预览的url
     * @param fileUUID 文件id
     * @throws IOException
     */
    String getDownloadUrl(String fileUUID, String fileName) throws IOException;

    /**
     * 根据文件uuid获取文件,写入outPutStream中
     * @param fileId
     * @param outputStream
     * @throws IOException
     */
    public void getFileContent(String fileId, OutputStream outputStream) throws IOException;

    /**
     * 根据文件uuid+文件名获取文件,写入outPutStream中
     * @param fileUUID
     * @param outputStream
     * @param fileName
     * @throws IOException
     */
    void getFileContent(String fileUUID, OutputStream outputStream, String fileName) throws IOException;

    /**
     * 根据文件uuid 获取兼容返回的链接地址
     * @param fileUUID 文件id
     */
    public String getCompatibleUrl(String fileUUID) throws IOException;

    /**
     * 根据文件uuid+文件名获取兼容返回的链接地址
     * @param fileUUID 文件id
     */
    String getCompatibleUrl(String fileUUID, String fileName) throws IOException;

    /**
     * 获取文件描述信息
     * @param fileUUID
     * @return
     * @throws IOException
     */
    public FileDesc getFileDesc(String fileUUID) throws IOException;

    /**
     * 获取文件描述信息(uuid+fileName)
     * @param fileUUID
     * @return
     * @throws IOException
     */
    public FileDesc getFileDesc(String fileUUID, String fileName) throws IOException;

    /**
     * 获取文件流,仅限于获取文件在回调方法中使用
     *
     * @param fileId
     * @param callBack
     * @return
     * @throws IOException
     */
    public <T> T getFileContentWithCallBack(String fileId, InputStreamCallBack<T> callBack)
            throws IOException;

    /**
     * 获取文件流,仅限于获取文件在回调方法中使用,uuid+fileName
     * @param fileUUID
     * @param callBack
     * @param fileName
     * @param <T>
     * @return
     * @throws IOException
     */
    public <T> T getFileContentWithCallBack(String fileUUID, InputStreamCallBack<T> callBack, String fileName)
            throws IOException;

    /**
     * 删除文件
     */
    public boolean deleteFile(String fileUUID) throws IOException;

    /**
     * The FileParam comes from FileParamFactory. Stream and byte forms set isNeedDispose to true.
     */
    public String uploadFile(FileParam fileParam) throws IOException;

    /**
     * Like uploadFile(FileParam), but the caller supplies the file uuid.
     */
    String uploadFile(FileParam fileParam, String fileUUID) throws IOException;

    /**
     * Takes the same arguments as uploadFile(FileParam, String).
     */
    String uploadFileIgnoreFlashUpload(FileParam fileParam, String fileUUID) throws IOException;

    /**
     * Sends a file's uuid, name and expireMinute, and returns a boolean result.
     */
    boolean updateFileProperty(FileProperty fileProperty) throws IOException;

    /**
     * 传入file
     * 返回hash
     * @param file
     * @return
     * @throws IOException
     */
    public String getHash(File file) throws IOException;

    /**
     * Starts a multipart upload. uploadPart, abortMultipartUpload and completeMultiPartUpload each
     * take an upload id string.
     */
    public String initMultiPartUpload(String hash, String filename, String filesize) throws IOException;

    /**
     * Same as the form above, with an extra uuid.
     */
    public String initMultiPartUpload(String hash, String filename, String uuid, String filesize)
            throws IOException;

    /**
     * Sends one part file under the given upload id with its part number.
     */
    public String uploadPart(File file, String uploadId, String partNumber) throws IOException;

    public String abortMultipartUpload(String uploadId) throws IOException;

    public String completeMultiPartUpload(String uploadId) throws IOException;
}
