/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.dorvevex.sdk;

class ReservedHolder {

}
