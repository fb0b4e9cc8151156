/*
 * Declares an empty final class with no fields or methods.
 */
package com.ixdelin.mobile.module.common;

public final class ResourceStub {
}
