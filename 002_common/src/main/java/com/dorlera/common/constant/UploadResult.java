/*
 * Upload state codes stored as Strings, with "2" for an upload still underway.
 */
package com.dorlera.common.constant;

public interface UploadResult {
    //未上传
    String NOT_UPLOAD = "0";
    //已上传
    String UPLOADED = "1";
    //上传中
    String UPLOADING = "2";
}
