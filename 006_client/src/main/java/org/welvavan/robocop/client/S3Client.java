/*
 * Adapts the AppSuportInterface file-service contract to a RobocopClientS3 backend. Each method
 * that reaches the service builds a fresh RobocopClientS3 from a key and secret and calls
 * deleteFiles, uploadFile or getDownloadUrl on it. The key and secret are either passed in or
 * taken from the instance fields. Most overloads only fill in those fields, a default timeout or a
 * null synState, then forward to a fuller variant, so the real behaviour sits in a few bodies.
 * Content reads first resolve a download URL, then fetch it with an HTTP GET. Calls the backend
 * cannot serve throw NotSupportedException, except the four-argument confirmUpload, which returns
 * true.
 */
package org.welvavan.robocop.client;

import cn.com.jsepc.robocop.appSupport.v10.FileURL;
import cn.com.jsepc.robocop.webservice.client.support.AppSuportInterface;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.welvavan.robocop.client.util.ConfigUtil;
import org.welvavan.robocop.client.util.HttpClientUtil;
import org.welvavan.robocop.client.util.IOUtils;
import org.welvavan.robocop.client.util.NotSupportedException;
import org.welvavan.robocop.client.util.RobocopException;

public class S3Client  implements AppSuportInterface{


	private static Log logger = LogFactory.getLog(S3Client.class);

	/**
	 * Defaults are read from ConfigUtil when the object is created; every overload without key and
	 * secret parameters uses these two fields.
	 */
	private String system_key = ConfigUtil.getKey();

	private String system_secret = ConfigUtil.getSecret();

	public S3Client() {
	}

	/**
	 * Replaces both configured defaults for the lifetime of this instance.
	 */
	public S3Client(String system_key, String system_secret) {
		this.system_key = system_key;

		this.system_secret = system_secret;
	}
	@Deprecated
	public String getUploadUrl(String system_key, String system_secret,
			String[] uuIds, String[] fileTypes, String[] barks,
			boolean isDohist, int maxFiles, String targetSysCode,
			String userid, long callerId) throws Exception {
		// Always throws; the message directs callers to FileUpLoadByHttp.
		throw new NotSupportedException("Method is not supported.Please use FileUpLoadByHttp instead", NotSupportedException.MethodNotSupportedException);
	}
	@Deprecated
	public String getUploadUrl(String operKey, String sysCode, String[] uuIds,
			String relatDir, String[] fileTypes, String[] barks,
			boolean isDohist, int maxFiles, String targetSysCode,
			String userid, long callerId) throws Exception {
		throw new NotSupportedException("Method is not supported. Please use FileUpLoadByHttp instead",NotSupportedException.MethodNotSupportedException);
	}
	@Deprecated
	public String getDownloadViewURL(String operKey, String sysCode,
			String[] uuIds, long callerId) throws Exception {
		throw new NotSupportedException("Method is not supported.", NotSupportedException.MethodNotSupportedException);

	}

	/**
	 * Not deprecated, but it throws unconditionally just like the deprecated overloads, as do both
	 * getUploadUrl overloads below it.
	 */
	public String getDownloadViewURL(String[] uuIds, long callerId)
			throws Exception {
		throw new NotSupportedException("Method is not supported.", NotSupportedException.MethodNotSupportedException);
	}

	public String getUploadUrl(String[] uuIds, String[] fileTypes,
			String[] barks, boolean isDohist, int maxFiles,
			String targetSysCode, String userid, long callerId)
			throws Exception {
		throw new NotSupportedException("Method is not supported.", NotSupportedException.MethodNotSupportedException);
	}

	public String getUploadUrl(String[] uuIds, String relatDir,
			String[] fileTypes, String[] barks, boolean isDohist, int maxFiles,
			String targetSysCode, String userid, long callerId)
			throws Exception {
		throw new NotSupportedException("Method is not supported.", NotSupportedException.MethodNotSupportedException);
	}
	@Deprecated
	public boolean confirmUpload(String operKey, String sysCode, String[] uuIds,
			long callerId) throws Exception {
		// Returns true without contacting the service, unlike the two-argument confirmUpload,
		// which throws.
		return true;
	}
	@Deprecated
	public boolean confirmUpload(String[] uuIds,
			long callerId) throws Exception {
		throw new NotSupportedException("method not supported",NotSupportedException.MethodNotSupportedException);
	}

