/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.lordatec.common.push;

class PushMarker {

}
