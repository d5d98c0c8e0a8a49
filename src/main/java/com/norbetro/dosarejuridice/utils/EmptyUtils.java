/*
 * Declares a final class with an empty body, holding no state or behaviour.
 */
package com.norbetro.dosarejuridice.utils;

public final class EmptyUtils {
}
