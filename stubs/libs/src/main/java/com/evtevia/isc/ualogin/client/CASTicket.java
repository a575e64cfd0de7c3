/*
 * Stand-in for the identity centre's login result CASTicket (com.evtevia.isc.ualogin.client),
 * which no registry serves: the user information of an accepted login, or the reason a login
 * was refused, as CASClient reads them from the identity centre's reply.
 */
package com.evtevia.isc.ualogin.client;

public class CASTicket {

    private final String userInfo;

    private final String errorMessage;

    public CASTicket(String userInfo, String errorMessage) {
        this.userInfo = userInfo;
        this.errorMessage = errorMessage;
    }

    /** The user's information; null or empty when the login was refused. */
    public String getUserInfo() {
        return userInfo;
    }

    /** Why the login was refused; null when it was accepted. */
    public String getErrorMessage() {
        return errorMessage;
    }
}
