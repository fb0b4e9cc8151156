/*
 * Declares an empty public class with no fields or methods.
 */
package com.dalvomex;

public class MLDataAnalytics {
}
