package com.ixdelin.mobile.module.account.models;

import com.ixdelin.mobile.module.common.models.MaxResponse;

/**
 * One page of reservations: count is the number on the server, results this page.
 */
public class ReserveOrderList extends MaxResponse<ReserveOrder> {
}
