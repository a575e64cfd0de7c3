/*
 * Client for a remote file service that signs each HTTP call with a system key and secret and
 * reads a JSON reply of code, msg and result. Each operation builds a commons-httpclient request
 * against base_url plus a path and runs it through HttpClientUtil.executeHttpMethod. It then
 * stores the raw body in last_message, throws BizException when code is not "000000", and releases
 * the connection in a finally block. Downloads take two steps: a signed POST returns a URL, then a
 * signed GET streams the bytes. Multipart upload must run initMultiPartUpload first, then
 * uploadPart with the returned uploadId, then completeMultiPartUpload or abortMultipartUpload.
 * Apart from base_url, which setBase_url may change, last_message is the only state written after
 * construction, and every request overwrites it.
 */
package org.welvavan.robocop.client;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;
import org.apache.commons.httpclient.params.HttpMethodParams;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.welvavan.robocop.client.util.ConfigUtil;
import org.welvavan.robocop.client.util.CustomFilePart;
import org.welvavan.robocop.client.util.HashCal;
import org.welvavan.robocop.client.util.HttpClientUtil;
import org.welvavan.robocop.client.util.IOUtils;
import org.welvavan.robocop.client.util.StringUtils;

/**
 * 实现了核心的API接口.
 *
 */
public class RobocopClientS3 implements RobocopClient {

    /**
     * Log.
     */
    private static final Log LOG = LogFactory.getLog(RobocopClientS3.class);

    /**
     * SystemKey.
     */
    private String system_key = ConfigUtil.getKey();
    /**
     * Secret.
     */
    private String system_secret = ConfigUtil.getSecret();

    /**
     * 最后返回来的内容.
     */
    private String last_message = "";

    /**
     * BaseUrl.
     */
    private String base_url;

    /**
     * 默认的构造器.
     */
    public RobocopClientS3() {

        // The key and secret come from the field initializers via ConfigUtil. The base URL is
        // taken as configured; only setBase_url strips a trailing slash.
        this.base_url = ConfigUtil.getBaseUrl();
    }

    /**
     * 增加使用name和secret方法实例客户端.
     *
     * @param name   name
     * @param secret secret
     */
    public RobocopClientS3(String name, String secret) {

        // The field initializers have already read the configured key and secret; these
        // assignments replace them, so every later request from this instance is signed with the
        // given pair.
        this.system_key = name;
        this.system_secret = secret;
        this.base_url = ConfigUtil.getBaseUrl();
    }

    /**
     * 最后的返回结果.
     *
     * @return message
     */
    public String getLastMessage() {

        // Holds the raw body of the most recent response, stored before JSON parsing, so it is
        // kept even when parsing or the code check fails. With concurrent calls on one instance it
        // holds whichever body was written last.
        return last_message;
    }

    /**
     * {@inheritDoc}
     */
    public String getDownloadUrl(String uuid) throws JSONException, IOException {

        // The endpoint path comes from ConfigUtil, while some other methods here use fixed
        // "/robocop-web/..." paths.
        String url = base_url + ConfigUtil.getGenerate_Url();
        PostMethod post = new PostMethod(url);
        try {
            // Identifies the file to the server; the returned URL is what getFileContent and
            // getFileContentWithCallBack fetch next.
            post.addParameter("fileUUID", uuid);

            // The request is signed with this instance's key and secret; executeHttpMethod is the
            // single point where requests are sent.
            HttpClientUtil.executeHttpMethod(post, system_key, system_secret);

            // The body is read under a 65536-byte limit, which is enough for the small JSON
            // envelope these endpoints return.
            String result = post.getResponseBodyAsString(65536);
            LOG.debug(result);

            // Stored before parsing, so getLastMessage shows the raw text even if the JSON below
            // is malformed.
            last_message = result;

            // The HTTP status is not checked here; success rests only on the JSON code, and a
            // non-JSON error page fails in the JSONObject constructor.
            JSONObject json = new JSONObject(result);
            String code = json.getString("code");
            String msg = json.getString("msg");
            // Only the code "000000" counts as success; the comparison ignores case. Any other
            // code becomes a BizException that carries the server's code and msg.
            if (!"000000".equalsIgnoreCase(code)) {
                throw new BizException(code, msg);
            }
            // The result field is returned as given, with no check that it is a usable URL.
            return json.getString("result");
        } finally {
            // Runs on success and on every exception, so the pooled connection is returned even
            // when BizException or a JSON error leaves the method.
            post.releaseConnection();
        }

    }

