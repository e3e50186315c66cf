package com.lordatec.flycar.customer.net.request;

/**
 * Reply to GetBankListRequest. It asks the content resources path that GetResourcesRequest asks,
 * so it reads the same reply; the banks are its "banks" list (getBankInfoList).
 */
public class GetBankListResult extends GetResourcesResult {
}