	public boolean deleteUploadedFiles(String system_key,
			String system_secret, String[] uuIds, long callerId)
			throws Exception {
		// Forwards with a null synState.
		return deleteUploadedFiles( system_key,  system_secret,  uuIds,  callerId,  null);
	}
	public boolean deleteUploadedFiles(String system_key,
			String system_secret, String[] uuIds, long callerId,String synState)
			throws Exception {
		// The array is copied into a List for deleteFiles. The loop runs before the try, so a null
		// uuIds fails with a NullPointerException that is not rewrapped.
		List<String> result=new ArrayList<String>();
		for (String uuid:uuIds) {
			result.add(uuid);
		}
		try {
			// A new client is built per call from the given credentials rather than from the
			// instance fields.
			RobocopClientS3 client = new RobocopClientS3(system_key, system_secret);
			client.deleteFiles(result);
			return true;

		} catch (Exception ex) {
			// Any failure becomes a plain Exception whose message embeds the cause's toString; the
			// cause itself is not attached, so its stack trace is not kept.
			throw new Exception("删除文件异常!" + ex);
		}
	}

	public boolean deleteUploadedFiles(String[] uuIds, long callerId)
			throws Exception {
		return deleteUploadedFiles(  uuIds,  callerId,  null);
	}
	public boolean deleteUploadedFiles(String[] uuIds, long callerId,String synState)
			throws Exception {
		return deleteUploadedFiles(system_key,  system_secret,  uuIds, callerId,  synState);
	}

	public boolean deleteUploadedFiles(String[] uuIds) throws Exception {
		return deleteUploadedFiles(uuIds,null);
	}
	public boolean deleteUploadedFiles(String[] uuIds,String synState) throws Exception {
		return deleteUploadedFiles(system_key, system_secret, uuIds,synState);
	}
	/**
	 * Same body as the callerId variant above; the two are independent copies, so a change to one
	 * must be repeated in the other.
	 */
	public boolean deleteUploadedFiles(String system_key,
			String system_secret, String[] uuIds,String synState) throws Exception {
		List<String> result=new ArrayList<String>();
		for (String uuid:uuIds) {
			result.add(uuid);
		}
		try {
			RobocopClientS3 client = new RobocopClientS3(system_key, system_secret);
			client.deleteFiles(result);
			return true;

		} catch (Exception ex) {
			throw new Exception("删除文件异常!" + ex);
		}
	}

	public FileURL[] getDownloadURL(String system_key, String system_secret,
			String[] uuIds, long callerId) throws Exception {
		throw new NotSupportedException("method not supported",NotSupportedException.MethodNotSupportedException);
	}

	public FileURL[] getDownloadURL(String[] uuIds, long callerId)
			throws Exception {
		// Forwards to an overload that always throws, so this one always throws
		// NotSupportedException too.
		return getDownloadURL(system_key, system_secret, uuIds, callerId);
	}

	public String getFileContentURL(String system_key, String system_secret,
			String uuId, String pub_number, long callerId) throws Exception {
		String url = null;
		try {
			// Only IOException is converted to RobocopException here; any other exception escapes
			// unchanged. getDownLoadUrlByHttp instead wraps every exception in a RuntimeException.
			RobocopClient client = new RobocopClientS3(system_key, system_secret);
			url = client.getDownloadUrl(uuId);
		} catch (IOException ex) {
			logger.error("获取文件下载链接出错:"+ex);
			throw new RobocopException("获取文件下载链接出错：",ex,RobocopException.IOException);
		}
		return url;
	}