    /**
     * {@inheritDoc}
     */
    public String getDownloadUrl(String uuid, String otherSystemkey)
            throws JSONException, IOException {

        String url = base_url + ConfigUtil.getGenerate_Url();
        PostMethod post = new PostMethod(url);
        try {
            post.addParameter("fileUUID", uuid);
            // Same request as the one-argument form, plus otherSystemkey, which lets the server
            // resolve the file under another system's key while signing still uses this instance's
            // own pair.
            post.addParameter("otherSystemkey", otherSystemkey);

            HttpClientUtil.executeHttpMethod(post, system_key, system_secret);

            String result = post.getResponseBodyAsString(65536);
            LOG.debug(result);

            last_message = result;

            JSONObject json = new JSONObject(result);
            String code = json.getString("code");
            String msg = json.getString("msg");
            if (!"000000".equalsIgnoreCase(code)) {
                throw new BizException(code, msg);
            }
            return json.getString("result");
        } finally {
            post.releaseConnection();
        }
    }
    
    /**
     * 使用uuid从服务器上获取文件的内容
     *
     * @param uuid fileUUID
     * @param os   outputStream
     * @throws IOException IOException
     */
    public void getFileContent(String uuid, OutputStream os) throws IOException {

        // First request: obtains the URL. A BizException or IOException from it stops the method
        // before any bytes are written to os.
        String url = getDownloadUrl(uuid);
        // Second request: a signed GET on the returned URL, so two connections are used one after
        // the other.
        GetMethod get = new GetMethod(url);
        try {
            HttpClientUtil.executeHttpMethod(get, system_key, system_secret);
            // The stream is tied to the GET's connection, so it must be fully read before the
            // finally block releases it.
            InputStream is = get.getResponseBodyAsStream();
            // Copies until end of stream. os is neither flushed nor closed here; the caller owns
            // it. A failure midway leaves os partly written.
            IOUtils.copyLarge(is, os);
        } finally {
            get.releaseConnection();
        }

    }

    /**
     * 使用uuid从服务器上获取文件的内容
     *
     * @param uuid               fileUUID
     * @param os                 outputStream
     * @param otherSystemkey     并且指定其他的systemkey
     * @throws IOException IOException
     */
    public void getFileContent(String uuid, OutputStream os, String otherSystemkey)
            throws IOException {

        // The otherSystemkey is sent only to obtain the URL; the GET below is signed with this
        // instance's key and secret.
        String url = getDownloadUrl(uuid, otherSystemkey);
        GetMethod get = new GetMethod(url);
        try {
            HttpClientUtil.executeHttpMethod(get, system_key, system_secret);
            InputStream is = get.getResponseBodyAsStream();
            IOUtils.copyLarge(is, os);
        } finally {
            get.releaseConnection();
        }

    }

    /**
     * {@inheritDoc}
     */
    public String getCompatibleUrl(String uuid) throws IOException {

        // Fixed path, not read from ConfigUtil; it is prefixed with base_url in the same way.
        String url = base_url + "/robocop-web/file/generateCompatibleUrl";
        PostMethod post = new PostMethod(url);
        try {
            post.addParameter("fileUUID", uuid);

            HttpClientUtil.executeHttpMethod(post, system_key, system_secret);

            String result = post.getResponseBodyAsString(65536);
            LOG.debug(result);

            last_message = result;

            JSONObject json = new JSONObject(result);
            String code = json.getString("code");
            String msg = json.getString("msg");
            if (!"000000".equalsIgnoreCase(code)) {
                throw new BizException(code, msg);
            }
            return json.getString("result");
        } finally {
            post.releaseConnection();
        }

    }

    /**
     * {@inheritDoc}
     */
    public String getCompatibleUrl(String uuid, String otherSystemkey) throws IOException {

        String url = base_url + "/robocop-web/file/generateCompatibleUrl";
        PostMethod post = new PostMethod(url);
        try {
            post.addParameter("fileUUID", uuid);
            // Adds otherSystemkey to the request; the signing credentials stay this instance's
            // own.
            post.addParameter("otherSystemkey", otherSystemkey);

            HttpClientUtil.executeHttpMethod(post, system_key, system_secret);

            String result = post.getResponseBodyAsString(65536);
            LOG.debug(result);

            last_message = result;

            JSONObject json = new JSONObject(result);
            String code = json.getString("code");
            String msg = json.getString("msg");
            if (!"000000".equalsIgnoreCase(code)) {
                throw new BizException(code, msg);
            }
            return json.getString("result");
        } finally {
            post.releaseConnection();
        }

    }

