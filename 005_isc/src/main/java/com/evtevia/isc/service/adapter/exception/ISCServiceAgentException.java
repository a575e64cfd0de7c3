package com.evtevia.isc.service.adapter.exception;

/**
 * 适配组件异常类<br>
 * <p>
 * 电网资源管理系统
 * </p>
 */
public class ISCServiceAgentException extends RuntimeException {

    /**
     * Unchecked, so factory and agent methods can throw it without declaring it. The
     * serialVersionUID is fixed at 1, so changing fields does not change it.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 默认构造方法
     */
    public ISCServiceAgentException() {
        super();
    }

    /**
     * 构造方法
     * 
     * @param message
     *            异常消息
     * @param cause
     *            异常原因
     */
    public ISCServiceAgentException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * 构造方法
     * 
     * @param message
     *            异常消息
     */
    public ISCServiceAgentException(String message) {
        super(message);
    }

    /**
     * 构造方法
     * 
     * @param cause
     *            异常原因
     */
    public ISCServiceAgentException(Throwable cause) {
        super(cause);
    }

}
