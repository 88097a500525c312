/*
 * Declares the package-private events enum with constants DROP and PICKUP.
 */
package me.norvaren.utils;

enum events {DROP, PICKUP}
