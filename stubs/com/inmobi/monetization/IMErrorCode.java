/*
 * Stand-in for the InMobi SDK, which cannot be had here: only the members that InMobiAdapter
 * calls. It fetches and draws no ad; a load answers as when an ad is there.
 */
package com.inmobi.monetization;

public enum IMErrorCode { INVALID_REQUEST, INTERNAL_ERROR, NO_FILL, NETWORK_ERROR }