    /**
     * 使用uuid从服务器上获取文件描述符
     *
     * @param uuid uuid
     * @return FileDesc
     * @throws IOException IOException
     */
    public FileDesc getFileDesc(String uuid) throws IOException {

        String url = base_url + "/robocop-web/file/getFileDesc";
        PostMethod post = new PostMethod(url);
        try {
            post.addParameter("fileUUID", uuid);

            HttpClientUtil.executeHttpMethod(post, system_key, system_secret);

            String result = post.getResponseBodyAsString(65536);
            LOG.debug(result);

            last_message = result;

            // Parses the envelope exactly as the URL methods do; result here is a nested object,
            // not a string.
            JSONObject json = new JSONObject(result);
            String code = json.getString("code");
            String msg = json.getString("msg");
            if (!"000000".equalsIgnoreCase(code)) {
                throw new BizException(code, msg);
            }
            JSONObject jsonObject = json.getJSONObject("result");

            // The uuid comes from the argument, not the response. ext, contentType, fileName and
            // fileSize are required, so getString or getLong throws JSONException if any of them
            // is missing.
            FileDesc fileDesc = new FileDesc();
            fileDesc.setUuid(uuid);
            fileDesc.setExt(jsonObject.getString("ext"));
            fileDesc.setContentType(jsonObject.getString("contentType"));
            fileDesc.setFileName(jsonObject.getString("fileName"));
            fileDesc.setFileSize(jsonObject.getLong("fileSize"));
            // optString tolerates a missing hash and yields an empty string instead of throwing,
            // so callers may get an empty MD5.
            fileDesc.setFileMd5(jsonObject.optString("file_md_hash"));
            return fileDesc;
        } finally {
            post.releaseConnection();
        }
    }

    /**
     * 使用uuid从服务器上获取文件描述符
     *
     * @param uuid               fileUUID
     * @param otherSystemkey     使用其他的systemkey
     * @return FileDesc
     * @throws IOException IOException
     */
    public FileDesc getFileDesc(String uuid, String otherSystemkey) throws IOException {

        String url = base_url + "/robocop-web/file/getFileDesc";
        PostMethod post = new PostMethod(url);
        try {
            post.addParameter("fileUUID", uuid);
            // The one change from getFileDesc(uuid): the file is looked up with another system's
            // key.
            post.addParameter("otherSystemkey", otherSystemkey);

            HttpClientUtil.executeHttpMethod(post, system_key, system_secret);

            String result = post.getResponseBodyAsString(65536);
            LOG.debug(result);

            last_message = result;

            JSONObject json = new JSONObject(result);
            String code = json.getString("code");
            String msg = json.getString("msg");
            if (!"000000".equalsIgnoreCase(code)) {
                throw new BizException(code, msg);
            }
            JSONObject jsonObject = json.getJSONObject("result");

            FileDesc fileDesc = new FileDesc();
            fileDesc.setUuid(uuid);
            fileDesc.setExt(jsonObject.getString("ext"));
            fileDesc.setContentType(jsonObject.getString("contentType"));
            fileDesc.setFileName(jsonObject.getString("fileName"));
            fileDesc.setFileSize(jsonObject.getLong("fileSize"));
            fileDesc.setFileMd5(jsonObject.optString("file_md_hash"));
            return fileDesc;
        } finally {
            post.releaseConnection();
        }
    }

    /**
     * {@inheritDoc}
     */
    public <T> T getFileContentWithCallBack(String fileUUID, InputStreamCallBack<T> callBack) throws IOException {
        String url = getDownloadUrl(fileUUID);
        GetMethod get = new GetMethod(url);
        try {
            HttpClientUtil.executeHttpMethod(get, system_key, system_secret);
            InputStream is = get.getResponseBodyAsStream();

            // The callback must consume the stream here, while the connection is still open; the
            // finally block closes it right after.
            T result = callBack.execute(is);

            // Identity check only: returning the very same stream is rejected, because it would be
            // unusable once the connection is released. A wrapper around the stream, or any other
            // object, passes.
            if (result == is) {
                throw new BizException("000999", "请不要将Input输入流作为返回值返回。返回Input流或衍生对象是不正确的使用方法");
            } else {
                return result;
            }
        } finally {
            get.releaseConnection();
        }
    }

    /**
     * {@inheritDoc}
     */
    public <T> T getFileContentWithCallBack(String fileUUID, InputStreamCallBack<T> callBack, String otherSystemkey) throws IOException {
        String url = getDownloadUrl(fileUUID, otherSystemkey);
        GetMethod get = new GetMethod(url);
        try {
            HttpClientUtil.executeHttpMethod(get, system_key, system_secret);
            InputStream is = get.getResponseBodyAsStream();

            T result = callBack.execute(is);

            // Same identity guard as the one-key form; the stream is dead once the finally block
            // releases the GET.
            if (result == is) {
                throw new BizException("000999", "请不要将Input输入流作为返回值返回。返回Input流或衍生对象是不正确的使用方法");
            } else {
                return result;
            }
        } finally {
            get.releaseConnection();
        }
    }

