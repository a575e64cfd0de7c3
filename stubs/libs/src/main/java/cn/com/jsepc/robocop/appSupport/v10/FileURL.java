/*
 * Stand-in for the outside file-storage SDK's FileURL (cn.com.jsepc.robocop.appSupport.v10),
 * which no registry serves; callers name it only as a return type.
 */
package cn.com.jsepc.robocop.appSupport.v10;

public class FileURL {
}
