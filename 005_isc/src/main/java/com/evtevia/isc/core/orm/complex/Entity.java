package com.evtevia.isc.core.orm.complex;

import java.io.Serializable;

/**
 * 实体接口定义
 */
public interface Entity extends Serializable {

}
