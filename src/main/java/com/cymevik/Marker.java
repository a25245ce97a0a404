/*
 * Annotation type with no elements, using the default class retention.
 */
package com.cymevik;

public @interface Marker {
}
