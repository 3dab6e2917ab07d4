/*
 * Declares a public class that has no fields or methods.
 */
package com.info.traffic;

public class NewService {
 }
