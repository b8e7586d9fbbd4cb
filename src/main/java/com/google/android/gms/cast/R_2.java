/*
 * Holder class with nested drawable, id and string classes. Each constructor is private, so no
 * other class can create instances of them.
 */
package com.google.android.gms.cast;

public final class R_2 {

    public static final class drawable {
        private drawable() {
        }
    }

    public static final class id {
        private id() {
        }
    }

    public static final class string {
        private string() {
        }
    }

    private R_2() {
    }
}
