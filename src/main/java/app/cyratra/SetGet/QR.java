/*
 * Holds one QR string, which can only be set.
 */
package app.cyratra.SetGet;

public class QR {

    String qr;

    public void setQr(String qr) {
        this.qr = qr;
    }
}
