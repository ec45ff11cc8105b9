/*
 * Stand-in for com.heytap.msp.push.service.CompatibleDataMessageCallbackService (Heytap/OPPO push
 * SDK, not served here): the same data-message Service as DataMessageCallbackService for the older
 * delivery action com.coloros.mcs.action.RECEIVE_MCS_MESSAGE; the delivery is the same String
 * extra "content".
 */
package com.heytap.msp.push.service;

public class CompatibleDataMessageCallbackService extends DataMessageCallbackService {
}
