/*
 * Finds classes under a package on the classpath, in directories and in jars, and turns the @Log
 * annotations on their declared methods into LogMaping records. getAllClassByPackage builds the
 * list that loadLogInfo reads, and classes that fail to load or link are skipped rather than
 * stopping the scan. The key leaves out the declaring class, so an interface's mapping matches its
 * implementations, and equal keys from different classes overwrite one another.
 */
package com.evtevia.isc.service.adapter.utils;

import com.evtevia.isc.service.adapter.log.Log;
import com.evtevia.isc.service.adapter.log.LogMaping;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * 类扫描与@Log注解解析工具
 */
public class ClassUtil {

    private static final String CLASS_SUFFIX = ".class";

    /**
     * 取classpath中某个包（含子包）下的所有类，类只装载不初始化；装载失败的类跳过
     * 
     * @param packageName 包名，""表示classpath中各目录的根
     */
    public static List<Class<?>> getAllClassByPackage(String packageName) throws IOException {
        List<Class<?>> classes = new ArrayList<Class<?>>();
        ClassLoader loader = getClassLoader();
        // Dots become slashes for the resource lookup; a package split over several roots yields
        // several URLs, and each is scanned.
        String path = packageName.replace('.', '/');
        Enumeration<URL> urls = loader.getResources(path);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            // The URL path is percent-encoded (a space as %20), so it is decoded first; protocols
            // other than file and jar are ignored.
            if ("file".equals(url.getProtocol())) {
                File dir = new File(URLDecoder.decode(url.getFile(), "UTF-8"));
                findClassesInDir(dir, packageName, loader, classes);
            } else if ("jar".equals(url.getProtocol())) {
                JarURLConnection conn = (JarURLConnection) url.openConnection();
                // A jar URL that names the archive root has no entry name; treating it as empty
                // makes every class entry in the jar match.
                String entry = conn.getEntryName() == null ? "" : conn.getEntryName();
                findClassesInJar(conn.getJarFile(), entry, packageName, loader, classes);
            }
        }
        return classes;
    }

    /**
     * 解析类中带@Log注解的方法，键为方法签名
     */
    public static Map<String, LogMaping> loadLogInfo(List<Class<?>> classes) {
        Map<String, LogMaping> logInfoMap = new HashMap<String, LogMaping>();
        for (Class<?> clazz : classes) {
            Method[] methods;
            try {
                // A missing parameter or return type surfaces here as a LinkageError, and the
                // class is then left out.
                methods = clazz.getDeclaredMethods();
            } catch (LinkageError e) {
                continue;
            }
            for (Method method : methods) {
                Log log = method.getAnnotation(Log.class);
                if (log != null) {
                    LogMaping maping = new LogMaping();
                    maping.setName(log.name());
                    maping.setParams(log.params());
                    maping.setType(log.type());
                    maping.setMethodCode(log.code());
                    logInfoMap.put(getMethodSignature(method), maping);
                }
            }
        }
        return logInfoMap;
    }

    /**
     * 方法签名：方法名加参数类型，不含声明类，接口方法与其实现方法的签名相同。
     * 例如 getUserByIds([Ljava.lang.String;)
     */
    public static String getMethodSignature(Method method) {
        // Parameter names come from Class.getName with no spaces, e.g. foo(int, List<String>)
        // gives foo(int,java.util.List) since generics are erased.
        StringBuilder sign = new StringBuilder(method.getName()).append("(");
        Class<?>[] types = method.getParameterTypes();
        for (int i = 0; i < types.length; i++) {
            if (i > 0) {
                sign.append(",");
            }
            sign.append(types[i].getName());
        }
        return sign.append(")").toString();
    }

    private static ClassLoader getClassLoader() {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        return loader != null ? loader : ClassUtil.class.getClassLoader();
    }

    private static void findClassesInDir(File dir, String packageName, ClassLoader loader, List<Class<?>> classes) {
        File[] files = dir.listFiles();
        // listFiles returns null for a non-directory or on an I/O error; nothing is added then.
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            // For the root package the prefix is empty, so class names do not start with a dot.
            String prefix = packageName.length() == 0 ? "" : packageName + ".";
            if (file.isDirectory()) {
                findClassesInDir(file, prefix + name, loader, classes);
            } else if (name.endsWith(CLASS_SUFFIX)) {
                // User.class in package a.b gives a.b.User; nested-class files such as
                // User$1.class are loaded too.
                addClass(prefix + name.substring(0, name.length() - CLASS_SUFFIX.length()), loader, classes);
            }
        }
    }

    /**
     * entry为包在jar中的目录，其下的类名由包名加相对路径得到
     */
    private static void findClassesInJar(JarFile jar, String entry, String packageName, ClassLoader loader,
            List<Class<?>> classes) {
        // Ending dir with a slash stops package com/a from matching entries of com/ab.
        String dir = entry.length() == 0 || entry.endsWith("/") ? entry : entry + "/";
        String prefix = packageName.length() == 0 ? "" : packageName + ".";
        Enumeration<JarEntry> entries = jar.entries();
        while (entries.hasMoreElements()) {
            String name = entries.nextElement().getName();
            if (name.startsWith(dir) && name.endsWith(CLASS_SUFFIX)) {
                // Every jar entry is checked and subpackages are included: with dir com/a/, entry
                // com/a/b/X.class gives relative b/X and class com.a.b.X.
                String relative = name.substring(dir.length(), name.length() - CLASS_SUFFIX.length());
                addClass(prefix + relative.replace('/', '.'), loader, classes);
            }
        }
    }

    private static void addClass(String className, ClassLoader loader, List<Class<?>> classes) {
        try {
            // initialize is false, so no static initializer runs while scanning.
            classes.add(Class.forName(className, false, loader));
        } catch (Throwable e) {
            // 无法装载的类（缺少依赖等）不参与解析
        }
    }
}