    /**
     * 使用uuid删除文件.
     *
     * @param uuid fileUUID
     * @return 是否删除成功
     * @throws IOException IOException
     */
    public boolean deleteFile(String uuid) throws IOException {

        // Logical delete; physical removal is done by phyDeleteFile.
        String url = base_url + ConfigUtil.getDelete_Url();
        PostMethod post = new PostMethod(url);
        try {
            post.addParameter("fileUUID", uuid);

            HttpClientUtil.executeHttpMethod(post, system_key, system_secret);

            //仅仅返回 deleteSuccess 或者 deleteFail
            String result = post.getResponseBodyAsString(65536);
            last_message = result;
            LOG.debug(result);

            // A non-success code throws instead of returning false; false comes only from a
            // success code paired with another status or result text.
            JSONObject json = new JSONObject(result);
            String code = json.getString("code");
            String msg = json.getString("msg");
            if (!"000000".equalsIgnoreCase(code)) {
                throw new BizException(code, msg);
            }
            String resultStr = json.getString("result");
            // True needs both HTTP 200 and the result text "delete success" (case ignored). A
            // success code with any other text returns false.
            if (post.getStatusCode() == 200 && "delete success".equalsIgnoreCase(resultStr)) {
                return true;
            } else {
                return false;
            }
        } finally {
            post.releaseConnection();
        }

    }

    /**
     * 使用uuids删除多个文件.
     * 
     * @param uuids fileUUIDs
     * @return 是否删除成功
     * @throws IOException IOException
     */
    public boolean deleteFiles(List<String> uuids) throws IOException {
    	String url = base_url + ConfigUtil.getDelete_more_Url();
        PostMethod post = new PostMethod(url);
        // Builds a comma-separated list. For ["a","b","c"] the loop gives "a", then "a,b", then
        // "a,b,c". An empty list sends "". An empty first element adds nothing, so ["","b"] gives
        // "b".
        String paramUUIDs ="";
        for(String uuid:uuids){
        	if(null != paramUUIDs && !"".equals(paramUUIDs)){
        		paramUUIDs = paramUUIDs + ","+uuid ;
        	} else {
        		paramUUIDs = paramUUIDs + uuid ;
        	}
        }
        try {
            // All ids go in one form field, so the whole batch succeeds or fails as a single
            // server reply.
            post.addParameter("fileUUIDs", paramUUIDs);

            HttpClientUtil.executeHttpMethod(post, system_key, system_secret);

            //仅仅返回 deleteSuccess 或者 deleteFail
            String result = post.getResponseBodyAsString(65536);
            last_message = result;
            LOG.debug(result);

            JSONObject json = new JSONObject(result);
            String code = json.getString("code");
            String msg = json.getString("msg");
            if (!"000000".equalsIgnoreCase(code)) {
                throw new BizException(code, msg);
            }
            String resultStr = json.getString("result");
            // Same rule as deleteFile: HTTP 200 plus "delete success" returns true for the whole
            // batch; no per-file outcome is reported.
            if (post.getStatusCode() == 200 && "delete success".equalsIgnoreCase(resultStr)) {
                return true;
            } else {
                return false;
            }
        } finally {
            post.releaseConnection();
        }

    }

    /**
     * {@inheritDoc}
     */
    public String uploadFile(final FileParam fileparam) throws IOException {

        // A null uuid lets the server assign the id, because the uuid part is added only when
        // non-empty.
        return uploadFile(fileparam, null);

    }

