package android.os;

/**
 * Seen only outside Robolectric's sandbox (first on surefire's class path): RxJava 1 loads
 * android.os.Build$VERSION with the system class loader, where android-all's own class fails.
 */
public class Build {
    public static class VERSION {
        public static final int SDK_INT = 0;
    }
}
