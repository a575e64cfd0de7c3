/*
 * Lombok @Data bean carrying fileUUID, fileName and expireMinute.
 */
package org.welvavan.robocop.client;

import lombok.Data;

@Data
public class FileProperty {

    private String fileUUID;

    private String fileName;

    private Integer expireMinute;

}