	public String getFileContentURL(String uuId, String pub_number,
			long callerId) throws Exception {
		return getFileContentURL(system_key, system_secret, uuId, pub_number,
				callerId);
	}
	public InputStream getFileContent(String system_key,
			String system_secret, String uuId, String pub_number , int timeOut)
			throws Exception {
		// The URL is looked up through the four-argument getDownLoadUrlByHttp, so timeOut does not
		// limit this lookup. Its RuntimeException is raised outside the try and is not converted
		// to RobocopException.
		String url = getDownLoadUrlByHttp( system_key, system_secret, uuId, pub_number);
		InputStream in =null;
	// A null or empty URL skips the request entirely and the method returns null, so callers must
	// check for null.
	if(url!=null&&!"".equalsIgnoreCase(url)){
		GetMethod method=null;
		try {
			method = new GetMethod(url);
			// Commons HttpClient takes this socket read timeout in milliseconds; a value of 5000,
			// for example, aborts a read that stalls for five seconds.
			method.getParams().setSoTimeout(timeOut);
			// Reading the body and passing it through IOUtils.toMemoryInputStream both happen
			// before the finally block releases the connection. Anything returned is therefore
			// produced while the connection is still open.
			HttpClientUtil.executeHttpMethod(method);
			 in = method.getResponseBodyAsStream();
			 in = IOUtils.toMemoryInputStream(in);
		}catch(Exception e){
			logger.error("获取文件内容异常："+e);
			throw new RobocopException("获取文件内容异常：",e,RobocopException.IOException);
		}finally{
			if(null!=method){
				// Release runs on both success and failure, so the pooled connection is returned
				// even when the request throws.
				method.releaseConnection();
			}
		}
	}
		 return in;
	}
	public InputStream getFileContent(String system_key,
			String system_secret, String uuId, String pub_number)
			throws Exception {
		// Identical to the timed variant except that no socket timeout is set, leaving the
		// method's default parameters in force.
		String url = getDownLoadUrlByHttp( system_key, system_secret, uuId, pub_number);
		InputStream in =null;
		if(url!=null&&!"".equalsIgnoreCase(url)){
			GetMethod method=null;
			try {
				method = new GetMethod(url);
				HttpClientUtil.executeHttpMethod(method);
				 in = method.getResponseBodyAsStream();
				 in= IOUtils.toMemoryInputStream(in);
			}catch(Exception e){
				logger.error("获取文件内容异常："+e);
				throw new RobocopException("获取文件内容异常：",e,RobocopException.IOException);
			}finally{
				if(null!=method){
					method.releaseConnection();
				}
			}
		}
		  return in;
	}

	public InputStream getFileContent(String uuId, String pub_number)
			throws Exception {
		return getFileContent(system_key, system_secret, uuId, pub_number);
	}

	public InputStream getFileContent(String uuId, String pub_number,int timeOut)
			throws Exception {
		return getFileContent(system_key, system_secret, uuId, pub_number, timeOut);
	}

	public String FileUpLoadByHttp(String system_key, String system_secret,
			String fileNames, String path, String uuIds, String flag,
			String isAttentionFolder, byte[][] ins)
			throws UnsupportedEncodingException {
		// Supplies a timeout of 60 and a null synState.
		return FileUpLoadByHttp( system_key,  system_secret,
				 fileNames,  path,  uuIds,  flag,
						isAttentionFolder,  ins,  60, null);
	}
	public String FileUpLoadByHttp(String system_key, String system_secret,
			String fileNames, String path, String uuIds, String flag,
			String isAttentionFolder, byte[][] ins,String synState)
			throws UnsupportedEncodingException {
		// Forwards with a timeout of 60.
		return FileUpLoadByHttp( system_key,  system_secret,
				 fileNames,  path,  uuIds,  flag,
						isAttentionFolder,  ins,  60, null);
	}
	public String FileUpLoadByHttp(String system_key, String system_secret,
			String fileNames, String path, String uuIds, String flag,
			String isAttentionFolder, byte[][] ins, int timeOut)
			throws UnsupportedEncodingException {

		return FileUpLoadByHttp( system_key,  system_secret,
				 fileNames,  path,  uuIds,  flag,
						isAttentionFolder,  ins,  timeOut, null);
	}

