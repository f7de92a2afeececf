// Stand-in for the Hyphenate chat SDK (com.hyphenate, not served): a failed chat operation.
package com.hyphenate.exceptions;

/**
 * Unlike the SDK class, this carries no error code.
 */
public class HyphenateException extends Exception {
    public HyphenateException(String message) {
        super(message);
    }
}
