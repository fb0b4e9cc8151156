package com.ixdelin.mobile.module.account.models;

/**
 * One change of the member's points.
 */
public class PointDetail {
}
