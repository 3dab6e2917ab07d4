package com.sun.crypto.provider;

/**
 * The provider check the ciphers run when they are built: c() notes, once, the class loader that
 * holds this package, and c(Class) accepts a cipher class only when it comes from that same
 * loader and package.
 */
final class SunJCE {

    private static ClassLoader loader;
    private static boolean loaded;

    private SunJCE() {
    }

    static synchronized ClassLoader c() {
        if (!loaded) {
            loader = SunJCE.class.getClassLoader();
            loaded = true;
        }
        return loader;
    }

    static boolean c(Class cls) {
        return cls != null && cls.getClassLoader() == c()
                && SunJCE.class.getPackageName().equals(cls.getPackageName());
    }
}
