/*
 * Loads the native library "SignatureLib" once, when the class initialises, and exposes its static
 * native methods.
 */
package com.brivavan.shopserve;

public class NdkTest {

    static {
        System.loadLibrary("SignatureLib");
    }

    public native static String getKey();

    public native static String getString();

    public native static String getKeyOther();

    public native static int doAdd(int num1,int num2);

}
