/*
 * Builds a log line from the stored Response on each call; concatenation uses the response's
 * toString, or the text null when none was given.
 */
package com.jalletia.one.facility.viewmodel;

import kotlin.jvm.functions.Function0;

import retrofit2.Response;

public final class DownloadReceiptLogLambda implements Function0 {
	public final Response response;

	public DownloadReceiptLogLambda(Response response) {
		this.response = response;
	}

	@Override
	public final Object invoke() {
		return "downloadPaymentReceipt: " + this.response;
	}
}
