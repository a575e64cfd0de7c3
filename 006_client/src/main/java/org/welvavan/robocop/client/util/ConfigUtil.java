/*
 * Loads client settings once, when the class is first initialized, into one static Properties
 * object that every getter reads. The static block runs init, which loads at most one properties
 * source and then overlays every JVM system property, so a system property beats a file entry of
 * the same name. From the merged result it derives the base URL without a trailing slash and
 * caches key and secret. Only getPhyDelete_Url joins the base URL to its path; the other path
 * getters return the path alone, starting with a slash.
 */
package org.welvavan.robocop.client.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;

public class ConfigUtil {
	private static final String generate_Url = "/robocop-web/file/generateUrl";
	private static final String upload_Url = "/robocop-web/file/uploadFile";
	private static final String upload_ignore_Url = "/robocop-web/file/uploadFileIgnoreMd5";
	private static final String upload_more_Url = "/robocop-web/file/uploadMuchFile";
	private static final String delete_Url = "/robocop-web/file/delete";
	private static final String delete_more_Url = "/robocop-web/file/deleteMore";
	private static final String check_file_Url = "/robocop-web/file/checkfile";
	private static final String phyDelete_Url = "/robocop-web/file/phyDelete";
	private static final String updateFileProperty_Url = "/robocop-web/file/updateFileProperty";
	private static final String initMultiPartUpload_Url = "/robocop-web/file/initMultiPartUpload";
	private static final String uploadPart_Url = "/robocop-web/file/uploadPart";
	private static final String abortMultipartUpload_Url = "/robocop-web/file/abortMultipartUpload";
	private static final String completeMultiPartUpload_Url = "/robocop-web/file/completeMultiPartUpload";


	/**
	 * Shared configuration, written only by init and read by the getProperty methods and
	 * getIsIgnoreFastUpload.
	 */
	private static Properties prop = new Properties();
	private static String key;
	private static String secret;
	/**
	 * Stays empty until init runs; setBaseUrl can replace it later.
	 */
	private static String BaseUrl="";

	static {
		init();
	}

	/**
	 * Sources are tried in order: the file named by the robocop_config system property, then
	 * robocop_soa.properties in the working directory, then robocop_soa.properties on the
	 * classpath, then cfg/robocop_soa.properties on the classpath. If none is found, only the
	 * system properties are copied, and the defaults below apply to what they leave unset.
	 */
	static void init() {
		InputStream is = null;
		try {
			String path = System.getProperty("robocop_config");
			// A blank path or a path to a missing file falls through to the working-directory
			// lookup instead of failing.
			if (StringUtils.isNotBlank(path) && new File(path).exists()) {
				System.out
						.println("load config from " + path);
				is = new FileInputStream(path);
			} else {
				File userDirFile = new File(System.getProperty("user.dir")
						+ "/robocop_soa.properties");
				if (userDirFile.exists()) {
					System.out
							.println("load config from " + userDirFile.getPath());
					is = new FileInputStream(userDirFile);
				} else {
					is = Thread
							.currentThread()
							.getContextClassLoader()
							.getResourceAsStream(
									"robocop_soa.properties");
					// getResourceAsStream returns null for an absent resource, so the cfg/
					// location is tried next; if it is also absent, is stays null.
					if (is == null) {
						is = Thread
								.currentThread()
								.getContextClassLoader()
								.getResourceAsStream(
										"cfg/robocop_soa.properties");
					}
				}
			}
			// A null stream means no source was found, so only system properties end up in prop.
			if (is != null) {
				prop.load(is);
			}
			// Copied after the file load so that a system property overrides a file value with the
			// same name.
			Properties systemProperties = System.getProperties();
			Enumeration<Object> names = systemProperties.keys();
			while (names.hasMoreElements()) {
				String name = (String) names.nextElement();
				prop.setProperty(name, System.getProperty(name));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			IOUtils.closeQuietly(is);
		}
		String url=prop.getProperty("ROBOCOP_BASEURL", "http://uds.example:20005/");
		BaseUrl=url.replaceFirst("/$", "");
		// Key and secret are null when the properties are absent.
		key = prop.getProperty("ROBOCOP_KEY");
		secret = prop.getProperty("ROBOCOP_SECRET");
		System.out.println("ROBOCOP_KEY is "+getKey());
		// Prints the URL as read, before the trailing slash was removed.
		System.out.println("ROBOCOP_BASEURL is "+url);
	}

	public static String getProperty(String key) {
		return prop.getProperty(key);
	}

	public static String getProperty(String key, String defaultValue) {
		return prop.getProperty(key, defaultValue);
	}

	public static String getKey() {
		return key;
	}
	public static String getSecret() {
		return secret;
	}
	
	/**
	 * Returns "N" when the property is unset.
	 */
	public static String getIsIgnoreFastUpload() {
		return prop.getProperty("isIgnoreFastUpload", "N");
	}

	/**
	 * Reads BaseUrl at call time, so it reflects any earlier setBaseUrl call.
	 */
	public static String getPhyDelete_Url() {
		return BaseUrl+phyDelete_Url;
	}

	public static String getBaseUrl() {
		return BaseUrl;
	}

	/**
	 * Stores the value as given, with no trailing-slash removal, and leaves prop unchanged.
	 */
	public static void setBaseUrl(String baseUrl) {
		BaseUrl = baseUrl;
	}

	public static String getGenerate_Url() {
		return generate_Url;
	}

	public static String getUpload_Url() {
		return upload_Url;
	}
	public static String getUpload_ignore_Url() {
		return upload_ignore_Url;
	}

	public static String getUpload_more_Url() {
		return upload_more_Url;
	}

	public static String getDelete_Url() {
		return delete_Url;
	}

	public static String getDelete_more_Url() {
		return delete_more_Url;
	}

	public static String getCheck_file_Url() {
		return check_file_Url;
	}
	public static String getUpdateFileProperty_Url() {
		return updateFileProperty_Url;
	}
	
	public static String getInitMultiPartUpload_Url() {
		return initMultiPartUpload_Url;
	}

	public static String getUploadPart_Url() {
		return uploadPart_Url;
	}

	public static String getAbortMultipartUpload_Url() {
		return abortMultipartUpload_Url;
	}

	public static String getCompleteMultiPartUpload_Url() {
		return completeMultiPartUpload_Url;
	}
}
