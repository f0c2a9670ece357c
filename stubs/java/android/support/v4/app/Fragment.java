/*
 * Stand-in for the old support library's android.support.v4.app.Fragment, for compile time only:
 * arouter-compiler 1.5.2's AutowiredProcessor looks this type up unconditionally
 * (Elements.getTypeElement("android.support.v4.app.Fragment").asType(), a NullPointerException when it is
 * absent), and the support library is not on this AndroidX build's class path. Nothing uses it at run time:
 * arouter-api is jetified to androidx by build/Jetify.java.
 */
package android.support.v4.app;

public abstract class Fragment {
    private Fragment() {}
}
