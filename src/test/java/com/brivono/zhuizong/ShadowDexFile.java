/*
 * Robolectric shadow whose DexFile instances all behave alike. Both constructors and close do
 * nothing, so no path is opened or remembered. entries() rebuilds its list on each call: for every
 * path in PACKAGES it reads each class-path root, directory or jar, keeps only classes directly in
 * that package, and returns them sorted, deduplicated and in dotted form.
 */
package com.brivono.zhuizong;

import dalvik.system.DexFile;
import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Robolectric shadow for dalvik.system.DexFile: on the JVM there are no dex files, so
 * {@link #entries()} lists the .class files of the test class path instead, limited to
 * {@link #PACKAGES} (ARouter's generated route classes live in com.alibaba.android.arouter.routes,
 * found by ClassUtils.getFileNameByPackageName via new DexFile(applicationInfo.sourceDir).entries()).
 */
@Implements(DexFile.class)
public class ShadowDexFile {
    /**
     * Slash-separated resource paths, kept in a mutable list so a test can add packages before
     * scanning starts.
     */
    public static final List<String> PACKAGES = new ArrayList<>(
            Collections.singletonList("com/alibaba/android/arouter/routes"));

    @Implementation
    protected void __constructor__(String fileName) {}

    @Implementation
    protected void __constructor__(File file) {}

    @Implementation
    protected static DexFile loadDex(String sourcePathName, String outputPathName, int flags) {
        // The paths and flags are ignored; the call goes through the String constructor above,
        // which is shadowed too.
        return ReflectionHelpers.callConstructor(DexFile.class, ClassParameter.from(String.class, sourcePathName));
    }

    @Implementation
    protected Enumeration<String> entries() {
        TreeSet<String> names = new TreeSet<>();
        ClassLoader cl = ShadowDexFile.class.getClassLoader();
        for (String pkg : PACKAGES) {
            try {
                // Yields one URL per class-path root that contains the path, for example a classes
                // directory and a jar.
                Enumeration<URL> urls = cl.getResources(pkg);
                while (urls.hasMoreElements()) {
                    URL url = urls.nextElement();
                    if ("file".equals(url.getProtocol())) {
                        // URL paths are percent-encoded, so a folder with a space arrives as %20
                        // and must be decoded before it can be found on disk.
                        File dir = new File(URLDecoder.decode(url.getPath(), StandardCharsets.UTF_8.name()));
                        File[] files = dir.listFiles();
                        if (files == null) continue;
                        for (File f : files) {
                            if (f.getName().endsWith(".class")) {
                                // For example, Foo.class gives
                                // com.alibaba.android.arouter.routes.Foo: slashes become dots,
                                // then the trailing .class is cut.
                                names.add((pkg + "/" + f.getName()).replace('/', '.').replaceAll("\\.class$", ""));
                            }
                        }
                    } else if ("jar".equals(url.getProtocol())) {
                        JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                        for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                            String n = e.nextElement().getName();
                            // The no-further-slash test skips subpackages, so routes/sub/Foo.class
                            // is left out, just as listFiles leaves it out in the directory
                            // branch.
                            if (n.startsWith(pkg + "/") && n.endsWith(".class") && n.indexOf('/', pkg.length() + 1) < 0) {
                                names.add(n.substring(0, n.length() - 6).replace('/', '.'));
                            }
                        }
                    }
                }
            } catch (IOException e) {
                // entries() cannot throw a checked exception, so an I/O failure surfaces
                // unchecked.
                throw new RuntimeException(e);
            }
        }
        return Collections.enumeration(names);
    }

    @Implementation
    protected void close() {}
}
