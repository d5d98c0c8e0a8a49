package com.norbetro.dosarejuridice.dao;

import java.security.GeneralSecurityException;

/**
 * Decryption of the licence token. The key is the maker's and is not part of this source, so every
 * token fails, which the callers read as "no days left".
 */
public class AesDecryptor {

    /**
     * Always throws, whatever the token, so no caller ever receives decrypted bytes from this
     * class.
     */
    public byte[] decrypt(String token) throws GeneralSecurityException {
        throw new GeneralSecurityException("licence token cannot be read");
    }
}