	public String FileUpLoadByHttp(String system_key, String system_secret,
			String fileNames, String path, String uuIds, String flag,
			String isAttentionFolder, byte[][] ins, int timeOut,String synState)
			throws UnsupportedEncodingException {
		// fileNames is a comma-separated list: "a.txt,b.txt" gives two entries. An empty string
		// still gives one entry, "", which makes the path itself the file to upload.
		String[] files = fileNames.split(",");
		String resultUUID="";
		for (int i = 0; i < files.length; i++) {

			String filename = files[i];
			String fullfilename;
			// Adds a separator only when missing: path "/data" with "a.txt" gives "/data/a.txt",
			// and "/data/" gives the same. A null path throws NullPointerException here.
			if(path.endsWith("/")){
				fullfilename=path+ filename;
			}else{
				fullfilename=path+ "/" + filename;
			}
			File file = new File(fullfilename);
			FileParam fileParam = new FileParam();
			fileParam.setFile(file);
			try {
				// A separate client is built for every file.
				RobocopClient client = new RobocopClientS3(system_key, system_secret);
				// The whole uuIds string is passed unchanged with each file; only the id returned
				// per upload is collected.
				String currentuuid=client.uploadFile(fileParam,uuIds);
				// Ids are joined in the order of fileNames, so two uploads returning u1 and u2
				// give "u1,u2".
				if(i==0){
					resultUUID=resultUUID+currentuuid;
				}else{
					resultUUID=resultUUID+","+currentuuid;
				}
			} catch (IOException e) {
				logger.error("上传文件失败："+e);
				throw new RobocopException("上传文件失败：",e,RobocopException.IOException);
			}

		}


		return resultUUID;
	}

	public String FileUpLoadByHttp(String fileNames, String path, String uuIds,
			String flag, String isAttentionFolder, byte[][] ins, int timeOut,String synState)
			throws UnsupportedEncodingException {
		return FileUpLoadByHttp(system_key, system_secret, fileNames, path, uuIds, flag,
				isAttentionFolder, ins, timeOut, synState);
	}

	public String FileUpLoadByHttp(String fileNames, String path, String uuIds,
			String flag, String isAttentionFolder, byte[][] ins, int timeOut)
			throws UnsupportedEncodingException {

		return FileUpLoadByHttp(system_key, system_secret, fileNames, path, uuIds, flag,
				isAttentionFolder, ins, timeOut, null);
	}

	public String FileUpLoadByHttp(String fileNames, String path, String uuIds,
			String flag, String isAttentionFolder, byte[][] ins,String synState)
			throws UnsupportedEncodingException {
		// Resolves to the byte[][] overload that takes synState, which in turn supplies the 60
		// timeout.
		return FileUpLoadByHttp(system_key, system_secret, fileNames, path, uuIds,
				flag, isAttentionFolder, ins,synState);
	}

	public String FileUpLoadByHttp(String fileNames, String path, String uuIds,
			String flag, String isAttentionFolder, byte[][] ins)
			throws UnsupportedEncodingException {
		// The null literal selects the String synState overload, not the int timeout one.
		return FileUpLoadByHttp(system_key, system_secret, fileNames, path, uuIds,
				flag, isAttentionFolder, ins, null);
	}

	public String FileUpLoadByHttp(String system_key, String system_secret,
			String fileNames, String path, String uuIds, String flag,
			String isAttentionFolder, File[] file,int timeOut)
			throws UnsupportedEncodingException {
		// One FileParam is reused for every file, and the ids are joined in file order, as in
		// "u1,u2". An empty array returns "".
		FileParam p = new FileParam();
			String uuids="";
		for (int i = 0; i < file.length; i++) {
			p.setFile(file[i]);
			try {
				RobocopClient client = new RobocopClientS3(system_key, system_secret);
				uuids = (i == 0 ? "" : uuids + ",") + client.uploadFile(p);
			} catch (IOException e) {
				logger.error("上传文件失败："+e);
				throw new RobocopException("上传文件失败：",e,RobocopException.IOException);
			}
		}

		return uuids;
	}
	public String FileUpLoadByHttp(String system_key, String system_secret,
			String fileNames, String path, String uuIds, String flag,
			String isAttentionFolder, File[] file,int timeOut,String synState)
			throws UnsupportedEncodingException {
		// Same loop as the timed File[] variant above: one reused FileParam, a new client per
		// file, ids joined with commas, and "" for an empty array.
		FileParam p = new FileParam();
			String uuids="";
		for (int i = 0; i < file.length; i++) {
			p.setFile(file[i]);
			try {
				RobocopClient client = new RobocopClientS3(system_key, system_secret);
				uuids = (i == 0 ? "" : uuids + ",") + client.uploadFile(p);
			} catch (IOException e) {
				logger.error("上传文件失败："+e);
				throw new RobocopException("上传文件失败：",e,RobocopException.IOException);
			}
		}
		return uuids;
	}

