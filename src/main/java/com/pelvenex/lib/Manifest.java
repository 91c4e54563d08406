/*
 * Empty final class that declares no fields, methods or constants.
 */
package com.pelvenex.lib;

public final class Manifest {
}
