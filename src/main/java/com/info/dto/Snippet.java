/*
 * Declares a public class with no fields, methods or explicit constructor.
 */
package com.info.dto;

public class Snippet {
}
