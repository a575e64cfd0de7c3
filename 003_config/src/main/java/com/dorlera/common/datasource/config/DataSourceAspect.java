/*
 * Switches the routing key around each call to a method annotated with DataSourceSwitcher. Before
 * the call it stores the annotation's value in DataSourceContextHolder, and after the call,
 * whether it returns or throws, it clears that value. RoutingDataSource reads the key when a
 * connection is requested.
 */
package com.dorlera.common.datasource.config;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.reflect.MethodSignature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Title: DataSourceAspect</br>
 */
@Aspect
@Component
public class DataSourceAspect {
    private static final Logger log = LoggerFactory.getLogger(DataSourceAspect.class);

    @Before("@annotation(com.dorlera.common.datasource.config.DataSourceSwitcher)")
    public void switchDataSource(JoinPoint point) {

        //获取当前的指定的数据源
        MethodSignature methodSignature = (MethodSignature) point.getSignature();
        // Starting from the default key means a failed annotation lookup still stores a usable
        // key.
        String dataSource = DataSourceKey.DEFAULT_DB;
        try {

            //防空指针, 优先默认数据源
            Method method = methodSignature.getMethod();
            if (method.isAnnotationPresent(DataSourceSwitcher.class)) {
                DataSourceSwitcher annotation = method.getAnnotation(DataSourceSwitcher.class);

                //获取当前的指定的数据源
                dataSource = annotation.value();
            }
        } catch (Exception e) {
            // The error is only logged, and the call goes on with the default key.
            log.error("切换数据源出错", e);
        }

        //切换数据源
        DataSourceContextHolder.set(dataSource);
        log.info("使用数据源：{}", dataSource);
    }

    @After("@annotation(com.dorlera.common.datasource.config.DataSourceSwitcher)")
    public void clearDataSource() {
        //用完数据源，必须清掉
        DataSourceContextHolder.clear();
    }

}
