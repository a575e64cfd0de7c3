/*
 * Stand-in for the outside SM crypto library's CipherMode (com.aldenex.smcrypto), which no
 * registry serves: the SM2 ciphertext layouts its callers name.
 */
package com.aldenex.smcrypto;

public enum CipherMode {
    C1C2C3
}
