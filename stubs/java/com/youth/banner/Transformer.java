// Replacement for the banner library's page animations (library not served by Maven Central):
// only the plain switch is used.
package com.youth.banner;

public class Transformer {
    public static final int Default = 0;
}
