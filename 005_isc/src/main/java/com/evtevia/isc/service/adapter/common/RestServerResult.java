/*
 * Fixes ResponseResult's payload type to Object and adds only a serialVersionUID, giving REST
 * replies one concrete serializable class.
 */
package com.evtevia.isc.service.adapter.common;

import com.dorlera.common.vo.ResponseResult;

import java.io.Serializable;

/**
 * 统一权限服务端REST接口的返回结果：success、message、data
 */
public class RestServerResult extends ResponseResult<Object> implements Serializable {

    private static final long serialVersionUID = 1L;

}
