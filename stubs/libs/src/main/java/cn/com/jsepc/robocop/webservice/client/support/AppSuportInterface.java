/*
 * Stand-in for the outside file-storage SDK's AppSuportInterface
 * (cn.com.jsepc.robocop.webservice.client.support), which no registry serves; S3Client implements
 * it and overrides none of its members.
 */
package cn.com.jsepc.robocop.webservice.client.support;

public interface AppSuportInterface {
}
