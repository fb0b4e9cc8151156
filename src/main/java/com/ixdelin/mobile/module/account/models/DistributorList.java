package com.ixdelin.mobile.module.account.models;

import com.ixdelin.mobile.module.common.models.MaxResponse;

/**
 * The distributors answer: count and results.
 */
public class DistributorList extends MaxResponse<Distributor> {
}
