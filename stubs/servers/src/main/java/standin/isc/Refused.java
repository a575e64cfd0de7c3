/*
 * A request the stand-in identity centre (standin.isc.IdentityCentre) refuses: it answers
 * {"success": false, "message": <the message>}.
 */
package standin.isc;

class Refused extends RuntimeException {

    Refused(String message) {
        super(message);
    }
}
