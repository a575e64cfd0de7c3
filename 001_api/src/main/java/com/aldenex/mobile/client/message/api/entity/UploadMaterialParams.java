/*
 * Describes one material upload by its material type, file extension and file name. The fields
 * inherited from BaseEncryptParams supply the rest, including the app id that MsgClientTest sets.
 * The test uploads one instance twice and gets two different media ids, so an instance can be
 * reused.
 */
package com.aldenex.mobile.client.message.api.entity;

import com.aldenex.mobile.client.message.api.entity.encrypt.BaseEncryptParams;

/**
 * 调用企微消息接口：上传素材的入参
 */
public class UploadMaterialParams extends BaseEncryptParams {
    /**
     * 素材类型，如 image、file
     */
    private String type;
    /**
     * 文件扩展名
     */
    private String fileExt;
    /**
     * 文件名称
     */
    private String fileName;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFileExt() {
        return fileExt;
    }

    public void setFileExt(String fileExt) {
        this.fileExt = fileExt;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
