/*
 * Returns a random UUID as 32 hex characters with the dashes removed.
 */
package org.welvavan.robocop.client.util;

import java.util.UUID;

/**
 * uuid 生成
 */
public class UuidUtil {
	public static  String generateNewUuid(){
		return UUID.randomUUID().toString().replace("-", "");
	}
}