    /**
     * {@inheritDoc}
     */
    public String uploadFile(final FileParam fileparam, String uuid) throws IOException {

        // The outer try makes sure a file produced by generateFile is released even if hashing,
        // the dedup check or the upload throws.
        try {
            // Files that must be generated are created before getFile is read, so length and hash
            // see the generated content.
            if (fileparam.isNeedDispose) {
                ((NeedDisposeFileParam) fileparam).generateFile();
            }
            long filelength = fileparam.getFile().length();//文件长度
            // The MD5 of the whole file is computed locally before any network call. It is used
            // for the dedup check and is also sent as the "hash" part.
            String hash = HashCal.fileMd5(fileparam.getFile());//文件hash值
            // The threshold is 100*1024*1024*1000L = 104,857,600,000 bytes; the long literal keeps
            // the product from overflowing int. Only files at least this large query the server
            // for an existing copy first.
            if (filelength >= 100 * 1024 * 1024 * 1000L) {
                // Dedup lookup by hash. A matching fileUUID from the server ends the method
                // without uploading.
                PostMethod post_hash = new PostMethod(base_url + ConfigUtil.getCheck_file_Url());
                try {

                    post_hash.addParameter("hash", hash);
                    HttpClientUtil.executeHttpMethod(post_hash, system_key, system_secret);

                    //仅仅返回 fileuuid 或者 uuid为空
                    String result = post_hash.getResponseBodyAsString(65536);
                    last_message = result;
                    LOG.debug(result);

                    // Here the HTTP status is checked before JSON parsing, so a non-200 reply
                    // raises HttpException with the body attached.
                    if (post_hash.getStatusCode() != 200) {
                        throw new HttpException("status not 200\n" + result);
                    }

                    JSONObject json = new JSONObject(result);
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    if (!"000000".equalsIgnoreCase(code)) {
                        throw new BizException(code, msg);
                    }

                    // getString requires the key, so a reply without result.fileUUID throws
                    // JSONException. An empty value falls through to a normal upload.
                    String fileuuid = json.getJSONObject("result").getString("fileUUID");
                    //服务器上已存在相同hash的文件时直接返回,否则继续普通上传
                    if (fileuuid != null && !"".equals(fileuuid)) {
                        // Returning from inside the inner try still runs both finally blocks: the
                        // hash request's connection is released first, then the generated file.
                        return fileuuid;
                    }
                } finally {
                    post_hash.releaseConnection();
                }
            }

            // Normal upload path, reached when the file is below the threshold or the server had
            // no copy with that hash.
            PostMethod post = new PostMethod(base_url + ConfigUtil.getUpload_Url());
            try {


                List<Part> listPart = new ArrayList<Part>();
                // The file goes first in the multipart body, followed by the metadata fields.
                listPart.add(new CustomFilePart("file", fileparam.getFile()));

                // expireMinute is always sent, converted with String.valueOf from whatever the
                // FileParam holds.
                listPart.add(new StringPart("expireMinute", String.valueOf(fileparam.getExpireMinute())));
                // Each extension entry becomes its own form field named by its key and encoded as
                // UTF-8; fileparam.getFileExtend must not return null.
                for (Map.Entry<String, String> entry : fileparam.getFileExtend().entrySet()) {
                    listPart.add(new StringPart(entry.getKey(), entry.getValue(), "UTF-8"));
                }

                // The uuid field is sent only for a non-null, non-empty value, so null and "" both
                // leave the choice of id to the server.
                if (null != uuid && !"".equals(uuid)) {
                    listPart.add(new StringPart("uuid", uuid));
                }

                // Sends the locally computed MD5 along with the file.
                listPart.add(new StringPart("hash", hash));


                HttpMethodParams param = post.getParams();
                // Multipart parts use the request's own HttpMethodParams, so settings made on
                // post.getParams apply to the encoding.
                post.setRequestEntity(new MultipartRequestEntity(listPart.toArray(new Part[0]), param));


                HttpClientUtil.executeHttpMethod(post, system_key, system_secret);

                //仅仅返回 fileuuid
                String result = post.getResponseBodyAsString(65536);
                LOG.debug(result);

                last_message = result;

                // Checked before parsing so a non-200 reply surfaces as HttpException with the
                // body, not as a JSON error.
                if (post.getStatusCode() != 200) {
                    throw new HttpException("status not 200\n" + result);
                }
                JSONObject json = new JSONObject(result);
                String code = json.getString("code");
                String msg = json.getString("msg");
                if (!"000000".equalsIgnoreCase(code)) {
                    throw new BizException(code, msg);
                }
                // The server-side UUID of the stored file, taken from result.fileUUID.
                return json.getJSONObject("result").getString("fileUUID");
            } finally {
                post.releaseConnection();
            }
        } finally {
            // Runs after the inner finally has released the connection, whether the upload
            // succeeded or not.
            if (fileparam.isNeedDispose) {
                ((NeedDisposeFileParam) fileparam).releaseFile();
            }
        }
    }

    /**
     * 上传文件,这个方法用于批量上传.
     *
     * @param fileparams files
     * @return 返回文件UUID列表
     * @throws IOException IOException
     */
    public List<String> uploadFile(final List<FileParam> fileparams) throws IOException {

        // A single multipart POST carries every file of the batch.
        PostMethod post = new PostMethod(base_url + ConfigUtil.getUpload_more_Url());
        try {
            List<Part> listPart = new ArrayList<Part>();

            // Index suffix that keeps each file's fields apart in one form: the first param sends
            // expireMinute0, its extension keys with 0 appended, and file0; the next uses 1.
            int i = 0;
            for (FileParam fileparam : fileparams) {
                // Each file is generated inside the loop, so if a later generateFile fails, the
                // files already generated are released by the finally block below.
                if (fileparam.isNeedDispose) {
                    ((NeedDisposeFileParam) fileparam).generateFile();
                }
                // Per file, the parts go in this order: expireMinute, the extension fields, then
                // the file.
                listPart.add(new StringPart("expireMinute" + i, String.valueOf(fileparam.getExpireMinute())));
                for (Map.Entry<String, String> entry : fileparam.getFileExtend().entrySet()) {
                    listPart.add(new StringPart(entry.getKey() + i, entry.getValue(), "UTF-8"));
                }

                // No hash part is sent in a batch, and no dedup check is made.
                listPart.add(new CustomFilePart("file" + i, fileparam.getFile()));
                i++;
            }
            HttpMethodParams param = post.getParams();
            // setSoTimeout takes milliseconds: the batch request gets a socket read timeout of 3600
            // seconds.
            param.setSoTimeout(3600 * 1000);
            post.setRequestEntity(new MultipartRequestEntity(listPart.toArray(new Part[0]), param));

            HttpClientUtil.executeHttpMethod(post, system_key, system_secret);

            String result = post.getResponseBodyAsString(65536);
            last_message = result;
            LOG.debug(result);

            // A non-200 status throws HttpException with the response body attached.
            if (post.getStatusCode() != 200) {
                throw new HttpException("status not 2000\n" + result);
            }
            JSONObject json = new JSONObject(result);
            String code = json.getString("code");
            String msg = json.getString("msg");
            if (!"000000".equalsIgnoreCase(code)) {
                throw new BizException(code, msg);
            }
            // The ids are copied in the order of the server's JSON array; nothing here matches
            // their count or order to fileparams.
            JSONArray fileUUIDs = json.getJSONObject("result").getJSONArray("fileUUID");
            List<String> list = new ArrayList<String>();
            for (int j = 0; j < fileUUIDs.length(); j++) {
                list.add(fileUUIDs.getString(j));
            }
            return list;
        } finally {
            // The connection is released before the generated files, so no request is still
            // reading a file when it is released.
            post.releaseConnection();
            //释放资源,目前这些生成的file不再需要了
            for (FileParam fileparam : fileparams) {
                // Generated files are released on every path: after the response, or after a
                // failed request or generateFile. A param whose file was never generated is skipped.
                if (fileparam.isNeedDispose && fileparam.getFile() != null) {
                    ((NeedDisposeFileParam) fileparam).releaseFile();
                }
            }
        }

    }

