/*
 * POST task retried through RetryableTask. Each attempt builds the body anew with the owner's
 * request builder, from the stored request, error, session, flag and retry count. It then posts
 * that body through the owner's network client, to a path made from pathSuffix.
 */
package unnamed;

import java.net.HttpURLConnection;

/**
 * POST でデータを送信するタスク.
 */
public class SubmitPostTask extends RetryableTask {

	public final AdRequestController owner;
	public final HashedKey request;
	public final DetailedError config;
	public final AdSession settings;
	public final Boolean enabled;
	public final int retryCount;
	public final String pathSuffix;

	/**
	 * インスタンスを構築する.
	 */
	public SubmitPostTask(final AdRequestController owner, final RetryableTask.RequestType string,
										final HashedKey status, final DetailedError error, final AdSession c, final Boolean configMap,
										final int exception, final String t) {
		super(string, 0L, 0);

		this.owner = owner;
		this.request = status;
		this.config = error;
		this.settings = c;
		this.enabled = configMap;
		this.retryCount = exception;
		this.pathSuffix = t;
	}

	@Override
	public boolean attempt() throws Exception {
		final String tag = AdRequestController.TAG;
		String body = ((ReportBuilder) owner.requestBuilder).build(request, config, settings, enabled, retryCount);

		final HttpResult localHttpResult = owner.networkClient.request(
				StringUtil.newBuilderWith("").append(pathSuffix).toString(), "POST", body);
		// Succeeds only when the client reports success and the status is exactly 200; other 2xx
		// codes such as 204 return false.
		return localHttpResult.success && localHttpResult.statusCode == HttpURLConnection.HTTP_OK;
	}
}