	public String FileUpLoadByHttp(String system_key, String system_secret,
			String fileNames, String path, String uuIds, String flag,
			String isAttentionFolder, File[] file)
			throws UnsupportedEncodingException {
		// The null selects the String synState overload.
		return FileUpLoadByHttp(system_key, system_secret, fileNames, path, uuIds,
				flag, isAttentionFolder, file, null);
	}
	public String FileUpLoadByHttp(String system_key, String system_secret,
			String fileNames, String path, String uuIds, String flag,
			String isAttentionFolder, File[] file,String synState)
			throws UnsupportedEncodingException {
		FileParam p = new FileParam();
		// The result is seeded with uuIds, but the first iteration discards the seed. uuIds is
		// returned unchanged only when the file array is empty.
		String uuids=uuIds;
	for (int i = 0; i < file.length; i++) {
		p.setFile(file[i]);
		try {
			RobocopClient client = new RobocopClientS3(system_key, system_secret);
			// At i == 0 the ternary drops the previous value. For files returning u1, u2 and u3,
			// the result builds up as "u1", then "u1,u2", then "u1,u2,u3".
			uuids = (i == 0 ? "" : uuids + ",") + client.uploadFile(p);
		} catch (IOException e) {
			logger.error("上传文件失败："+e);
			throw new RobocopException("上传文件失败：",e,RobocopException.IOException);
		}
	}
	return uuids;
}

	public String FileUpLoadByHttp(String fileNames, String path, String uuIds,
			String flag, String isAttentionFolder, File[] file, int timeOut,String synState)
			throws UnsupportedEncodingException {
		// Forwards to the File[] overload with timeOut and synState, which holds its own copy of
		// the upload loop.
		return FileUpLoadByHttp(system_key, system_secret, fileNames, path, uuIds, flag,
				isAttentionFolder, file, timeOut,synState);
	}

	public String FileUpLoadByHttp(String fileNames, String path, String uuIds,
			String flag, String isAttentionFolder, File[] file, int timeOut)
			throws UnsupportedEncodingException {
		return FileUpLoadByHttp(system_key, system_secret, fileNames, path, uuIds,
				flag, isAttentionFolder, file, timeOut, null);
	}

	public String FileUpLoadByHttp(String fileNames, String path, String uuIds,
			String flag, String isAttentionFolder, File[] file,String synState)
			throws UnsupportedEncodingException {
		return FileUpLoadByHttp(system_key, system_secret, fileNames, path, uuIds, flag,
				isAttentionFolder, file, synState);
	}

	public String FileUpLoadByHttp(String fileNames, String path, String uuIds,
			String flag, String isAttentionFolder, File[] file)
			throws UnsupportedEncodingException {
		return FileUpLoadByHttp(system_key, system_secret, fileNames, path, uuIds, flag,
				isAttentionFolder, file, null);
	}


	/**
	 * Resolves the URL exactly as the four-argument overload does. Every exception is wrapped in
	 * an unchecked RuntimeException, so the method declares no checked exceptions.
	 */
	public String getDownLoadUrlByHttp(String system_key, String system_secret,
			 String uuId, String pubNumber , int timeOut) {
		String url = null;
		try {
			RobocopClient client = new RobocopClientS3(system_key, system_secret);
			url = client.getDownloadUrl(uuId);
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
		return url;
	}

	/**
	 * getFileContent relies on this overload for its URL, so a change to its error handling
	 * changes what content reads throw before any HTTP request is made.
	 */
	public String getDownLoadUrlByHttp(String system_key, String system_secret,
			 String uuId, String pubNumber) {
		String url = null;
		try {
			RobocopClient client = new RobocopClientS3(system_key, system_secret);
			url = client.getDownloadUrl(uuId);
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
		return url;
	}

	/**
	 * Uses the instance credentials.
	 */
	public String getDownLoadUrlByHttp( String uuId, String pubNumber , int timeOut){
		 return getDownLoadUrlByHttp( system_key, system_secret, uuId, pubNumber , timeOut);
	}

	/**
	 * Uses the instance credentials.
	 */
	public String getDownLoadUrlByHttp( String uuId, String pubNumber){
		 return getDownLoadUrlByHttp( system_key, system_secret, uuId, pubNumber);
	}
}