    /**
     * 上传文件,忽略服务器上已存在的文件,秒传功能无效.
     * 用于上传需要重新建立一份文件的情况,这个适用于一个为逻辑删除而另一个为物理删除的情况,这种先有为逻辑删除先建立的uuid
     *
     * @param fileparam 封装的文件参数
     * @param uuid      将要保存的文件UUID
     * @return 返回上传生成新文件,本次新上传的UUID
     * @throws IOException IOException
     */
    public String uploadFileIgnoreFlashUpload(final FileParam fileparam, String uuid) throws IOException {

        // Separate endpoint that stores a new copy; unlike uploadFile, neither a hash field nor a
        // dedup check is sent.
        PostMethod post = new PostMethod(base_url + ConfigUtil.getUpload_ignore_Url());
        try {
            // Generated inside the try so that the finally block releases the file even if
            // generation or the upload fails.
            if (fileparam.isNeedDispose) {
                ((NeedDisposeFileParam) fileparam).generateFile();
            }
            List<Part> listPart = new ArrayList<Part>();
            listPart.add(new CustomFilePart("file", fileparam.getFile()));

            listPart.add(new StringPart("expireMinute", String.valueOf(fileparam.getExpireMinute())));
            for (Map.Entry<String, String> entry : fileparam.getFileExtend().entrySet()) {
                listPart.add(new StringPart(entry.getKey(), entry.getValue(), "UTF-8"));
            }

            // A non-empty uuid asks the server to save the new copy under that id.
            if (null != uuid && !"".equals(uuid)) {
                listPart.add(new StringPart("uuid", uuid));
            }

            HttpMethodParams param = post.getParams();
            post.setRequestEntity(new MultipartRequestEntity(listPart.toArray(new Part[0]), param));


            HttpClientUtil.executeHttpMethod(post, system_key, system_secret);

            //仅仅返回 fileuuid
            String result = post.getResponseBodyAsString(65536);
            last_message = result;
            LOG.debug(result);

            // Non-200 replies raise HttpException before JSON parsing.
            if (post.getStatusCode() != 200) {
                throw new HttpException("status not 200\n" + result);
            }
            JSONObject json = new JSONObject(result);
            String code = json.getString("code");
            String msg = json.getString("msg");
            if (!"000000".equalsIgnoreCase(code)) {
                throw new BizException(code, msg);
            }
            // Returns the UUID the server reports for this new upload.
            return json.getJSONObject("result").getString("fileUUID");
        } finally {
            post.releaseConnection();
            // The generated file is released after the connection, on success and failure alike.
            if (fileparam.isNeedDispose) {
                ((NeedDisposeFileParam) fileparam).releaseFile();
            }
        }
    }

    /**
     * 使用uuid物理删除服务器中的文件.
     *
     * @param uuid fileUUID
     * @return 是否物理删除成功
     * @throws IOException IOException
     */
    public boolean phyDeleteFile(String uuid) throws IOException {

        // Fixed path; removes the stored file itself, unlike the logical deleteFile.
        String url = base_url + "/robocop-web/file/phyDelete";
        PostMethod post = new PostMethod(url);
        try {
            post.addParameter("fileUUID", uuid);

            HttpClientUtil.executeHttpMethod(post, system_key, system_secret);

            //仅仅返回 phyDeleteSuccess 或者 phyDeleteFail
            String result = post.getResponseBodyAsString(65536);
            last_message = result;
            LOG.debug(result);

            JSONObject json = new JSONObject(result);
            String code = json.getString("code");
            String msg = json.getString("msg");
            if (!"000000".equalsIgnoreCase(code)) {
                throw new BizException(code, msg);
            }
            String resultStr = json.getString("result");
            // True needs HTTP 200 and the result text "phyDelete success" (case ignored); other
            // texts under a success code return false.
            if (post.getStatusCode() == 200 && "phyDelete success".equalsIgnoreCase(resultStr)) {
                return true;
            } else {
                return false;
            }
        } finally {
            post.releaseConnection();
        }
    }

