/*
 * Holds the media id returned by a material upload; MsgClientTest expects it to be non-empty and
 * different on each upload, even of the same file.
 */
package com.aldenex.mobile.client.message.api.entity;

import java.io.Serializable;

/**
 * 调用企微消息接口：上传素材的返回值
 */
public class UploadMaterialResult implements Serializable {
    private static final long serialVersionUID = -6713342467209331025L;
    /**
     * 素材id
     */
    private String mediaId;

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }
}
