/*
 * Empty class holding no constants or behaviour.
 */
package com.info.comman;

public class UpdateManagerConstant {
}