    /**
     * @return the base_url
     */
    public String getBase_url() {
        // Returns the prefix that every endpoint path is appended to.
        return base_url;
    }

    /**
     * 設置baseUrl.
     *
     * @param base_url the base_url to set
     */
    public void setBase_url(String base_url) {
        // A null argument throws NullPointerException on the next line, because replaceFirst is
        // called on the stored value.
        this.base_url = base_url;
        this.base_url = this.base_url.replaceFirst("/$", "");
    }

    /******************* 以下是文件属性修改功能 *******************************************************/

    /**
     * {@inheritDoc}
     */
    public boolean updateFileProperty(FileProperty fileProperty) throws IOException {

        // The PostMethod is built before validation; when an argument check throws, no request is
        // sent.
        String url = base_url + ConfigUtil.getUpdateFileProperty_Url();
        PostMethod post = new PostMethod(url);

        String fileUUID = fileProperty.getFileUUID();
        String fileName = fileProperty.getFileName();
        Integer expireMinute = fileProperty.getExpireMinute();

        // The fileUUID is required, and at least one change must be given: a non-empty fileName, a
        // non-null expireMinute, or both.
        if (StringUtils.isEmpty(fileUUID)) {
            throw new IllegalArgumentException("fileUUID");
        } else if (StringUtils.isEmpty(fileName) && (expireMinute == null)) {
            throw new IllegalArgumentException("filename and expireMinute cannot all be null");
        }

        // The id goes in the "uuid" field here, not "fileUUID" as in the other file operations.
        try {
            post.addParameter("uuid", fileUUID);
            // Only the properties given are sent, so an omitted field is left unchanged on the
            // server rather than cleared.
            if (StringUtils.isNotEmpty(fileName)) {
                post.addParameter("fileName", fileName);
            }
            // Sent as its decimal string; for example, 1440 is sent as "1440".
            if (expireMinute != null) {
                post.addParameter("expireMinute", String.valueOf(expireMinute));
            }

            HttpClientUtil.executeHttpMethod(post, system_key, system_secret);

            //仅仅返回 成功或失败的消息
            String result = post.getResponseBodyAsString(65536);
            last_message = result;
            LOG.debug(result);

            JSONObject json = new JSONObject(result);
            String code = json.getString("code");
            String msg = json.getString("msg");
            if (!"000000".equalsIgnoreCase(code)) {
                throw new BizException(code, msg);
            }

        } finally {
            post.releaseConnection();
        }

        // Always true when reached: failure shows only as BizException, IOException or JSON
        // errors. The HTTP status is not checked.
        return true;
    }

    /******************* 以上是文件属性修改功能 *******************************************************/

    /****************** 以下是多部分上传  新加方法  **********************************************/

    /**
     * {@inheritDoc}
     */
    public String getHash(File file) throws IOException {
        // Uses the same MD5 routine that uploadFile sends as "hash", so callers can compute it
        // before initMultiPartUpload.
        return HashCal.fileMd5(file);
    }

    /**
     * {@inheritDoc}
     */
    public String initMultiPartUpload(String hash, String filename, String filesize) throws IOException {
        // Delegates with an empty uuid, so the id is left for the server to choose.
        return initMultiPartUpload(hash, filename, "", filesize);
    }

    /**
     * {@inheritDoc}
     */
    public String initMultiPartUpload(String hash, String filename, String uuid, String filesize) throws IOException {
        // Opens a multipart session. The returned uploadId is what uploadPart,
        // completeMultiPartUpload and abortMultipartUpload require.
        PostMethod post = new PostMethod(base_url + ConfigUtil.getInitMultiPartUpload_Url());

        // hash, filename and filesize must be non-empty strings; filesize is passed as text, not
        // parsed or checked for being numeric here.
        if (StringUtils.isEmpty(hash)) {
            throw new IllegalArgumentException("hash cannot all be null");
        } else if (StringUtils.isEmpty(filename)) {
            throw new IllegalArgumentException("filename cannot all be null");
        } else if (StringUtils.isEmpty(filesize)) {
            throw new IllegalArgumentException("filesize cannot all be null");
        }

        try {
            post.addParameter("hash", hash);
            post.addParameter("filename", filename);
            // uuid is not validated and is always added, even when empty as in the three-argument
            // form.
            post.addParameter("uuid", uuid);
            post.addParameter("filesize", filesize);

            HttpClientUtil.executeHttpMethod(post, system_key, system_secret);

            //返回 成功或失败的消息
            String result = post.getResponseBodyAsString(65536);
            LOG.debug(result);
            last_message = result;

            if (post.getStatusCode() != 200) {
                throw new HttpException("status not 200\n" + result);
            }

            JSONObject json = new JSONObject(result);
            String code = json.getString("code");
            String msg = json.getString("msg");
            if (!"000000".equalsIgnoreCase(code)) {
                throw new BizException(code, msg);
            }

            // The session id; no part upload can happen until this call has returned it.
            return json.getJSONObject("result").getString("uploadId");

        } finally {
            post.releaseConnection();
        }
    }

