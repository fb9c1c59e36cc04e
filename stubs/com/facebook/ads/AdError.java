// Stand-in for Facebook Audience Network's AdError (the ad network is not rebuilt here).
package com.facebook.ads;

/**
 * The stub keeps only a message, while the library's AdError also carries an error code.
 */
public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
