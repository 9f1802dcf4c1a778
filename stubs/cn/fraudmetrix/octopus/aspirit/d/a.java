// Stand-in for the constants of the fraudmetrix octopus data-authorization SDK (not served;
// the app calls it by these obfuscated names): c is the request code of its authorization screen.
package cn.fraudmetrix.octopus.aspirit.d;

public final class a {
    public static final int c = 0x6f63;

    private a() {
    }
}