    /**
     * {@inheritDoc}
     */
    public String uploadPart(File file, String uploadId, String partNumber) throws IOException {
        // Uploads one part of a session that initMultiPartUpload opened.
        PostMethod post = new PostMethod(base_url + ConfigUtil.getUploadPart_Url());

        // File.length returns 0 both for an empty file and for one that does not exist, so either
        // case is rejected before any request is built.
        if (file.length() == 0) {
            throw new IllegalArgumentException("file cannot all be empty");
        } else if (StringUtils.isEmpty(uploadId)) {
            throw new IllegalArgumentException("uploadId cannot all be null");
        } else if (StringUtils.isEmpty(partNumber)) {
            throw new IllegalArgumentException("partNumber cannot all be null");
        }

        try {
            List<Part> listPart = new ArrayList<Part>();
            listPart.add(new CustomFilePart("file", file));
            listPart.add(new StringPart("uploadId", uploadId));
            listPart.add(new StringPart("partNumber", partNumber));

            HttpMethodParams param = post.getParams();
            post.setRequestEntity(new MultipartRequestEntity(listPart.toArray(new Part[0]), param));

            HttpClientUtil.executeHttpMethod(post, system_key, system_secret);
            //返回 成功或失败的消息
            String result = post.getResponseBodyAsString(65536);
            LOG.debug(result);
            last_message = result;

            if (post.getStatusCode() != 200) {
                throw new HttpException("status not 200\n" + result);
            }

            JSONObject json = new JSONObject(result);
            String code = json.getString("code");
            String msg = json.getString("msg");
            if (!"000000".equalsIgnoreCase(code)) {
                throw new BizException(code, msg);
            }

            // Returns the server's eTag for this part; partNumber is sent as the caller's string
            // with no range check.
            return json.getJSONObject("result").getString("eTag");

        } finally {
            post.releaseConnection();
        }
    }

    /**
     * {@inheritDoc}
     */
    public String abortMultipartUpload(String uploadId) throws IOException {
        // Ends the session without producing a file; afterwards the uploadId is not meant for
        // uploadPart or completeMultiPartUpload.
        PostMethod post = new PostMethod(base_url + ConfigUtil.getAbortMultipartUpload_Url());

        if (StringUtils.isEmpty(uploadId)) {
            throw new IllegalArgumentException("uploadId cannot all be null");
        }

        try {
            post.addParameter("uploadId", uploadId);

            HttpClientUtil.executeHttpMethod(post, system_key, system_secret);
            //返回 成功或失败的消息
            String result = post.getResponseBodyAsString(65536);
            LOG.debug(result);
            last_message = result;

            if (post.getStatusCode() != 200) {
                throw new HttpException("status not 200\n" + result);
            }

            JSONObject json = new JSONObject(result);
            String code = json.getString("code");
            String msg = json.getString("msg");
            if (!"000000".equalsIgnoreCase(code)) {
                throw new BizException(code, msg);
            }

            // Returns the server's text message, not a success flag; failure appears only as an
            // exception.
            return json.getJSONObject("result").getString("message");

        } finally {
            post.releaseConnection();
        }
    }

    /**
     * {@inheritDoc}
     */
    public String completeMultiPartUpload(String uploadId) throws IOException {

        // Last step of a multipart session: asks the server to assemble the uploaded parts.
        PostMethod post = new PostMethod(base_url + ConfigUtil.getCompleteMultiPartUpload_Url());

        if (StringUtils.isEmpty(uploadId)) {
            throw new IllegalArgumentException("uploadId cannot all be null");
        }

        try {
            post.addParameter("uploadId", uploadId);

            HttpClientUtil.executeHttpMethod(post, system_key, system_secret);
            //返回 成功或失败的消息
            String result = post.getResponseBodyAsString(65536);
            LOG.debug(result);
            last_message = result;

            if (post.getStatusCode() != 200) {
                throw new HttpException("status not 200\n" + result);
            }

            JSONObject json = new JSONObject(result);
            String code = json.getString("code");
            String msg = json.getString("msg");
            if (!"000000".equalsIgnoreCase(code)) {
                throw new BizException(code, msg);
            }

            // The UUID of the assembled file, usable with the download, describe and delete
            // methods above.
            return json.getJSONObject("result").getString("fileUUID");

        } finally {
            post.releaseConnection();
        }
    }

    /****************** 以上是多部分上传  新加方法  **********************************************/
}
